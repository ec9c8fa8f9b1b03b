/*
 * Forwards debounced clicks from the clear view to OrderCommitActivity.onClick, which picks the
 * action by the view's id.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced bridge for OrderCommitActivity's clear view; like the back and submit listeners, it
 * routes accepted clicks to the same onClick.
 */
class OrderCommitClearClickListener extends DebouncingOnClickListener {
    final OrderCommitActivity_ViewBinding binding;
    final OrderCommitActivity activity;

    OrderCommitClearClickListener(OrderCommitActivity_ViewBinding binding, OrderCommitActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener shares one enable flag across all its instances, so a click
        // accepted here blocks every other bound click until its posted reset runs.
        activity.onClick(view);
    }
}
