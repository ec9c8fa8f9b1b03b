/*
 * Looks up a cname and then calls RegisterActivity.requestRegister with the phone, code and
 * password it captured. Registration is requested whether the lookup succeeds or fails.
 */
package com.briroza.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

class RegisterSubmitCallback extends SimpleStringCallback {
    final RegisterActivity activity;
    final String phone;
    final String smsCode;
    final String password;

    RegisterSubmitCallback(RegisterActivity activity, String phone, String smsCode, String password) {
        this.activity = activity;
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
    }

    @Override
    public void onFailure(int code, Exception e) {
        // A failure still registers, passing the literal "none" as the cname.
        activity.requestRegister(phone, smsCode, password, "none");
    }

    @Override
    public void onRawData(String data) {
        // Empty data gives an empty cname; otherwise the cname key of the parsed object is used.
        String cname = "";
        if (!TextUtils.isEmpty(data)) {
            cname = JSON.parseObject(data).getString("cname");
        }
        activity.requestRegister(phone, smsCode, password, cname);
    }
}
