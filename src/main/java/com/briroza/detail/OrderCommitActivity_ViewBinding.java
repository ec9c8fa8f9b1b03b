/*
 * Injects OrderCommitActivity.orderInput as an EditText and gives the back, clear and submit views
 * each its own listener object, built from this binding and the activity. unbind nulls the input
 * field, detaches all three listeners and throws if it is run twice.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the order input and the back, clear and submit handlers of OrderCommitActivity.
 */
public class OrderCommitActivity_ViewBinding implements Unbinder {
    private OrderCommitActivity target;

    private View backView;
    private View clearView;
    private View submitView;

    @UiThread
    public OrderCommitActivity_ViewBinding(OrderCommitActivity target, View source) {
        this.target = target;

        View view;
        // The type check happens here, so a layout whose order_commit_input is not an EditText
        // fails at bind time with the field description in the exception message.
        target.orderInput = Utils.findRequiredViewAsType(source, R.id.order_commit_input, "field 'orderInput'", EditText.class);
        // The description string appears only in the exception thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.order_commit_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new OrderCommitClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.order_commit_clear, "method 'onClick'");
        clearView = view;
        view.setOnClickListener(new OrderCommitClearClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.order_commit_btn, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new OrderCommitButtonClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCommitActivity target = this.target;
        // target is copied to a local before being cleared, so the input field can still be nulled
        // on it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderInput = null;

        backView.setOnClickListener(null);
        backView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
