package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced bridge for OrderCommitActivity's submit button; it shares onClick with
 * OrderCommitClearClickListener, so that handler must tell the views apart.
 */
class OrderCommitButtonClickListener extends DebouncingOnClickListener {
    final OrderCommitActivity_ViewBinding binding;
    final OrderCommitActivity activity;

    OrderCommitButtonClickListener(OrderCommitActivity_ViewBinding binding, OrderCommitActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
