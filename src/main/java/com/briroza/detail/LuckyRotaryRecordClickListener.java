/*
 * Holds a LuckyRotaryRecordActivity_ViewBinding and its LuckyRotaryRecordActivity, and passes each
 * click that gets through ButterKnife's debounce check to LuckyRotaryRecordActivity.onClicked with
 * the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyRotaryRecordClickListener extends DebouncingOnClickListener {

    final LuckyRotaryRecordActivity_ViewBinding binding;
    final LuckyRotaryRecordActivity activity;

    LuckyRotaryRecordClickListener(LuckyRotaryRecordActivity_ViewBinding binding, LuckyRotaryRecordActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
