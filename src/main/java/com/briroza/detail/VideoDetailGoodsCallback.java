/*
 * Loads goods detail for VideoDetailActivity from a JSON array response and parses its first
 * element as HdkGoodsDetailBean. A non-null result is shown and starts the chat timer.
 */
package com.briroza.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.tk.HdkGoodsDetailBean;

class VideoDetailGoodsCallback extends SimpleStringCallback {
    final VideoDetailActivity activity;

    VideoDetailGoodsCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        super.onFailure(code, e);
    }

    @Override
    public void onData(String data) {
        // The base onData runs before the empty check, so it also sees empty data.
        super.onData(data);
        if (TextUtils.isEmpty(data)) {
            // Empty data is reported as a failure with code 0.
            onFailure(0, null);
            return;
        }
        JSONArray jsonArray = JSON.parseArray(data);
        // goodsDetail is assigned even when parsing gives null; only a non-null value is shown and
        // starts the timer.
        activity.goodsDetail = JSON.parseObject(jsonArray.getString(0), HdkGoodsDetailBean.class);
        if (activity.goodsDetail != null) {
            activity.showGoodsDetail(activity.goodsDetail);
            activity.startChatTimer();
        }
    }
}
