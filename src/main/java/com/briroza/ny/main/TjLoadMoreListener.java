package com.briroza.ny.main;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;

class TjLoadMoreListener implements b_2 {
    final TjBaseFragment fragment;

    TjLoadMoreListener(TjBaseFragment bs) {
        fragment = bs;
    }

    /**
     * Passes true, whereas TjRobCallback calls loadMore(false).
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        fragment.loadMore(true);
    }
}
