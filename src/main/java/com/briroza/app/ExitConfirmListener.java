/*
 * Listens to MainActivity's exit confirmation dialog; only a click acts, whatever view was
 * clicked, and show and close do nothing.
 */
package com.briroza.app;

import android.view.View;

import com.briroza.ny.core.dialog.ConfirmDialog;
import com.briroza.ny.core.view.popup.PopupListener;

class ExitConfirmListener implements PopupListener {

    final MainActivity activity;
    final ConfirmDialog dialog;

    ExitConfirmListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClose() {
    }

    /**
     * Confirm button: closes the dialog, then finishes MainActivity.
     */
    @Override
    public void onClick(View v) {
        // Closing the dialog first means it is not left open on an activity that is finishing.
        dialog.dismiss();
        activity.finish();
    }
}
