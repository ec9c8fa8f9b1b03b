/*
 * Stores a LuckyRotaryActivity_ViewBinding and its LuckyRotaryActivity, and sends each click that
 * passes ButterKnife's debounce check to LuckyRotaryActivity.onClicked with the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyRotaryViewListener extends DebouncingOnClickListener {

    final LuckyRotaryActivity activity;
    final LuckyRotaryActivity_ViewBinding binding;

    LuckyRotaryViewListener(LuckyRotaryActivity_ViewBinding binding, LuckyRotaryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
