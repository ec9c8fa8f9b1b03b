/*
 * Stores a ShareActivity_ViewBinding and its ShareActivity, and sends each click that passes
 * ButterKnife's debounce check to ShareActivity.onClick with the view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareTapListener extends DebouncingOnClickListener {

    final ShareActivity activity;
    final ShareActivity_ViewBinding binding;

    ShareTapListener(ShareActivity_ViewBinding binding, ShareActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
