/*
 * Adds onAdDismissed, which runs after the base close handling has finished.
 */
package com.briroza.ny.core.ad;

/**
 * An OverlayCallback that also hears a close as onAdDismissed.
 */
public class AdLoadListener extends OverlayCallback {

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        onAdDismissed();
    }

    public void onAdDismissed() {
    }
}
