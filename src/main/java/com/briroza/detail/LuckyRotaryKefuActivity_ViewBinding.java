/*
 * Looks up the back and service views in the activity's layout and gives each a click listener
 * built from this binding and the activity. unbind later detaches both listeners and drops every
 * reference, and it may run only once per binding.
 */
package com.briroza.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the back and service-button handlers of LuckyRotaryKefuActivity.
 */
public class LuckyRotaryKefuActivity_ViewBinding implements Unbinder {
    private LuckyRotaryKefuActivity target;

    private View backView;
    private View buttonView;

    @UiThread
    public LuckyRotaryKefuActivity_ViewBinding(LuckyRotaryKefuActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, so a layout missing either view fails here
        // rather than on a later click.
        backView = Utils.findRequiredView(source, R.id.rotary_kefu_back, "method 'onClicked'");
        backView.setOnClickListener(new LuckyRotaryKefuClickListener(this, target));
        buttonView = Utils.findRequiredView(source, R.id.rotary_kefu_btn, "method 'onClicked'");
        buttonView.setOnClickListener(new LuckyRotaryKefuTapListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target marks the binding as used, so a second unbind throws instead of touching
        // views whose references are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
