/*
 * Ties ad events to an AdDialog: each overridden hook runs the superclass handling first and only
 * then changes the dialog.
 */
package com.briroza.app;

import android.view.View;

import com.briroza.ny.core.adv.csj.CsjAdCallback;
import com.briroza.ny.core.dialog.AdDialog;

/**
 * Keeps the dialog's ad view in step with the ad: a click hands the view to the dialog, and skip
 * or close removes it.
 */
class ExitAdRenderCallback extends CsjAdCallback {

    final MainActivity activity;
    final AdDialog dialog;

    ExitAdRenderCallback(MainActivity activity, AdDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onAdClick(View view) {
        super.onAdClick(view);
        dialog.addAdView(view);
    }

    @Override
    protected void onAdSkip() {
        super.onAdSkip();
        // Skip and close end the same way, so the dialog holds no ad view after either.
        dialog.removeAdView();
    }

    @Override
    protected void onAdClose() {
        super.onAdClose();
        dialog.removeAdView();
    }
}
