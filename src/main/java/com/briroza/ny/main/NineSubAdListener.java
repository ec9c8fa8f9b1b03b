/*
 * Forwards ad events to NineSubFragment's dialog: a loaded ad view is shown in it, and closing or
 * failure both hide it. Each override runs super first. fragment.dialog must be set before any
 * event arrives.
 */
package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.adv.csj.CsjAdCallback;

class NineSubAdListener extends CsjAdCallback {
    final NineSubFragment fragment;

    NineSubAdListener(NineSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onAdLoaded(View v) {
        super.onAdLoaded(v);
        fragment.dialog.showAd(v);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        fragment.dialog.hideAd();
    }

    @Override
    protected void onAdFailed() {
        super.onAdFailed();
        fragment.dialog.hideAd();
    }
}
