package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.adv.csj.CsjAdCallback;

/**
 * Shows a loaded ad through the activity's detailDialog and hides it on close or dismiss.
 */
class MaterialActivityAdListener extends CsjAdCallback {

    final MaterialActivity activity;

    MaterialActivityAdListener(MaterialActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onAdLoaded(View view) {
        super.onAdLoaded(view);
        this.activity.detailDialog.showAd(view);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        this.activity.detailDialog.hideAd();
    }

    @Override
    protected void onAdDismissed() {
        super.onAdDismissed();
        this.activity.detailDialog.hideAd();
    }
}
