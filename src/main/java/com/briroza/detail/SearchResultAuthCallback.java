/*
 * Acts on the result of an authorization-link request for SearchResultActivity. Returned links
 * open the mUrl one through openPddMcp. A failure logs the code and message and shows a retry
 * toast. An empty result only runs the superclass handling and takes no action on the screen.
 */
package com.briroza.detail;

import com.briroza.ny.core.net.ResultParseCallback;
import com.briroza.ny.core.util.CommonUtils;

class SearchResultAuthCallback extends ResultParseCallback {
    final SearchResultActivity activity;
    SearchResultAuthCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
    }

    @Override
    public void onFailure(int code, Exception e) {
        super.onFailure(code, e);
        CommonUtils.logError("获取授权链接onError:" + code + "/" + (e == null ? "未知错误" : e.getMessage()));
        CommonUtils.showToast("获取授权链接失败,请重试");
    }

    @Override
    public void onLinks(String mUrl, String url) {
        super.onLinks(mUrl, url);
        CommonUtils.logError("mUrl:"+mUrl+"url:"+url);
        activity.openPddMcp(mUrl);
    }
}
