/*
 * Sends each debounced click to NineFragment.onViewClicked. That method takes no view, so every
 * view using this listener triggers the same action.
 */
package com.briroza.ny.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NineFragmentClickListener extends DebouncingOnClickListener {

    final NineFragment_ViewBinding binding;
    final NineFragment fragment;

    NineFragmentClickListener(NineFragment_ViewBinding binding, NineFragment fragment){
        this.binding = binding;
        this.fragment= fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on.
        this.fragment.onViewClicked();
    }
}
