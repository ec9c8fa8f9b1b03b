/*
 * Updates RegisterActivity's send-code button from a countdown that delivers Long ticks. Each tick
 * disables the button and shows the remaining time.
 */
package com.briroza.detail;

import android.text.TextUtils;

import com.briroza.ny.core.net.AbstractLoadCallback;

class RegisterCountdownCallback extends AbstractLoadCallback<Long> {
    final RegisterActivity activity;

    RegisterCountdownCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * 恢复获取验证码按钮，手机号为11位时可点击
     */
    @Override
    public void onStart() {
        // The length is checked only after the emptiness test; an entry of 10 characters leaves
        // the button disabled, and one of 11 enables it.
        boolean canclick = !TextUtils.isEmpty(activity.phone.getText()) && activity.phone.getText().length() == 11;
        activity.updateSendButton(canclick, activity.getString(R.string.user_login_sms_get));
    }

    @Override
    public void onSuccess(Long aLong) {
        // Each tick disables the button and shows the value with the retry suffix, for example 42
        // gives "42秒后重试".
        activity.updateSendButton(false, aLong + "秒后重试");
    }

    @Override
    public void onComplete() {
    }
}
