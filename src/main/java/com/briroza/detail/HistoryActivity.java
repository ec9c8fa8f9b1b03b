/*
 * Reuses CollectActivity's list but keeps only wares marked as browsed, under the history title.
 */
package com.briroza.detail;

import com.briroza.ny.core.bean.WareBean;

/**
 * The products browsed in DetailActivity, listed like the collected ones.
 */
public class HistoryActivity extends CollectActivity {

    @Override
    protected boolean accepts(WareBean ware) {
        return ware.isBrowsed();
    }

    @Override
    protected int getTitleRes() {
        return R.string.screens_history;
    }
}
