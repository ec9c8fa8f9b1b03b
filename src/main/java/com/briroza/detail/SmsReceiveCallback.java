/*
 * Handles the SMS code request. Failure makes the send button clickable again. Success focuses the
 * code field, and five seconds later it fills the field with the returned data and shows a toast,
 * but only if the data is not empty.
 */
package com.briroza.detail;

import android.os.Handler;
import android.text.TextUtils;

import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

class SmsReceiveCallback extends SimpleStringCallback {

    final SettingChangeActivity activity;

    SmsReceiveCallback(SettingChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception ex) {
        activity.smsSend.setClickable(true);
    }

    @Override
    public void onData(String data) {
        activity.smsEdit.requestFocus();
        // new Handler() binds to the calling thread's looper, so the delayed fill runs on that
        // thread.
        new Handler().postDelayed(() -> {
            if (!TextUtils.isEmpty(data)) {
                CommonUtils.showToast("验证码已接收");
                activity.smsEdit.setText(data);
            }
        }, 5000);
    }
}
