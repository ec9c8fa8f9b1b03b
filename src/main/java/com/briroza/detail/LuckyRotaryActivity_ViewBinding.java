/*
 * Finds the start, record and customer-service views of LuckyRotaryActivity and gives each a
 * different listener class, all built from this binding and the activity. No views are stored in
 * the activity's fields. unbind therefore only clears the target and detaches the three listeners,
 * and it throws if called twice.
 */
package com.briroza.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the start, record and customer-service views of LuckyRotaryActivity to onClicked.
 */
public class LuckyRotaryActivity_ViewBinding implements Unbinder {
    private LuckyRotaryActivity target;

    private View startView;
    private View recordView;
    private View kefuView;

    @UiThread
    public LuckyRotaryActivity_ViewBinding(LuckyRotaryActivity target, View source) {
        this.target = target;

        startView = Utils.findRequiredView(source, R.id.rotary_start, "method 'onClicked'");
        startView.setOnClickListener(new LuckyRotaryClickListener(this, target));
        recordView = Utils.findRequiredView(source, R.id.rotary_record, "method 'onClicked'");
        recordView.setOnClickListener(new LuckyRotaryTapListener(this, target));
        kefuView = Utils.findRequiredView(source, R.id.rotary_kefu, "method 'onClicked'");
        kefuView.setOnClickListener(new LuckyRotaryViewListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checked before nulling, so a second unbind throws instead of calling setOnClickListener
        // on views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        startView.setOnClickListener(null);
        startView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
    }
}
