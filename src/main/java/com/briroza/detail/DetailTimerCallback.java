package com.briroza.detail;

import com.briroza.ny.core.net.AbstractLoadCallback;

class DetailTimerCallback extends AbstractLoadCallback<Long> {

    final DetailActivity activity;
    final int position;

    DetailTimerCallback(DetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Runs when the countdown ends. Loading is dismissed for every position, but only position 0
     * opens the coupon link.
     */
    @Override
    public void onStart() {
        activity.dismissLoading();
        if (position == 0) {
            activity.openWareLink();
        }
    }

    @Override
    public void onSuccess(Long response) {

    }

    @Override
    public void onComplete() {
    }
}
