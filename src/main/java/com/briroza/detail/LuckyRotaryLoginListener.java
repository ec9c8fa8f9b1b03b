/*
 * Reacts to the login dialog on the rotary screen. Its action button starts LoginActivity for a
 * result with request code 3006. Both that button and the close action dismiss the dialog, and
 * onShow does nothing.
 */
package com.briroza.detail;

import android.content.Intent;
import android.view.View;

import com.briroza.ny.core.dialog.LoginDialog;
import com.briroza.ny.core.view.popup.PopupListener;

class LuckyRotaryLoginListener implements PopupListener {

    final LuckyRotaryActivity activity;
    final LoginDialog dialog;

    LuckyRotaryLoginListener(LuckyRotaryActivity activity, LoginDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivityForResult(intent, 3006);
        dialog.dismiss();
    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }
}
