/*
 * Parses a list response whose envelope signals success with code 1. The data array becomes
 * HdkBean objects passed to onHdkList. A code other than 1, an empty or missing list, or an
 * exception goes to onFailure. The raw body also reaches onSuccess through the base class.
 */
package com.briroza.ny.core.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.HdkBean;
import com.briroza.ny.core.net.BaseStringCallback;

import java.util.List;

public class HdkCallback extends BaseStringCallback<HdkBean> {

    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try {

            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1, new Exception("response data is null"));
                return;
            }

            JSONObject jo = JSON.parseObject(response);
            // A missing code reads as 0 and therefore fails.
            int code = jo.getIntValue("code");
            String msg = jo.getString("msg");
            if (code != 1) {
                onFailure(code, new Exception(msg));
                return;
            }

            List<HdkBean> hdks = JSON.parseArray(jo.getString("data"), HdkBean.class);

            // Here failure code 1 means the list was missing or empty.
            if (hdks == null || hdks.size() <= 0) {
                onFailure(1, new Exception("data is null"));
            } else {
                onHdkList(hdks);
            }
        } catch (Exception e) {
            // The stack trace is printed first, and then the failure is reported with code 0.
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    public void onHdkList(List<HdkBean> hdks) {
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
    }

    @Override
    public void onSuccess(String json) {
    }
}
