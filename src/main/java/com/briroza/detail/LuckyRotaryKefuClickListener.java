/*
 * Holds a LuckyRotaryKefuActivity_ViewBinding and its LuckyRotaryKefuActivity, and hands each
 * click that passes ButterKnife's debounce check to LuckyRotaryKefuActivity.onClicked with the
 * clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyRotaryKefuClickListener extends DebouncingOnClickListener {

    final LuckyRotaryKefuActivity_ViewBinding binding;
    final LuckyRotaryKefuActivity activity;

    LuckyRotaryKefuClickListener(LuckyRotaryKefuActivity_ViewBinding binding, LuckyRotaryKefuActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
