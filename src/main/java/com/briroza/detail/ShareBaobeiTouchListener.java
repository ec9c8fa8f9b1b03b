/*
 * Passes every touch on the bound views, without debouncing, to ShareBaobeiActivity.onTouch. It
 * returns that method's result, which decides whether the event is consumed.
 */
package com.briroza.detail;

import android.view.MotionEvent;
import android.view.View;

class ShareBaobeiTouchListener implements View.OnTouchListener {
    final ShareBaobeiActivity_ViewBinding binding;
    final ShareBaobeiActivity activity;

    ShareBaobeiTouchListener(ShareBaobeiActivity_ViewBinding binding, ShareBaobeiActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouch(v, event);
    }
}
