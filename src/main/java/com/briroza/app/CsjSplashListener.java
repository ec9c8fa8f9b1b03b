/*
 * Receives the result of loading a CSJ splash ad. On success it binds the ad to the activity's
 * csjCallback and adds the ad's view to the splash container. On error it tries the Tencent splash
 * instead.
 */
package com.briroza.app;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.briroza.ny.core.adv.csj.CsjSplashManager;

class CsjSplashListener implements CsjSplashManager.SplashLoadListener {

    final SplashActivity activity;

    CsjSplashListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashAdLoad(final TTSplashAd ad) {
        CsjSplashManager.getInstance(activity.getApplicationContext()).bindSplashAd(ad, activity.csjCallback);
        activity.splashContainer.addView(ad.getSplashView());
    }

    @Override
    public void onError(int code, String msg) {
        activity.loadTencentSplash();
    }
}
