/*
 * Loads goods push messages page by page into GoodsPushMsgActivity and drives its refresh layout.
 * A non-empty page replaces messageList when page is 1 and is appended otherwise; activity.page
 * then advances. An empty page or a failure ends loading with no more data when messages are
 * already held, and shows the empty status otherwise.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.GoodsMessageBean;

import java.util.List;

class GoodsPushMsgCallback extends SimpleStringCallback {
    final GoodsPushMsgActivity activity;

    GoodsPushMsgCallback(GoodsPushMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        // With messages already shown, the three finish calls end both refresh and load-more and
        // mark that there is no more data.
        if (activity.messageList != null && activity.messageList.size() > 0) {
            activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
            activity.mRefreshLayout.finishRefresh();
            activity.mRefreshLayout.finishLoadMore();
        } else {
            activity.showStatus(0, BaseActivity.STATE_EMPTY, "");
        }
    }

    @Override
    public void onData(String data) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String list = jsonObject.getString("list");
            List<GoodsMessageBean> dataList = JSON.parseArray(list, GoodsMessageBean.class);
            if (dataList != null && dataList.size() > 0) {
                // Page 1 replaces the list and hands the adapter new data; later pages append and
                // only notify.
                if (activity.page == 1) {
                    activity.messageList = dataList;
                    activity.messageAdapter.setNewData(activity.messageList);
                } else {
                    // Appending relies on messageList having been set by an earlier non-empty
                    // page.
                    activity.messageList.addAll(dataList);
                    activity.messageAdapter.notifyDataSetChanged();
                }
                activity.mRefreshLayout.finishRefresh();
                activity.mRefreshLayout.finishLoadMore();
                // page advances only after a non-empty page, so an empty page or a failure leaves
                // the next page number unchanged.
                activity.page++;
            } else {
                if (activity.messageList != null && activity.messageList.size() > 0) {
                    activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    activity.showStatus(0, BaseActivity.STATE_EMPTY, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing or updating the views goes to onError with code -1, so
            // it does not leave the callback.
            onError(null, e, -1);
        }
    }
}
