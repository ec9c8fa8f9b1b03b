/*
 * Turns a convert response into a shareable WareBean for VideoDetailActivity. The activity's goods
 * is copied into a WareBean, the coupon short link, click link and token from the ConvertBean are
 * set on it, and the activity shares it once loading is dismissed. A failure dismisses loading and
 * shows a toast.
 */
package com.briroza.detail;

import com.briroza.ny.core.net.callback.ConvertCallback;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.bean.convert.ConvertBean;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.util.BeanUtils;
import com.briroza.ny.core.util.CommonUtils;

class VideoDetailConvertCallback extends ConvertCallback {
    final VideoDetailActivity activity;
    final String source;

    VideoDetailConvertCallback(VideoDetailActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onFailure(int code, Exception e) {
        activity.dismissLoading();
        CommonUtils.showToast("获取图文信息失败");
    }

    @Override
    public void onConvert(ConvertBean bean) {
        String coupon_short_url = bean.getCoupon_short_url();
        String coupon_click_url = bean.getCoupon_click_url();
        String tbk_pwd = bean.getTbk_pwd();
        WareBean wareBean = BeanUtils.toWareBean(activity.goods);
        wareBean.setCrslink(coupon_short_url);
        wareBean.setCrllink(coupon_click_url);
        wareBean.setCrtoken(tbk_pwd);
        // The source is tracked only when the short link does not begin with the fixed click-link
        // prefix.
        if (!coupon_short_url.startsWith("https://s.click.taobao.com")) {
            EventTracker.track(activity.getApplicationContext(), source, coupon_short_url);
        }
        // Loading is dismissed on both paths before the next screen content appears.
        activity.dismissLoading();
        activity.shareWare(wareBean);
    }
}
