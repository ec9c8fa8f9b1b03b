/*
 * Turns a link-conversion response into an opened page for DetailActivity, keyed by activity.sid.
 * onData parses the JSON into a ConvertPddBean, opens the page with the first non-empty link,
 * saves the links and reports the event. onFailure, whether reached directly or from onData, still
 * opens the page, but with an empty link and no bean. A null parse result goes to onFailure with
 * code -1, and an exception before the page opens goes there with code 0.
 */
package com.briroza.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.convert.ConvertPddBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.util.CommonUtils;

class DetailConvertCallback extends SimpleStringCallback {
    final DetailActivity activity;

    DetailConvertCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        super.onFailure(code, e);
        CommonUtils.logError("高佣转链onError:" + code + "/" + (e == null ? "未知错误" : e.getMessage()));
        activity.openPddPage(activity.sid, "", null);
    }

    @Override
    public void onData(String value) {
        super.onRawData(value);
        boolean opened = false;
        try {
            ConvertPddBean bean = JSON.parseObject(value, ConvertPddBean.class);
            if (bean != null) {
                String shareUrl = bean.getUrl();

                // The fallback order is url, short url, mobile url, then mobile short url. If all
                // four are empty, the last value is passed on unchanged, so openPddPage can
                // receive an empty or null link together with the bean.
                if(TextUtils.isEmpty(shareUrl)) shareUrl = bean.getShortUrl();
                if(TextUtils.isEmpty(shareUrl)) shareUrl = bean.getMobileUrl();
                if(TextUtils.isEmpty(shareUrl)) shareUrl = bean.getMobileShortUrl();

                activity.openPddPage(activity.sid,shareUrl,bean);
                opened = true;
                // The dao stores the bean's own short url and url, not the fallback choice held in
                // shareUrl, and the save is skipped when wareDao is null.
                if (activity.wareDao != null)
                    activity.wareDao.saveLinks(activity.sid, bean.getShortUrl(), bean.getUrl(), null);
                EventTracker.report(activity.getApplicationContext(),activity.sid,shareUrl);
            } else {
                onFailure(-1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure after the page has opened (saving the links, the report) opens it no more.
            if (!opened) onFailure(0, e);
        }
    }
}
