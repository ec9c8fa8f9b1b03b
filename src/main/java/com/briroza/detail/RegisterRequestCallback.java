/*
 * Turns the register reply into a UserBean. On success it sets activity.user and calls
 * registerUser; on failure it hides the loading view and toasts the error text.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Parses the register reply into a UserBean and stores it; a failure shows the server's message.
 */
class RegisterRequestCallback extends SimpleStringCallback {
    final RegisterActivity activity;

    RegisterRequestCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        activity.hideLoading();
        // A null exception falls back to the fixed message, so getMessage is never called on null.
        CommonUtils.showToast(e == null ? "注册失败" : e.getMessage());
    }

    @Override
    public void onData(String json) {
        UserBean bean = JSON.parseObject(json, UserBean.class);
        if (bean == null) {
            // A reply that parses to null also goes through onFailure, and the toast shows this
            // exception's message.
            onFailure(-1, new Exception("user object is null."));
        } else {
            activity.user = bean;
            activity.registerUser(bean);
        }
    }
}
