package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.adv.csj.CsjAdCallback;

/**
 * Forwards ad events to SubFragment's detail dialog: a loaded view is shown there, and a close or
 * a failure hides it. Each override calls super first. detailDialog must be non-null whenever an
 * event fires.
 */
class SubFragmentAdListener extends CsjAdCallback {
    final SubFragment fragment;

    SubFragmentAdListener(SubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onAdLoaded(View v) {
        super.onAdLoaded(v);
        fragment.detailDialog.showAd(v);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        fragment.detailDialog.hideAd();
    }

    @Override
    protected void onAdFailed() {
        super.onAdFailed();
        fragment.detailDialog.hideAd();
    }
}
