/*
 * Handles the ad-switch response on the splash screen. "0" stores switch 0 and moves to the main
 * screen after 3 seconds. "1" stores switch 1 and lets the activity choose a splash ad. Empty
 * data, any other value or a failed request are all handled like "1".
 */
package com.briroza.app;

import android.text.TextUtils;

import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

class AdSwitchCallback extends SimpleStringCallback {

    final SplashActivity activity;

    AdSwitchCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        CommonUtils.saveAdSwitch(activity.getApplicationContext(), 1);
        activity.checkAdFlag();
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        if (!TextUtils.isEmpty(data)) {
            CommonUtils.log("广告开关状态：" + data);
            if (data.equals("0")) {
                CommonUtils.saveAdSwitch(activity.getApplicationContext(), 0);
                activity.delayJump(3000);
                return;
            }
            if (data.equals("1")) {
                CommonUtils.saveAdSwitch(activity.getApplicationContext(), 1);
                activity.checkAdFlag();
                return;
            }
        }
        // Reached for empty data or a value other than "0" or "1". It reuses the failure path, so
        // splash ads are still tried.
        onFailure(-1, null);
    }
}
