/*
 * Reports the result of an exchange submission with a toast. On success it also brings up the
 * record tab or reloads the records.
 */
package com.briroza.detail;

import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

class ExchangeSubmitCallback extends SimpleStringCallback {
    final ExchangeActivity activity;

    ExchangeSubmitCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        CommonUtils.showToast("兑换失败,请联系客服微信");
    }

    @Override
    public void onData(String data) {
        CommonUtils.showToast("提交成功,请复制取款码发送至客服微信获取返利");
        // If the record tab is already checked, the records are reloaded directly. Otherwise the
        // tab is checked: the negation of false is true, so refreshRecords is not called here.
        if (activity.recordTab.isChecked()) {
            activity.refreshRecords();
        } else {
            activity.recordTab.setChecked(!activity.recordTab.isChecked());
        }
    }
}
