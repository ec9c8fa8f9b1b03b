/*
 * Three chains of hooks: a load runs onAdLoaded, showView, setContentView and then
 * onAdvViewLoaded; a close runs onAdClosed, hideView, clearContentView and then onClear; an error
 * runs onAdError and then onAdFailed.
 */
package com.briroza.ny.core.ad;

import android.view.View;

/**
 * Receives a loaded ad view, its close and its failure. Each hook hands on to the next name, so a
 * subclass may override whichever of them it uses.
 */
public class OverlayCallback {

    /**
     * A subclass that overrides an early hook without calling super stops the later ones in its
     * chain from running.
     */
    public void onAdLoaded(View view) {
        showView(view);
    }

    public void showView(View view) {
        setContentView(view);
    }

    public void setContentView(View view) {
        onAdvViewLoaded(view);
    }

    public void onAdvViewLoaded(View view) {
    }

    public void onAdClosed() {
        hideView();
    }

    public void hideView() {
        clearContentView();
    }

    public void clearContentView() {
        onClear();
    }

    public void onClear() {
    }

    public void onAdError(int code, String msg) {
        onAdFailed(code, msg);
    }

    public void onAdFailed(int code, String msg) {
    }
}
