/*
 * Finds the login screen's back image, phone and password fields, login button and register view,
 * and stores the back image and the two fields in the activity. Each of the three clickable views
 * gets its own LoginClickListener built from this binding and the activity. The views are also
 * kept in fields so unbind can detach their listeners. unbind nulls the target first, then the
 * activity's fields and the listeners, and a second call throws.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds views and click handlers for LoginActivity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View backView;
    private View loginView;
    private View registerView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click target, so it is looked up once untyped and
        // then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.login_back, "field 'mBack' and method 'onClicked'");
        target.mBack = Utils.castView(view, R.id.login_back, "field 'mBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
        target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
        target.psw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'psw'", EditText.class);
        // The login button and register view have no activity fields; they are held here only to
        // be detached in unbind.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClicked'");
        loginView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.login_register, "method 'onClicked'");
        registerView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A null target marks bindings already cleared, so unbind is a single-use call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.phone = null;
        target.psw = null;

        backView.setOnClickListener(null);
        backView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
