/*
 * Loads the gift list for ExchangeActivity. The whole response is parsed as a GiftBean array, and
 * a non-empty result replaces activity.giftList and the adapter data.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.user.GiftBean;

import java.util.List;

class GiftListCallback extends SimpleStringCallback {
    final ExchangeActivity activity;

    GiftListCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        // A failure clears the adapter only when no gifts are held yet; gifts from an earlier load
        // stay on screen.
        if (activity.giftList == null || activity.giftList.size() <= 0) {
            activity.giftAdapter.setNewData(null);
        }
    }

    @Override
    public void onData(String data) {
        List<GiftBean> list = JSON.parseArray(data, GiftBean.class);
        // A null or empty array is handled as a failure with code -1.
        if (list == null || list.size() <= 0) {
            onFailure(-1, null);
        } else {
            activity.giftList = list;
            activity.giftAdapter.setNewData(activity.giftList);
        }
    }
}
