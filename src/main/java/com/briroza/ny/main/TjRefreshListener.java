package com.briroza.ny.main;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d_2;

import org.json.JSONException;

class TjRefreshListener implements d_2 {
    final TjBaseFragment fragment;

    TjRefreshListener(TjBaseFragment dis) {
        fragment = dis;
    }

    /**
     * Resets pageIndex to 1 so the rank callback replaces rankList instead of appending.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        fragment.pageIndex = 1;
        try {
            fragment.loadContent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
