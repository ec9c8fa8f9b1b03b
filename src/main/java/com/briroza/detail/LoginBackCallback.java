/*
 * Sends LoginActivity back through onBackPressed both when the user request starts and when it
 * fails, so either event leaves the login screen.
 */
package com.briroza.detail;

import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.net.CallbackAdapter;

class LoginBackCallback extends CallbackAdapter<UserBean> {
    final LoginActivity activity;

    LoginBackCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.onBackPressed();
    }

    @Override
    public void onError(Throwable e) {
        activity.onBackPressed();
    }
}
