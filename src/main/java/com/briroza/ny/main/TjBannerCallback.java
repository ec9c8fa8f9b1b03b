/*
 * Handles the banner response at the start of the feed's loading chain. On data it parses the
 * banner list into bannerList and starts a fresh remoteTemplate that holds the raw array under
 * "banner". It then calls loadVideoData. Empty data or any parse error goes to handleLoadError
 * instead, and the next step is never called.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.BannerBean;
import com.briroza.ny.core.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First step of the chain banner, then video (loadVideoData), then rob (loadRobData), each
 * writing into remoteTemplate.
 */
class TjBannerCallback extends SimpleStringCallback {
    final TjBaseFragment fragment;

    TjBannerCallback(TjBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, Exception err) {
        CommonUtils.log("onError:" + code + " " + (err != null ? err.getMessage() : null));

        fragment.handleLoadError("banner数据加载失败", code, err);
    }

    @Override
    public void onData(String data) {
        CommonUtils.log("loadBannerData() onSuccess:" + data);
        try {
            if (CommonUtils.isEmpty(data)) {
                onFailure(-1, null);
                return;
            }
            fragment.bannerList = JSON.parseArray(data, BannerBean.class);
            // A new object on each load drops the video and rob entries of an earlier load; the
            // later callbacks write into this object, so it must exist before loadVideoData runs.
            fragment.remoteTemplate = new JSONObject();
            // The same text is parsed twice, once with fastjson into beans and once with org.json
            // for the template; a body that is not a JSON array throws and reaches onFailure.
            fragment.remoteTemplate.put("banner", new JSONArray(data));
            fragment.loadVideoData();
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(-1, e);
        }
    }
}
