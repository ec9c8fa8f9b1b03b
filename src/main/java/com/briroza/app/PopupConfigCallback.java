/*
 * Decides whether the main screen shows a popup. A response of "1" opens the settings dialog, and
 * any other non-empty value does nothing. Empty data or a failed request only logs the code and
 * message.
 */
package com.briroza.app;

import android.text.TextUtils;

import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

class PopupConfigCallback extends SimpleStringCallback {

    final MainActivity activity;

    PopupConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        CommonUtils.log("获取首页弹窗失败code:" + code + ",msg:" + (e != null ? e.getMessage() : ""));
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        if (!TextUtils.isEmpty(data)) {
            if (data.equals("1")) {
                activity.showSettingDialog();
            }
        } else onFailure(-1, null);
    }
}
