/*
 * Routes debounced clicks from the views bound for ShareBaobeiActivity to its onClick handler,
 * which must tell the views apart by the view passed in.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareBaobeiClickListener extends DebouncingOnClickListener {
    final ShareBaobeiActivity_ViewBinding binding;
    final ShareBaobeiActivity activity;

    ShareBaobeiClickListener(ShareBaobeiActivity_ViewBinding binding, ShareBaobeiActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
