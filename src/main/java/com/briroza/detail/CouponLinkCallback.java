/*
 * Handles the result of a coupon link conversion for the detail screen. On success it stores the
 * three returned values on the current ware, saves them through wareDao, reports some short links,
 * and then opens the coupon dialog. On failure it hides loading and shows an error toast.
 */
package com.briroza.detail;

import com.briroza.ny.core.bean.convert.ConvertBean;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.net.callback.ConvertCallback;

class CouponLinkCallback extends ConvertCallback {

    final DetailActivity activity;
    final String url;

    CouponLinkCallback(DetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onFailure(int code, Exception ex) {
        activity.dismissLoading();
        CommonUtils.showToast("获取图文信息失败");
    }

    @Override
    public void onConvert(ConvertBean convertBean) {
        //替换crlink和crtoken
        String shortUrl = convertBean.getCoupon_short_url();
        String clickUrl = convertBean.getCoupon_click_url();
        String token = convertBean.getTbk_pwd();
        activity.ware.setCrslink(shortUrl);
        activity.ware.setCrllink(clickUrl);
        activity.ware.setCrtoken(token);
        activity.wareDao.updateLinks(activity.ware.getSid(), shortUrl, clickUrl, token);
        // Reporting runs only when the short link lacks the fixed click-domain prefix; it logs the
        // requested url beside the returned short link.
        if (!shortUrl.startsWith("https://s.click.taobao.com")) {
            EventTracker.track(activity.getApplicationContext(), url, shortUrl);
        }
        activity.dismissLoading();
        activity.showCouponDialog(activity.ware);
    }
}
