/*
 * Finishes a settings save. Failure shows an error toast and sets saved to false. Success sets
 * saved to true and goes back. For type 1 it first calls settingApi.save with the nickname, the
 * mobile and a null third argument.
 */
package com.briroza.detail;

import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

class SettingSaveCallback extends SimpleStringCallback {

    final SettingChangeActivity activity;

    SettingSaveCallback(SettingChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception ex) {
        CommonUtils.showToast("修改失败");
        activity.saved = false;
    }

    @Override
    public void onData(String data) {
        if (activity.type == 1)
            activity.settingApi.save(activity.nickname, activity.mobile, null);
        activity.saved = true;
        activity.onBackPressed();
    }
}
