/*
 * Parses a conversion response whose envelope carries error, msg, result and a data payload. A
 * non-zero error or empty data ends in onFailure. Otherwise the data goes raw to onDataRaw, then
 * is parsed as a ConvertBean with hascoupon set from result and passed to onConvert.
 */
package com.briroza.ny.core.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.convert.ConvertBean;
import com.briroza.ny.core.net.BaseStringCallback;

public class ConvertCallback extends BaseStringCallback<ConvertBean> {

    @Override
    public void onResponse(String response, int id) {
        // The super call hands the raw body to onSuccess before any parsing starts.
        super.onResponse(response, id);
        try {

            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1, new Exception("response data is null"));
                return;
            }

            JSONObject jo = JSON.parseObject(response);
            // getIntValue yields 0 for a missing key, so an envelope with no error field counts as
            // success, and one with no result field gets no coupon.
            int result = jo.getIntValue("result");
            int error = jo.getIntValue("error");
            String msg = jo.getString("msg");
            String data = jo.getString("data");

            if (error != 0) {
                onFailure(error, new Exception(msg));
                return;
            }

            if (TextUtils.isEmpty(data) || data.equals("null")) {
                onFailure(1, new Exception("data is null"));
                return;
            }

            onDataRaw(data);

            ConvertBean bean = JSON.parseObject(data, ConvertBean.class);
            if (bean != null) {

                // Only result == 1 marks a coupon; any other value, such as 2, leaves it false.
                bean.setHascoupon(result == 1);

                onConvert(bean);
            } else {
                onFailure(1, new Exception("bean is null"));
            }
        } catch (Exception e) {
            // Code 0 marks an exception, such as malformed JSON or a throw from a hook, unlike the
            // 1 used for empty content.
            onFailure(0, e);
        }
    }

    @Override
    public void onSuccess(String json) {
    }

    public void onConvert(ConvertBean bean) {
    }

    public void onDataRaw(String data) {
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
        // not usable on this class itself; throws a NullPointerException
        throw null;
    }
}
