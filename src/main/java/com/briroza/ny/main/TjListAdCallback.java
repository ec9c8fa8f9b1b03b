/*
 * Routes ad events from CsjAdCallback to TjListFragment's popup. A loaded ad view is shown in the
 * popup, and both close and dismiss hide it. Each handler calls the base class first.
 */
package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.adv.csj.CsjAdCallback;

class TjListAdCallback extends CsjAdCallback {

    final TjListFragment fragment;

    TjListAdCallback(TjListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected void onAdLoaded(View view) {
        super.onAdLoaded(view);
        this.fragment.popup.showAd(view);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        this.fragment.popup.hideAd();
    }

    @Override
    protected void onAdDismissed() {
        super.onAdDismissed();
        // Dismiss is handled the same as close, so the popup hides whichever of the two events
        // ends the ad.
        this.fragment.popup.hideAd();
    }
}
