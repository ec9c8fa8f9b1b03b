/*
 * Handles Tencent splash events for SplashActivity. A show or a no-ad result stores flag 0 so the
 * next launch tries CSJ. No ad leaves after 2 seconds. A close leaves at once unless the user
 * clicked the ad and the activity was paused, in which case onResume leaves later.
 */
package com.briroza.app;

import com.briroza.ny.core.adv.tencent.SplashAdManager;
import com.briroza.ny.core.util.CacheStore;

class TencentSplashListener implements SplashAdManager.SplashListener {

    final SplashActivity activity;

    TencentSplashListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAd() {
        CacheStore.put(activity.getApplicationContext(), "splash_ad_flag", 0);
        activity.delayJump(2000);
    }

    @Override
    public void onClick() {
        if (!activity.clickedAd) {
            activity.clickedAd = true;
        }
    }

    @Override
    public void onClose() {
        if (!activity.clickedAd || !activity.paused) {
            activity.gotoMain();
        }
        // Set after the close check, so onResume can go to the main screen once the user returns
        // from the ad.
        activity.adClosed = true;
    }

    @Override
    public void onShow() {
        CacheStore.put(activity.getApplicationContext(), "splash_ad_flag", 0);
    }
}
