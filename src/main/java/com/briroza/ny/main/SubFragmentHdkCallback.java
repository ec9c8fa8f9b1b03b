/*
 * Loads SubFragment's goods list one page at a time. onHdkList sets each item's Fcode from its
 * commission and shuffles the page. On page 1 it replaces the list; on later pages it appends. It
 * then closes both spinners and advances pageNo. A null or empty page, or any exception, goes to
 * onFailure. On page 1, onFailure clears the list, turns load-more off and shows an empty state;
 * on later pages it only ends loading with no more data.
 */
package com.briroza.ny.main;

import com.briroza.ny.core.net.callback.HdkCallback;
import com.briroza.ny.core.bean.HdkBean;
import com.briroza.ny.core.util.CommonUtils;

import java.util.Collections;
import java.util.List;

class SubFragmentHdkCallback extends HdkCallback {
    final SubFragment fragment;

    SubFragmentHdkCallback(SubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, Exception err) {
        super.onFailure(code, err);
        // pageNo 1 means a first load or a refresh failed, so nothing is left to show.
        if (fragment.pageNo == 1) {
            fragment.listAdapter.setNewData(null);
            if (fragment.mSmartRefresh != null) {
                fragment.mSmartRefresh.finishRefresh();
                fragment.mSmartRefresh.setEnableLoadMore(false);
                fragment.mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
            fragment.showState(0, 11, "没有找到您要的宝贝");
        } else if (fragment.mSmartRefresh != null) {
            fragment.mSmartRefresh.finishLoadMore();
            fragment.mSmartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onHdkList(List<HdkBean> beans) {
        super.onHdkList(beans);

        try {
            if (beans == null) {
                onFailure(-1, null);
                return;
            }
            if (beans != null && beans.size() > 0) {
                for (HdkBean bean : beans) {
                    // Fcode is derived from the item's commission amount
                    bean.setFcode(Float.parseFloat(CommonUtils.formatMoney((long) (Float.parseFloat(bean.getTkmoney()) * 6.3))));
                }
                // Each page is shuffled on its own, so appended pages are not mixed with earlier
                // ones.
                Collections.shuffle(beans);
                if (fragment.pageNo == 1) {
                    // The adapter gets the very list object received here, so later addAll calls
                    // change what it shows and a notifyDataSetChanged is enough.
                    fragment.goodsList = beans;
                    fragment.listAdapter.setNewData(fragment.goodsList);
                    // Turns load-more back on in case an earlier first-page failure switched it
                    // off.
                    fragment.mSmartRefresh.setEnableLoadMore(true).setNoMoreData(false);
                } else {
                    fragment.goodsList.addAll(beans);
                    fragment.listAdapter.notifyDataSetChanged();
                }
            } else {
                onFailure(-1, null);
                return;
            }
            // pageNo only advances after a page has been stored, so a failed page is asked for
            // again with the same number.
            fragment.mSmartRefresh.finishRefresh();
            fragment.mSmartRefresh.finishLoadMore();
            fragment.pageNo++;
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(-1, e);
        }
    }
}
