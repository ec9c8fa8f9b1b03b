/*
 * Gives SingleAdsorbentListener the geometry of ExchangeActivity's sticky view. It reads the
 * activity's fields on each call, so later changes to the heights or views are picked up.
 */
package com.briroza.detail;

import android.view.View;
import android.view.ViewGroup;

import com.briroza.ny.core.view.adsortbent.SingleAdsorbentListener;

class ExchangeAdsorbentListener extends SingleAdsorbentListener {
    final ExchangeActivity activity;

    ExchangeAdsorbentListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getAdsorbentHeight() {
        // Twice the activity's unit height; with unitHeight 60 the adsorbent height is 120.
        return activity.unitHeight * 2;
    }

    @Override
    public View getAdsorbentView() {
        return activity.adsorbentView;
    }

    @Override
    public int getAdsorbentPosition() {
        // The adsorbent position is fixed at 1 and does not depend on the activity.
        return 1;
    }

    @Override
    public int getTopOffset() {
        // The top offset equals the activity's top bar height.
        return activity.topBarHeight;
    }

    @Override
    public ViewGroup getParentView() {
        return activity.adsorbentContainer;
    }
}
