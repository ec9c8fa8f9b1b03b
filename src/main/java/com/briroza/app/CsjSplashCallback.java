/*
 * Reacts to CSJ splash ad events for SplashActivity. Skipping or finishing the ad both go to the
 * main screen. Showing the ad stores which ad network the next launch should use.
 */
package com.briroza.app;

import com.briroza.ny.core.adv.csj.SplashInteractionCallback;
import com.briroza.ny.core.util.CacheStore;

class CsjSplashCallback extends SplashInteractionCallback {

    final SplashActivity activity;

    CsjSplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart(){
        super.onAdStart();
    }

    @Override
    public void onAdTick(){
        super.onAdTick();
    }

    @Override
    public void onAdShown(){
        super.onAdShown();
        // Stores adFlag + 1. For example, with adFlag 0 it stores 1, so the next launch's
        // checkAdFlag loads the Tencent splash instead.
        CacheStore.put(activity.getApplicationContext(), "splash_ad_flag", activity.adFlag + 1);
    }

    @Override
    public void onAdSkip(){
        super.onAdSkip();
        activity.gotoMain();
    }

    @Override
    public void onAdFinish(){
        super.onAdFinish();
        activity.gotoMain();
    }
}
