/*
 * Holds a DtkRankListActivity_ViewBinding and its DtkRankListActivity, and passes each click that
 * gets through ButterKnife's debounce check to DtkRankListActivity.onClick with the view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DtkRankClickListener extends DebouncingOnClickListener {

    final DtkRankListActivity activity;
    final DtkRankListActivity_ViewBinding binding;

    DtkRankClickListener(DtkRankListActivity_ViewBinding binding, DtkRankListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
