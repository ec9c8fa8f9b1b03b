/*
 * Places a loaded overlay ad into MaterialFragment's headerView and shows it, then empties and
 * hides the header when the ad closes. Both steps are skipped while headerView is null.
 */
package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.ad.OverlayCallback;

class MaterialFragmentAdCallback extends OverlayCallback {

    final MaterialFragment fragment;

    MaterialFragmentAdCallback(MaterialFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(View view) {
        super.onAdLoaded(view);
        if(this.fragment.headerView != null) {
            // Clearing first leaves only the newest ad in the header.
            this.fragment.headerView.removeAllViews();
            this.fragment.headerView.addView(view);
            this.fragment.headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if(this.fragment.headerView != null) {
            this.fragment.headerView.removeAllViews();
            this.fragment.headerView.setVisibility(View.GONE);
        }
    }
}
