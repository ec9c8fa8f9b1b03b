/*
 * Turns a tap in the coupon dialog into a share screen. The tapped view's integer tag picks a
 * channel. ShareBaobeiActivity is then started with that channel and the ware serialized to JSON,
 * and the dialog is dismissed.
 */
package com.briroza.detail;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.dialog.CouponDialog;
import com.briroza.ny.core.view.popup.PopupListener;

class ShareChannelListener implements PopupListener {

    final DetailActivity activity;
    final WareBean bean;
    final CouponDialog dialog;

    ShareChannelListener(DetailActivity activity, WareBean bean, CouponDialog dialog) {
        this.activity = activity;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. Tags 0, 1 and 2 each open the same screen with a channel
        // equal to the tag; for example, tag 2 sends channel 2.
        int tag = (Integer) v.getTag();
        Intent shareIntent = null;
        int channel = 0;
        switch (tag) {
            case 0:
                shareIntent = new Intent(activity.getApplicationContext(), ShareBaobeiActivity.class);
                channel = 0;
                break;
            case 1:
                shareIntent = new Intent(activity.getApplicationContext(), ShareBaobeiActivity.class);
                channel = 1;
                break;
            case 2:
                shareIntent = new Intent(activity.getApplicationContext(), ShareBaobeiActivity.class);
                channel = 2;
                break;
            default:
                break;
        }
        // Any other tag leaves shareIntent null, so nothing starts and the dialog stays open.
        if (shareIntent == null) {
            return;
        }
        shareIntent.putExtra("channel", channel);
        shareIntent.putExtra("bean", JSON.toJSONString(bean));
        activity.startActivity(shareIntent);
        dialog.dismiss();
    }

    @Override
    public void onClose() {

    }
}
