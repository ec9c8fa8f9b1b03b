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

    /**
     * The new links are written to both the in-memory ware and wareDao under its sid, so the two
     * stay in step.
     */
    @Override
    public void onConvert(ConvertBean convertBean) {
        //替换crlink和crtoken
        String linkText = convertBean.getCoupon_short_url();
        String linkImg = convertBean.getCoupon_click_url();
        String crtext = convertBean.getTbk_pwd();
        activity.ware.setCrslink(linkText);
        activity.ware.setCrllink(linkImg);
        activity.ware.setCrtoken(crtext);
        activity.wareDao.updateLinks(activity.ware.getSid(), linkText, linkImg, crtext);
        // Only short links outside this domain are reported, together with the url this callback
        // was built with.
        if (!linkText.startsWith("https://s.click.taobao.com")) {
            EventTracker.track(activity.getApplicationContext(), url, linkText);
        }
        // Runs last so the dialog shows the links just stored on ware.
        activity.dismissLoading();
        activity.showCouponDialog(activity.ware);
    }
}
