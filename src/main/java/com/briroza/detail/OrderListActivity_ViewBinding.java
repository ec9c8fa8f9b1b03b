/*
 * Finds the required back view of OrderListActivity and attaches an OrderListClickListener. unbind
 * detaches it, drops both references and throws when the bindings were already cleared.
 */
package com.briroza.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the back handler of OrderListActivity.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    private View backView;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        // The description string is used only in the exception message when the view is missing.
        View view = Utils.findRequiredView(source, R.id.order_list_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new OrderListClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
