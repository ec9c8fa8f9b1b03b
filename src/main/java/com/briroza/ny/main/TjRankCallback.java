/*
 * Parses a page of HdkRankBean items. On the channel checked below it removes items whose titles
 * hold either of two words, then shuffles the rest. Page 1 replaces rankList and treats an empty
 * result as a failure. Later pages append, and an empty later page marks the refresh layout as
 * having no more data. Only a stored page is passed to addFlowItems, and pageIndex advances only
 * after that.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.HdkRankBean;
import com.briroza.ny.core.util.CommonUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Card;

import java.util.Collections;
import java.util.List;

/**
 * Appends pages of ranked items to the flow, into the card given at construction.
 */
class TjRankCallback extends SimpleStringCallback {
    final TjBaseFragment fragment;
    final Card card;

    TjRankCallback(TjBaseFragment fragment, Card card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onFailure(int code, Exception err) {
        fragment.handleLoadError("瀑布流数据加载失败", code, err);
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        List<HdkRankBean> list = JSON.parseArray(data, HdkRankBean.class);
        if (list == null) {
            onFailure(-1, null);
            return;
        }
        // Drop medical items on the vivo channel
        if (CommonUtils.getChannel().trim().equals("vivo")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getItemtitle().contains("医疗") || list.get(i).getItemtitle().contains("医用")) {
                    list.remove(i);
                    // Stepping back rechecks the slot the removal shifted into: if items 2 and 3
                    // both match, removing 2 moves the old 3 into slot 2, which would otherwise be
                    // skipped.
                    i--;
                }
            }
        }
        Collections.shuffle(list);
        // pageIndex is reset to 1 by TjRefreshListener, so a refresh lands in this branch.
        if (fragment.pageIndex == 1) {
            fragment.rankList = list;
            if (fragment.rankList != null && fragment.rankList.size() > 0) {
            } else {
                onFailure(-1, null);
                return;
            }
        } else {
            if (list != null && list.size() > 0) {
                fragment.rankList.addAll(list);
            } else {
                // Returns before addFlowItems and the increment, so pageIndex stays on the empty
                // page.
                fragment.refreshLayout.setNoMoreData(true);
                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }

        // Only this page's items go to the card, not the whole rankList.
        fragment.addFlowItems(list, card);

        fragment.pageIndex++;
    }
}
