/*
 * On pull-to-refresh, sets TjBaseFragment.pageIndex to 1 so the next rank page replaces the list
 * instead of appending to it. It then reloads through loadContent. An exception from loadContent
 * is printed and dropped, and this listener does not finish the refresh itself.
 */
package com.briroza.ny.main;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class TjRefreshListener implements OnRefreshListener {
    final TjBaseFragment fragment;

    TjRefreshListener(TjBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.pageIndex = 1;
        try {
            fragment.loadContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
