/*
 * Handles the send-code response. A failure shows a toast asking for a correct phone number; a
 * response body is written into the smscode field after a delay.
 */
package com.briroza.detail;

import android.os.Handler;
import android.text.TextUtils;

import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

class RegisterSmsCallback extends SimpleStringCallback {
    final RegisterActivity activity;

    RegisterSmsCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        CommonUtils.showToast("请输入正确手机号");
    }

    /**
     * new Handler() binds to the calling thread's Looper, so onData must run on a thread that has
     * one, such as the main thread.
     */
    @Override
    public void onData(String data) {
        //延迟5秒后填入验证码
        new Handler().postDelayed(() -> {
            // The empty check runs inside the delayed task, so an empty response still waits 5000
            // ms and then does nothing.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            CommonUtils.showToast("验证码已接收");
            activity.smscode.setText(data);
        }, 5000);
    }
}
