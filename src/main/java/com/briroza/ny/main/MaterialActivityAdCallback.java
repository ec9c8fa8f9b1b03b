/*
 * Places a loaded overlay ad into MaterialActivity's adContainer and clears it when the ad closes.
 * Both steps are skipped while the container is null, and each handler calls the base class first.
 */
package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.ad.OverlayCallback;

class MaterialActivityAdCallback extends OverlayCallback {

    final MaterialActivity activity;

    MaterialActivityAdCallback(MaterialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdFailed(int errorCode, String msg) {
        // A failed load leaves adContainer untouched, so it keeps whatever visibility it had last.
        super.onAdFailed(errorCode, msg);
    }

    @Override
    public void onAdLoaded(View view) {
        super.onAdLoaded(view);
        // Removing the old views first means the container holds only the newest ad view.
        if(activity.adContainer != null) {
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(view);
            activity.adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if(activity.adContainer != null) {
            activity.adContainer.removeAllViews();
            activity.adContainer.setVisibility(View.GONE);
        }
    }
}
