/*
 * Puts a loaded overlay ad into NineSubFragment's headerView and empties the header when the ad
 * closes, doing nothing while headerView is null. Unlike MaterialFragmentAdCallback, it never
 * changes the header's visibility.
 */
package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.ad.OverlayCallback;

class NineSubFragmentAdCallback extends OverlayCallback {

    final NineSubFragment fragment;

    NineSubFragmentAdCallback(NineSubFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(View view) {
        super.onAdLoaded(view);
        if(fragment.headerView != null) {
            fragment.headerView.removeAllViews();
            // The header stays at its current visibility when the ad is added.
            fragment.headerView.addView(view);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if(fragment.headerView != null) {
            fragment.headerView.removeAllViews();
        }
    }
}
