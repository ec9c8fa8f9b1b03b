/*
 * Turns a JSON array of RankBean into search beans for the TjListFragment's rankAdapter. On a
 * failure or an empty answer it keeps any list already shown, and otherwise shows the fragment's
 * state view.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.RankBean;
import com.briroza.ny.core.util.BeanUtils;

import java.util.List;

class RankCallback extends SimpleStringCallback {

    private final TjListFragment fragment;

    RankCallback(TjListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, Exception e) {
        // With rows already shown, a failure is treated as the end of paging: load-more stops and
        // is marked as having no more data.
        if (fragment.searchList != null && fragment.searchList.size() > 0) {
            if (fragment.refreshLayout != null) {
                fragment.refreshLayout.setNoMoreData(true);
                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        // Nothing to show yet, so the state view takes over with an empty message.
        fragment.showState(0, 11, "");
    }

    @Override
    public void onData(String data) {
        try {
            List<RankBean> list = JSON.parseArray(data, RankBean.class);
            if (list != null && list.size() > 0) {
                // Each successful response replaces the whole list rather than appending to it.
                fragment.searchList = BeanUtils.rankToSearchBeans(list);
                fragment.rankAdapter.setNewData(fragment.searchList);
            } else if (fragment.searchList == null || fragment.searchList.size() <= 0) {
                fragment.showState(0, 11, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors fall into the failure path, so a broken response with rows on screen
            // also ends load-more.
            onFailure(-1, e);
        }
    }
}
