/*
 * Reports the keyword popup's show, close and click to two trackers and, on click, opens
 * SearchActivity with the keyword in the extra named keyword.
 */
package com.briroza.app;

import android.content.Intent;
import android.view.View;

import com.briroza.detail.SearchActivity;
import com.briroza.ny.core.dialog.UrlDialog;
import com.briroza.ny.core.report.ActionTracker;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.view.popup.PopupListener;

/**
 * Popup listener for the keyword dialog. Each callback pairs an event code with the keyword so
 * that show, close and click can be counted apart.
 */
class KeywordDialogListener implements PopupListener {

    final MainActivity activity;
    final String keyword;
    final UrlDialog dialog;

    /**
     * The keyword is fixed for the listener's life, so each popup needs its own listener.
     */
    KeywordDialogListener(MainActivity activity, String keyword, UrlDialog dialog) {
        this.activity = activity;
        this.keyword = keyword;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {
        // The two trackers number the same event differently: show sends 1 and 2, close 5 and 4,
        // click 3 and 3.
        EventTracker.trackSearchPopup(activity.getApplicationContext(), 1);
        ActionTracker.trackSearchKeyword(2, keyword);
    }

    @Override
    public void onClose() {
        EventTracker.trackSearchPopup(activity.getApplicationContext(), 5);
        ActionTracker.trackSearchKeyword(4, keyword);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before tracking and navigation, so the popup is not left over
        // the search screen opened below.
        dialog.dismiss();
        EventTracker.trackSearchPopup(activity.getApplicationContext(), 3);
        ActionTracker.trackSearchKeyword(3, keyword);

        // The intent is built on the application context but started from the activity, so it
        // opens in the activity's own task.
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), SearchActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }
}
