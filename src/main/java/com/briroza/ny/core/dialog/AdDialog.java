/*
 * Builds the exit popup from dialog_ad and tags its two buttons for the listener. Callers can put
 * one ad view into the dlg_ad frame or clear it.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.briroza.app.R;

/**
 * Exit popup hosting an ad view: tag 0 stays in the app, tag 1 leaves it.
 */
public class AdDialog extends PopupDialog {

    final FrameLayout adContainer;

    public AdDialog(Context context) {
        super(context, R.layout.dialog_ad);
        adContainer = findViewById(R.id.dlg_ad);
        bindClick(R.id.dlg_cancel, 0);
        bindClick(R.id.dlg_ok, 1);
    }

    public void addAdView(View view) {
        hostAd(adContainer, view);
    }

    public void removeAdView() {
        adContainer.removeAllViews();
    }
}
