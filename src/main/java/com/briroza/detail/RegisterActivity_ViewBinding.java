/*
 * Binds RegisterActivity's views for ButterKnife. The constructor looks up each required view in
 * source, assigns it to the activity's field and attaches click listeners to five of them, keeping
 * those five views so unbind can detach them. unbind clears the activity's view fields, removes
 * the listeners and drops the stored views. A second unbind throws because target is already null.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View backView;
    private View phoneClearView;
    private View pswClearView;
    private View argumentView;
    private View loginView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.reg_back, "field 'mBack' and method 'onClicked'");
        // castView throws if the found view is not an ImageView.
        target.mBack = Utils.castView(view, R.id.reg_back, "field 'mBack'", ImageView.class);
        backView = view;
        // Only the back, phone-clear, password-clear, agreement and login views get listeners here. The send-code
        // and register buttons are wired in initLayout instead.
        view.setOnClickListener(new RegisterBackClickListener(this,target));
        // findRequiredViewAsType does the lookup and the cast in one step, for views that get no
        // click listener.
        target.phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.reg_phone_clear, "field 'phoneClear' and method 'onClicked'");
        target.phoneClear = Utils.castView(view, R.id.reg_phone_clear, "field 'phoneClear'", ImageView.class);
        phoneClearView = view;
        view.setOnClickListener(new RegisterPhoneClearClickListener(this,target));
        target.psw = Utils.findRequiredViewAsType(source, R.id.reg_psw, "field 'psw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.reg_psw_clear, "field 'pswClear' and method 'onClicked'");
        target.pswClear = Utils.castView(view, R.id.reg_psw_clear, "field 'pswClear'", ImageView.class);
        pswClearView = view;
        view.setOnClickListener(new RegisterPhoneClearClickListener(this,target));
        target.smscode = Utils.findRequiredViewAsType(source, R.id.reg_smscode, "field 'smscode'", EditText.class);
        target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.reg_smscode_get, "field 'sendSmsBtn'", TextView.class);
        target.reg = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'reg'", Button.class);

        view = Utils.findRequiredView(source, R.id.reg_arguments, "field 'argument' and method 'onClicked'");
        target.argument = Utils.castView(view, R.id.reg_arguments, "field 'argument'", TextView.class);
        argumentView = view;
        view.setOnClickListener(new RegisterArgumentClickListener(this,target));

        // The login view is kept only so its listener can be removed in unbind. No activity field
        // receives it.
        view = Utils.findRequiredView(source, R.id.reg_login, "method 'onClicked'");
        loginView = view;
        view.setOnClickListener(new RegisterLoginClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the guard trips on any later call even if the
        // rest of this method throws.
        this.target = null;

        // After this, the activity holds no references to the bound views.
        target.mBack = null;
        target.phone = null;
        target.phoneClear = null;
        target.psw = null;
        target.pswClear = null;
        target.smscode = null;
        target.sendSmsBtn = null;
        target.reg = null;
        target.argument = null;

        // Each listener was built with this binding and the activity, so removing it drops the
        // views' links back to both.
        backView.setOnClickListener(null);
        backView = null;
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        pswClearView.setOnClickListener(null);
        pswClearView = null;
        argumentView.setOnClickListener(null);
        argumentView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
