/*
 * Saves the show flag that MainActivity receives from the server. "0" and "1" are stored as they
 * are. Empty data, any other value and a failed request all store 0, so the flag is on only when
 * the server sends "1".
 */
package com.briroza.app;

import android.text.TextUtils;

import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

class ShowFlagCallback extends SimpleStringCallback {
    final MainActivity activity;

    ShowFlagCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        CommonUtils.saveShowFlag(activity.getApplicationContext(), 0);
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        if (!TextUtils.isEmpty(data)) {
            if (data.equals("0")) {
                CommonUtils.saveShowFlag(activity.getApplicationContext(), 0);
                return;
            }
            if (data.equals("1")) {
                CommonUtils.saveShowFlag(activity.getApplicationContext(), 1);
                return;
            }
        }
        // Sends empty and unrecognised responses through onFailure, so they store the same default
        // as a failed request.
        onFailure(-1, null);
    }
}
