/*
 * Handles the guide popup over MainActivity, sending the user to GuideActivity on click.
 */
package com.briroza.app;

import android.content.Intent;
import android.view.View;

import com.briroza.ny.core.GuideActivity;
import com.briroza.ny.core.dialog.SettingDialog;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.view.popup.PopupListener;

/**
 * Guide popup: showing it reports event 0. A click reports 1, opens GuideActivity and closes the
 * dialog. Closing reports nothing.
 */
class SettingDialogListener implements PopupListener {

    final MainActivity activity;
    final SettingDialog dialog;

    SettingDialogListener(MainActivity activity, SettingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {
        // Event code 0 marks a display; code 1 below marks a click on the same popup.
        EventTracker.trackGuidePopup(activity.getApplicationContext(), 0);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onClick(View v) {
        // The guide screen is requested before the click is reported and the popup dismissed, so
        // the report follows the navigation.
        activity.startActivity(new Intent(activity.getApplicationContext(), GuideActivity.class));
        EventTracker.trackGuidePopup(activity.getApplicationContext(), 1);
        dialog.dismiss();
    }
}
