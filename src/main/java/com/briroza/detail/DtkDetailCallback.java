/*
 * Takes a fetched goods detail for DetailActivity and branches on whether activity.ware is already
 * set.
 */
package com.briroza.detail;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.convert.DtkDetailBean;
import com.briroza.ny.core.net.callback.DetailCallback;

/**
 * The Taobao/Tmall goods detail: cached in dtkDao. Opened by sid alone, the page is then filled
 * from the cache; otherwise only the detail pictures are shown.
 */
class DtkDetailCallback extends DetailCallback {

    final DetailActivity activity;

    DtkDetailCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetail(DtkDetailBean bean) {
        // Every result is cached, whichever branch follows.
        activity.dtkDao.save(bean);
        if (activity.ware == null) {
            activity.ware = DtkDetailBean.parse(bean);
            activity.loadWareDetail();
        } else {
            activity.showDetailPics(bean.getDetailPicList());
        }
    }

    @Override
    public void onFailure(int code, Exception e) {
        // With a ware already shown, a failure leaves the page as it is; only a page with nothing
        // to show turns to the empty state.
        if (activity.ware == null) {
            activity.showState(0, BaseActivity.STATE_EMPTY, "");
        }
    }
}
