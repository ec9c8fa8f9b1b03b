/*
 * Puts a loaded banner view into SubFragment's adContainer and shows it. When the ad closes, it
 * empties the container and hides it. Errors go only to the super class. Both handlers do nothing
 * to the container while adContainer is null.
 */
package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.ad.OverlayCallback;

class SubFragmentBannerCallback extends OverlayCallback {
    final SubFragment fragment;

    SubFragmentBannerCallback(SubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdError(int code, String msg) {
        super.onAdError(code, msg);
    }

    @Override
    public void onAdLoaded(View v) {
        super.onAdLoaded(v);

        if (fragment.adContainer != null) {
            // Clearing first keeps at most one banner in the container when the ad loads more than
            // once.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(v);
            fragment.adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        if (fragment.adContainer != null) {
            fragment.adContainer.removeAllViews();
            fragment.adContainer.setVisibility(View.GONE);
        }
    }
}
