/*
 * Handles clicks in MainActivity's exit ad dialog, choosing between showing an exit ad and leaving
 * by the clicked view's tag; show and close events are ignored, and the activity and dialog are
 * fixed at construction.
 */
package com.briroza.app;

import android.view.View;

import com.briroza.ny.core.dialog.AdDialog;
import com.briroza.ny.core.view.popup.PopupListener;

class ExitAdDialogListener implements PopupListener {

    final MainActivity activity;
    final AdDialog dialog;

    ExitAdDialogListener(MainActivity activity, AdDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. Tag 0 loads an exit ad and closes the dialog; any other tag
        // finishes the activity.
        int tag = (int) v.getTag();
        if (tag == 0) {
            activity.loadExitAd();
            dialog.dismiss();
        } else {
            activity.finish();
        }
    }
}
