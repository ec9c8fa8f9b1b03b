/*
 * Holds a LuckyRotaryActivity_ViewBinding and its LuckyRotaryActivity, and hands each click that
 * passes ButterKnife's debounce check to LuckyRotaryActivity.onClicked with the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyRotaryClickListener extends DebouncingOnClickListener {

    final LuckyRotaryActivity_ViewBinding binding;
    final LuckyRotaryActivity activity;

    LuckyRotaryClickListener(LuckyRotaryActivity_ViewBinding binding, LuckyRotaryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
