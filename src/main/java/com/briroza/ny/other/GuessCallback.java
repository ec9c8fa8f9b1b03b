/*
 * Handles the paged guess-you-like response for GuessFragment, parsing the body as a top-level
 * JSON array of GuessLikeBean. It updates the fragment's items, adapter, pageIndex and
 * mSmartRefresh directly. Page 1 replaces the list, later pages append, and pageIndex moves
 * forward only after a non-empty page. A parse error goes through onError. That path, like an
 * empty page, ends load-more when items are already shown, and otherwise switches the fragment to
 * state 11.
 */
package com.briroza.ny.other;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.GuessLikeBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.List;

import okhttp3.Call;

class GuessCallback
        extends SimpleStringCallback {
    final GuessFragment fragment;

    GuessCallback(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onData(String data) {
        try {
            List<GuessLikeBean> page = JSON.parseArray(data, GuessLikeBean.class);
            if ((page != null) && (page.size() > 0)) {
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
            // A null Call is passed because no request object is at hand; the override below still
            // updates the fragment.
            onError(null, e, -1);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if ((fragment.items != null) && (fragment.items.size() > 0)) {
            // The plain finish calls follow so that a refresh still in progress also stops.
            fragment.mSmartRefresh.finishLoadMoreWithNoMoreData();
            fragment.mSmartRefresh.finishRefresh();
            fragment.mSmartRefresh.finishLoadMore();
        } else {
            fragment.showState(0, 11, "");
        }
    }
}
