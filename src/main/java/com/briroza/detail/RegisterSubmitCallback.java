package com.briroza.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

/**
 * Fetches a cname, then registers; registration proceeds whether or not the fetch succeeds.
 */
class RegisterSubmitCallback extends SimpleStringCallback {
    final RegisterActivity activity;
    final String firstArg;
    final String secondArg;
    final String thirdArg;

    RegisterSubmitCallback(RegisterActivity activity, String firstArg, String secondArg, String thirdArg) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onFailure(int code, Exception e) {
        // On failure, registration still runs with "none" as the cname.
        activity.requestRegister(firstArg, secondArg, thirdArg, "none");
    }

    @Override
    public void onRawData(String data) {
        // Empty raw data registers with an empty cname.
        String cname = "";
        if (!TextUtils.isEmpty(data)) {
            cname = JSON.parseObject(data).getString("cname");
        }
        activity.requestRegister(firstArg, secondArg, thirdArg, cname);
    }
}
