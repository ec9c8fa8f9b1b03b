/*
 * Handles the paged material-list response for TypeSubFragment, parsing the body as a top-level
 * JSON array of TbMaterielBean. It writes into the fragment's items, adapter, pageIndex and
 * mSmartRefresh. Page 1 replaces the list, later pages append, and pageIndex advances only after a
 * non-empty page. An empty page or a failure ends load-more when items are shown; otherwise the
 * fragment switches to state 11. Parse errors are passed to onError.
 */
package com.briroza.ny.other;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.TbMaterielBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.List;

class TypeSubCallback
        extends SimpleStringCallback {
    final TypeSubFragment fragment;

    TypeSubCallback(TypeSubFragment typeSubFragment) {
        fragment = typeSubFragment;
    }

    @Override
    public void onFailure(int code, Exception e) {
        // TypeSubFragment_ViewBinding.unbind sets mSmartRefresh to null, so a response that
        // arrives after unbinding would throw NullPointerException here without this try.
        try {
            if ((fragment.items != null) && (fragment.items.size() > 0)) {
                fragment.mSmartRefresh.finishLoadMoreWithNoMoreData();
                fragment.mSmartRefresh.finishRefresh();
                fragment.mSmartRefresh.finishLoadMore();
            } else {
                fragment.showState(0, 11, "");
            }
        } catch (Exception ignored) {
            // failures while updating the views are ignored
        }
    }

    @Override
    public void onData(String data) {
        try {
            List<TbMaterielBean> page = JSON.parseArray(data, TbMaterielBean.class);
            if ((page != null) && (page.size() > 0)) {
                // pageIndex 1 comes from the first load or from onRefresh, so the list is
                // replaced. For example, pages 1 and 2 of 30 give 60 items and pageIndex 3.
                if (fragment.pageIndex == 1) {
                    fragment.items = page;
                    fragment.adapter.setNewData(fragment.items);
                } else {
                    fragment.items.addAll(page);
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.mSmartRefresh.finishRefresh();
                fragment.mSmartRefresh.finishLoadMore();
                fragment.pageIndex += 1;
            } else if ((fragment.items != null) && (fragment.items.size() > 0)) {
                fragment.mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                fragment.showState(0, 11, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(null, e, -1);
        }
    }
}
