/*
 * Keeps a MessageActivity_ViewBinding and its MessageActivity, and forwards every click that
 * passes ButterKnife's debounce check to MessageActivity.onClick with the clicked view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageTapListener extends DebouncingOnClickListener {

    final MessageActivity activity;
    final MessageActivity_ViewBinding binding;

    MessageTapListener(MessageActivity_ViewBinding binding, MessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
