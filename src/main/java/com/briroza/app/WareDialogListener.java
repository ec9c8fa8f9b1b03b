/*
 * Listens to a WareDialog that shows one product and reports its lifecycle. Showing and closing
 * each send an event, and a click dismisses the dialog before opening the next screen. The type
 * given by the caller picks the target: 0 sends the whole ware as JSON to DetailActivity under
 * "data", and any other value sends only its name to SearchActivity under "keyword".
 */
package com.briroza.app;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.briroza.detail.DetailActivity;
import com.briroza.detail.SearchActivity;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.clipboard.ClipboardUtil;
import com.briroza.ny.core.dialog.WareDialog;
import com.briroza.ny.core.report.ActionTracker;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.view.popup.PopupListener;

class WareDialogListener implements PopupListener {

    final WareBean ware;
    final WareDialog dialog;
    final int type;
    final MainActivity activity;

    WareDialogListener(MainActivity activity, WareBean ware, WareDialog dialog, int type) {
        this.activity = activity;
        this.ware = ware;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The click is reported against the ware's sid with action 1, matching action 0 sent from
        // onShow.
        ActionTracker.report(1, ware.getSid());
        dialog.dismiss();
        Intent intent;
        String data;
        String key;
        // Any type other than 0 takes the search branch, not only 1.
        if (type == 0) {
            // 直接转链
            EventTracker.onEvent(activity.getApplicationContext(), 2);
            intent = new Intent(activity, DetailActivity.class);
            data = JSON.toJSONString(ware);
            key = "data";
        } else {
            // 智能搜索
            EventTracker.onEvent(activity.getApplicationContext(), 3);
            intent = new Intent(activity, SearchActivity.class);
            data = ware.getSname();
            key = "keyword";
        }
        intent.putExtra(key, data);
        activity.startActivity(intent);
    }

    @Override
    public void onClose() {
        // 关闭
        EventTracker.onEvent(activity.getApplicationContext(), 4);
        ClipboardUtil.clear(activity);
    }

    @Override
    public void onShow() {
        // 展示
        EventTracker.onEvent(activity.getApplicationContext(), 0);
        ActionTracker.report(0, ware.getSid());
    }
}
