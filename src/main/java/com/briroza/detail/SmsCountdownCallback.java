/*
 * Drives the SMS button during a countdown. onStart enables it with the get-code label. Each
 * onSuccess tick disables it and shows the remaining seconds; for example, 30 gives "30秒后重试".
 */
package com.briroza.detail;

import com.briroza.ny.core.net.AbstractLoadCallback;

class SmsCountdownCallback extends AbstractLoadCallback<Long> {

    final SettingChangeActivity activity;

    SmsCountdownCallback(SettingChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.updateSmsButton(true, "获取验证码");
    }

    @Override
    public void onSuccess(Long response) {
        activity.updateSmsButton(false, response + "秒后重试");
    }

    @Override
    public void onComplete() {
    }
}
