/*
 * Handles the result of converting a ware's coupon link. On success it writes the short link,
 * click link and token onto DetailActivity's ware and into wareDao under sid. It then closes the
 * loading dialog and opens the link. onFailure only logs, leaving both the dialog and the opening
 * to the activity.
 */
package com.briroza.detail;

import android.text.TextUtils;

import com.briroza.ny.core.bean.convert.ConvertBean;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.net.callback.ConvertCallback;

/**
 * The converted coupon link of the buy button: stored on the ware and in wareDao, then opened.
 * On a failure the 10 s countdown of openTaobaoCoupon opens the ware's own link.
 */
class TaobaoCouponCallback extends ConvertCallback {

    final DetailActivity activity;
    final String sid;

    TaobaoCouponCallback(DetailActivity activity, String sid) {
        this.activity = activity;
        this.sid = sid;
    }

    @Override
    public void onFailure(int code, Exception ex) {
        CommonUtils.logError("领券转链onError:" + code + "/" + (ex == null ? "未知错误" : ex.getMessage()));
    }

    @Override
    public void onConvert(ConvertBean bean) {
        // The short URL wins when present, so the click URL is opened only when the short one is
        // empty.
        String link = TextUtils.isEmpty(bean.getCoupon_short_url()) ? bean.getCoupon_click_url() : bean.getCoupon_short_url();
        // The values are stored as received, even when empty, and the dao update below uses the
        // same ones.
        activity.ware.setCrslink(bean.getCoupon_short_url());
        activity.ware.setCrllink(bean.getCoupon_click_url());
        activity.ware.setCrtoken(bean.getTbk_pwd());
        activity.wareDao.updateLinks(sid, bean.getCoupon_short_url(), bean.getCoupon_click_url(), bean.getTbk_pwd());
        activity.dismissLoading();
        activity.openUrl(link);
    }
}
