/*
 * Holds an OrderCommitActivity_ViewBinding and its OrderCommitActivity, and passes each click that
 * gets through ButterKnife's debounce check to OrderCommitActivity.onClick with the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCommitClickListener extends DebouncingOnClickListener {

    final OrderCommitActivity activity;
    final OrderCommitActivity_ViewBinding binding;

    OrderCommitClickListener(OrderCommitActivity_ViewBinding binding, OrderCommitActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
