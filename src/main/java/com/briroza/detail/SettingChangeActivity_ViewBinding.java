/*
 * ButterKnife binding that fills the four inputs and the send-code label of SettingChangeActivity
 * from the inflated view. It also wires the back, send-code and save views to click listeners.
 * Clickable views are kept in this object's own fields so unbind can later remove their listeners.
 * unbind clears the target's fields and listeners once and throws on a second call.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the inputs and the back, send-code and save handlers of SettingChangeActivity.
 */
public class SettingChangeActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private SettingChangeActivity target;

    private View backView;
    private View smsView;
    private View saveView;

    @UiThread
    public SettingChangeActivity_ViewBinding(SettingChangeActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with a message naming the field when the layout lacks the id,
        // rather than leaving the field null.
        target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.change_nickname, "field 'nicknameEdit'", EditText.class);
        target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.change_mobile, "field 'mobileEdit'", EditText.class);
        target.pswEdit = Utils.findRequiredViewAsType(source, R.id.change_psw, "field 'pswEdit'", EditText.class);
        target.smsEdit = Utils.findRequiredViewAsType(source, R.id.change_sms, "field 'smsEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_back, "method 'onClick'");
        backView = view;
        // Each clickable view gets its own listener object, built with this binding and the
        // target.
        view.setOnClickListener(new SettingChangeClickListener(this, target));
        // change_sms_send is both the smsSend field and a click target, so one lookup serves both,
        // and the cast checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.change_sms_send, "field 'smsSend' and method 'onClick'");
        target.smsSend = Utils.castView(view, R.id.change_sms_send, "field 'smsSend'", TextView.class);
        smsView = view;
        view.setOnClickListener(new SettingChangeTapListener(this, target));
        view = Utils.findRequiredView(source, R.id.change_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new SettingChangeViewListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call throws at the check above instead of running on
        // half-cleared fields.
        this.target = null;

        target.nicknameEdit = null;
        target.mobileEdit = null;
        target.pswEdit = null;
        target.smsEdit = null;
        target.smsSend = null;

        // Removing the listeners stops the views from holding the listener objects built with this
        // binding and the activity.
        backView.setOnClickListener(null);
        backView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
