/*
 * Keeps a ShareActivity_ViewBinding and its ShareActivity, and forwards every click that passes
 * ButterKnife's debounce check to ShareActivity.onClick with the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {

    final ShareActivity activity;
    final ShareActivity_ViewBinding binding;

    ShareClickListener(ShareActivity_ViewBinding binding, ShareActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
