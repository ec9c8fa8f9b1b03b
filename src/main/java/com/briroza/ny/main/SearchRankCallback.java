/*
 * Handles paged rank search results for TjListFragment. Page 1 replaces searchList and the adapter
 * data, and later pages append to the list already held. Load-more stays enabled only while a page
 * returns rows.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.HdkRankBean;
import com.briroza.ny.core.bean.SearchBean;
import com.briroza.ny.core.util.BeanUtils;
import com.briroza.ny.core.util.CommonUtils;

import java.util.List;

class SearchRankCallback extends SimpleStringCallback {

    private final TjListFragment fragment;

    SearchRankCallback(TjListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, Exception e) {
        super.onFailure(code, e);
        CommonUtils.logError("错误信息" + e);
    }

    @Override
    public void onData(String data) {
        super.onData(data);


        List<HdkRankBean> dataLists = JSON.parseArray(data, HdkRankBean.class);
        if (dataLists == null) {
            // A null parse result is reported as a failure with a null exception, so the logged
            // message ends in "null".
            onFailure(-1, null);
            return;
        }
        List<SearchBean> list = BeanUtils.toSearchBeans(dataLists);

        // pageIndex is read from the fragment; this callback never changes it.
        if (fragment.pageIndex == 1) {
            fragment.searchList = list;
            if (fragment.searchList == null || fragment.searchList.size() <= 0) {
                // An empty first page shows the no-data state but still hands the empty list to
                // the adapter.
                fragment.showState(0, 11, "暂无数据");
            }
            fragment.rankAdapter.setNewData(fragment.searchList);
            fragment.rankAdapter.notifyDataSetChanged();
        } else {
            if (dataLists != null && dataLists.size() > 0) {
                // Appending requires that an earlier page 1 response already set searchList.
                fragment.searchList.addAll(list);
                fragment.rankAdapter.notifyDataSetChanged();
            }
            // finishLoadMore runs even for an empty page, so the load-more footer always stops.
            fragment.refreshLayout.finishLoadMore();
        }
        // An empty page, e.g. page 3 returning [], turns load-more off; any non-empty page turns
        // it back on.
        if (dataLists != null && dataLists.size() > 0) {
            fragment.searchSwipLayout.setEnableLoadMore(true);
        } else {
            fragment.searchSwipLayout.setEnableLoadMore(false);
        }

    }
}
