/*
 * Hands each debounced click on the move-to-top view to TjListFragment.onClicked with the clicked
 * view. TjListFragment_ViewBinding attaches it during binding and removes it on unbind.
 */
package com.briroza.ny.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TjMoveTopClickListener extends DebouncingOnClickListener {

    final TjListFragment_ViewBinding binding;
    final TjListFragment fragment;

    TjMoveTopClickListener(TjListFragment_ViewBinding binding, TjListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClicked(view);
    }
}
