/*
 * Forwards the refresh layout's load-more gesture to TjBaseFragment.loadMore with true; the rob
 * callback calls the same method with false once the template is set.
 */
package com.briroza.ny.main;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class TjLoadMoreListener implements OnLoadMoreListener {
    final TjBaseFragment fragment;

    TjLoadMoreListener(TjBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.loadMore(true);
    }
}
