/*
 * Base of CSJ express-ad callbacks whose default methods hand on to the next one, so a subclass
 * overrides whichever level of detail it needs. Overriding an earlier link without calling super
 * stops the later links from running.
 */
package com.briroza.ny.core.adv.csj;

import android.view.View;

/**
 * Events of one CSJ express ad. A load or render failure arrives as onAdError(code, msg), then
 * onAdError(), then onAdFailed(); a close chosen by the user as onAdClose(), then onAdClosed(),
 * then onAdDismissed().
 */
public abstract class CsjAdCallback {

    protected void onAdLoaded(View view) {
    }

    protected void onAdClick(View view) {
    }

    protected void onAdSkip() {
    }

    protected void onAdError(int code, String msg) {
        onAdError();
    }

    protected void onAdError() {
        onAdFailed();
    }

    protected void onAdFailed() {
    }

    protected void onAdClose() {
        onAdClosed();
    }

    protected void onAdClosed() {
    }

    protected void onAdDismissed() {
    }
}
