/*
 * Handles the order submit request. A failure shows a toast saying the order was not found or was
 * already submitted. Success shows a confirmation, opens OrderListActivity with type 1, and
 * finishes the commit screen, so back does not return to it.
 */
package com.briroza.detail;

import android.content.Intent;

import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

class OrderSubmitCallback extends SimpleStringCallback {

    final OrderCommitActivity activity;

    OrderSubmitCallback(OrderCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception ex) {
        CommonUtils.showToast("未找到此订单或订单已提交");
    }

    @Override
    public void onData(String data) {
        CommonUtils.showToast("提交成功");
        //进入订单列表
        Intent orderIntent = new Intent(activity.getApplicationContext(), OrderListActivity.class);
        orderIntent.putExtra("type", 1);
        activity.startActivity(orderIntent);
        activity.finish();
    }
}
