/*
 * Parses the user response for LoginActivity and records the outcome in its loginSuccess flag. A
 * parsed UserBean is stored in activity.user and passed to saveUser. A null parse result goes
 * through onFailure, which clears the flag, hides the loading dialog and toasts the exception's
 * message.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

class LoginUserCallback extends SimpleStringCallback {
    final LoginActivity activity;

    LoginUserCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        activity.loginSuccess = false;
        activity.hideLoading();
        // A null exception gives an empty toast text.
        CommonUtils.showToast(e == null ? "" : e.getMessage());
    }

    @Override
    public void onData(String json) {
        UserBean bean = JSON.parseObject(json, UserBean.class);

        if (bean == null) {
            onFailure(-1, new Exception("user object is null."));
        } else {
            activity.loginSuccess = true;
            activity.user = bean;
            activity.saveUser(activity.user);
        }
    }
}
