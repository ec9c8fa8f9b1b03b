/*
 * Holds a ShareActivity_ViewBinding and its ShareActivity, and routes each click that gets through
 * ButterKnife's debounce check to ShareActivity.onClick with the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareViewListener extends DebouncingOnClickListener {

    final ShareActivity activity;
    final ShareActivity_ViewBinding binding;

    ShareViewListener(ShareActivity_ViewBinding binding, ShareActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
