/*
 * Routes debounced clicks from the views bound for DtkRankListActivity to that activity's
 * onClicked handler, so a quick burst of taps reaches the handler once rather than several times.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DtkRankListClickListener extends DebouncingOnClickListener {
    final DtkRankListActivity_ViewBinding binding;
    final DtkRankListActivity activity;

    DtkRankListClickListener(DtkRankListActivity_ViewBinding binding, DtkRankListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // All views given this listener land in the same handler, so onClicked must tell them
        // apart by the view passed in.
        activity.onClicked(view);
    }
}
