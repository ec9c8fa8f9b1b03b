/*
 * Keeps the first loaded CSJ native express ad on MainActivity as its exit ad. A null or empty
 * list, or an empty-ad result, leaves any earlier exit ad in place.
 */
package com.briroza.app;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briroza.ny.core.adv.csj.ExpressAdLoadCallback;

import java.util.List;

class NativeExpressAdCallback extends ExpressAdLoadCallback {

    final MainActivity activity;

    NativeExpressAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onAdLoaded(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            activity.exitAd = ads.get(0);
        }
    }

    @Override
    protected void onAdEmpty() {
    }
}
