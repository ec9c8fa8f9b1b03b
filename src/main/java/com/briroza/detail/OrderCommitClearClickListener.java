package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * One of two debounced listeners bound to OrderCommitActivity; both route accepted clicks to the
 * same onClick.
 */
class OrderCommitClickListener2 extends DebouncingOnClickListener {
    final OrderCommitActivity_ViewBinding binding;
    final OrderCommitActivity activity;

    OrderCommitClickListener2(OrderCommitActivity_ViewBinding binding, OrderCommitActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
