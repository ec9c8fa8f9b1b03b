/*
 * Popup listener for H5Activity. A click opens the stored url in the activity and then reports the
 * action to the given callback; closing or showing the popup does nothing.
 */
package com.briroza.detail;

import android.view.View;

import com.briroza.ny.core.listener.ActionCallback;
import com.briroza.ny.core.view.popup.PopupListener;

class H5ActionCallback implements PopupListener {
    final H5Activity activity;
    final String url;
    final ActionCallback callback;

    H5ActionCallback(H5Activity activity, String url, ActionCallback callback) {
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The url is opened before onAction runs, so the callback sees the page already requested.
        activity.openUrl(url);
        callback.onAction();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onShow() {
    }
}
