/*
 * Keeps a DetailActivity_ViewBinding and its DetailActivity, and hands every click that passes
 * ButterKnife's debounce check to DetailActivity.onClicked with the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailViewListener extends DebouncingOnClickListener {

    final DetailActivity_ViewBinding binding;
    final DetailActivity activity;

    DetailViewListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
