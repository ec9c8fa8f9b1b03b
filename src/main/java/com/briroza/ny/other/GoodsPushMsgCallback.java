/*
 * Handles the response to a paged goods-message request for GoodsPushMsgFragment, writing straight
 * into that fragment's items, adapter, pageIndex and mRefreshLayout. On data it reads the "list"
 * field of the JSON object as GoodsMessageBean records. Page 1 replaces the shown list, later
 * pages append to it, and pageIndex advances only after a non-empty page. An empty page or a
 * failure ends load-more when items are already shown; otherwise the fragment switches to state
 * 11.
 */
package com.briroza.ny.other;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.GoodsMessageBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.List;

class GoodsPushMsgCallback
        extends SimpleStringCallback {
    final GoodsPushMsgFragment fragment;

    GoodsPushMsgCallback(GoodsPushMsgFragment goodsPushMsgFragment) {
        fragment = goodsPushMsgFragment;
    }

    @Override
    public void onFailure(int code, Exception e) {
        if (fragment.items != null && fragment.items.size() > 0) {
            fragment.mRefreshLayout.finishLoadMoreWithNoMoreData();
            fragment.mRefreshLayout.finishRefresh();
            fragment.mRefreshLayout.finishLoadMore();
        } else {
            fragment.showState(0, 11, "");
        }
    }

    @Override
    public void onData(String data) {
        try {
            // Malformed JSON, or a body that yields no object, throws here and ends in the catch
            // below.
            List<GoodsMessageBean> page = JSON.parseArray(JSON.parseObject(data).getString("list"), GoodsMessageBean.class);
            if ((page != null) && (page.size() > 0)) {
                // Page 1 means a first load or a refresh. For example, pages 1 and 2 of 30 items
                // each leave 60 items and pageIndex 3.
                if (fragment.pageIndex == 1) {
                    fragment.items = page;
                    fragment.adapter.setNewData(fragment.items);
                } else {
                    fragment.items.addAll(page);
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.mRefreshLayout.finishRefresh();
                fragment.mRefreshLayout.finishLoadMore();
                fragment.pageIndex += 1;
            } else if ((fragment.items != null) && (fragment.items.size() > 0)) {
                fragment.mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                fragment.showState(0, 11, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(null, e, -1);
        }
    }
}
