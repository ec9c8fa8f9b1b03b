/*
 * Holds a DetailActivity_ViewBinding and its DetailActivity, and forwards every click that passes
 * ButterKnife's debounce check to DetailActivity.onClicked with the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailPressListener extends DebouncingOnClickListener {

    final DetailActivity activity;
    final DetailActivity_ViewBinding binding;

    DetailPressListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
