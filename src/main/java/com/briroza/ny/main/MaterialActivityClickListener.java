/*
 * Passes each debounced click to MaterialActivity.onClick along with the clicked view, so the
 * activity can tell its buttons apart.
 */
package com.briroza.ny.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaterialActivityClickListener extends DebouncingOnClickListener {

    final MaterialActivity_ViewBinding binding;
    final MaterialActivity activity;

    MaterialActivityClickListener(MaterialActivity_ViewBinding viewBinding, MaterialActivity activity){
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class drops taps that come right after an accepted one, so a burst
        // of quick taps reaches onClick once.
        this.activity.onClick(view);
    }

}
