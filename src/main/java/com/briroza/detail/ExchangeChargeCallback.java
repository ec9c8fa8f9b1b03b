/*
 * Fills ExchangeActivity's exchange record list from a string response and sizes the record list
 * view to match. onData parses a JSON object, reads its list key as ExchargeBean items and stores
 * a non-empty result in activity.recordList. Empty data, a missing key and an empty list all go to
 * onFailure. onFailure keeps any records held from before and shows the empty layout only when
 * there are none.
 */
package com.briroza.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.user.ExchargeBean;

import java.util.List;

class ExchangeChargeCallback extends SimpleStringCallback {
    final ExchangeActivity activity;

    ExchangeChargeCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        ViewGroup.LayoutParams layoutParams = activity.recordListView.getLayoutParams();
        // With no records the list view is three unit heights tall, leaving room for the visible
        // empty layout; with earlier records it keeps the full height and shows them again.
        if (activity.recordList == null || activity.recordList.size() <= 0) {
            layoutParams.height = activity.unitHeight * 3;
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Full height is the content height minus the status bar, header and tab heights, for
            // example 1800 - 60 - 400 - 120 = 1220.
            layoutParams.height = activity.contentHeight - activity.statusBarHeight - activity.headerHeight - activity.tabHeight;
            activity.emptyLayout.setVisibility(View.INVISIBLE);
        }
        activity.recordListView.setLayoutParams(layoutParams);
        activity.recordAdapter.setNewData(activity.recordList);
    }

    @Override
    public void onData(String data) {
        if (TextUtils.isEmpty(data)) {
            onFailure(-1, null);
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        // A null object, or one without a list key, is handled the same way as an empty answer.
        if (jsonObject != null && jsonObject.containsKey("list")) {
            List<ExchargeBean> list = JSON.parseArray(jsonObject.getString("list"), ExchargeBean.class);
            if (list != null && list.size() > 0) {
                ViewGroup.LayoutParams layoutParams = activity.recordListView.getLayoutParams();
                layoutParams.height = activity.contentHeight - activity.statusBarHeight - activity.headerHeight - activity.tabHeight;
                activity.recordListView.setLayoutParams(layoutParams);
                // recordList is replaced only after a non-empty parse, so a later failure can
                // still fall back to these records.
                activity.recordList = list;
                activity.recordAdapter.setNewData(activity.recordList);
                activity.emptyLayout.setVisibility(View.INVISIBLE);
            } else {
                onFailure(-1, null);
            }
        } else {
            onFailure(-1, null);
        }
    }
}
