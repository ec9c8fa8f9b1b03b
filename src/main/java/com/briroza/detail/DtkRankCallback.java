/*
 * Applies the rank list response to DtkRankListActivity. A non-empty parsed list replaces the
 * activity's rankList and the adapter's data. An empty result or a failure shows the empty state
 * only when nothing was loaded before.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.RankBean;
import com.briroza.ny.core.util.BeanUtils;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.List;

class DtkRankCallback extends SimpleStringCallback {

    final DtkRankListActivity activity;

    DtkRankCallback(DtkRankListActivity dtkRankListActivity) {
        this.activity = dtkRankListActivity;
    }

    @Override
    public void onFailure(int code, Exception ex) {
        // With no earlier data the empty state is shown and the method returns; otherwise the old
        // rows stay, and the refresh layout, when present, is marked as having no more data.
        if (activity.rankList == null || activity.rankList.size() <= 0) {
            //请求失败且未获取到数据
            activity.showState(0, BaseActivity.STATE_EMPTY, "");
            return;
        }
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setNoMoreData(true);
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onData(String data) {
        try {
            final List<RankBean> tempList = JSON.parseArray(data, RankBean.class);
            if (tempList != null && tempList.size() > 0) {
                activity.rankList = BeanUtils.toRankBeans(tempList);
                activity.adapter.setNewData(activity.rankList);
            } else {
                if (activity.rankList == null || activity.rankList.size() <= 0) {
                    //请求成功但未获取到数据
                    activity.showState(0, BaseActivity.STATE_EMPTY, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error goes to onFailure with code -1, so bad data and a failed request end
            // the same way.
            onFailure(-1, e);
        }
    }
}
