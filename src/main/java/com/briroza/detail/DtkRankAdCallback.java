/*
 * Reacts to ad events on the rank list screen through the activity's adManager. A loaded ad view
 * is handed to onAdClick, while an error or a dismissal asks for a reload. Each override calls the
 * base callback first.
 */
package com.briroza.detail;

import android.view.View;

import com.briroza.ny.core.adv.csj.CsjAdCallback;

class DtkRankAdCallback extends CsjAdCallback {

    final DtkRankListActivity activity;

    DtkRankAdCallback(DtkRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onAdLoaded(View v) {
        super.onAdLoaded(v);
        activity.adManager.onAdClick(v);
    }

    @Override
    protected void onAdError() {
        super.onAdError();
        activity.adManager.reload();
    }

    @Override
    protected void onAdDismissed() {
        super.onAdDismissed();
        activity.adManager.reload();
    }
}
