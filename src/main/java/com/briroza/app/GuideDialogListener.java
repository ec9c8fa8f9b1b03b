/*
 * Handles clicks in MainActivity's first-use guide dialog: it opens a bundled HTML page in
 * H5Activity with a link and a title, leaves the app, or records consent and hands back to
 * MainActivity's permission flow.
 */
package com.briroza.app;

import android.content.Intent;
import android.view.View;

import com.briroza.detail.H5Activity;
import com.briroza.ny.core.dialog.GuideDialog;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.core.view.popup.PopupListener;

/**
 * The view tag picks the action: 0 opens the user agreement, 1 the privacy page, 2 exits the
 * process, 3 records acceptance and retries permissions. Other tags do nothing.
 */
class GuideDialogListener implements PopupListener {

    final MainActivity activity;
    final GuideDialog dialog;

    GuideDialogListener(MainActivity activity, GuideDialog dialog) {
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
        // The tag must be a non-null Integer, or this cast throws.
        int tag = (int) v.getTag();
        // Left unassigned here; the compiler accepts their use below because every case that falls
        // through assigns both and every other case returns.
        Intent intent;
        String title;
        switch (tag) {
            case 0:
                intent = new Intent(activity.getApplicationContext(), H5Activity.class);
                // Both pages are files in the app's assets; only the path and the title differ
                // between the two cases.
                intent.putExtra("link", "file:////android_asset/announce.html");
                title = "用户协议";
                break;
            case 1:
                intent = new Intent(activity.getApplicationContext(), H5Activity.class);
                intent.putExtra("link", "file:////android_asset/private.html");
                title = "隐私政策";
                break;
            case 2:
                dialog.dismiss();
                // This ends the whole process, not just this activity.
                System.exit(0);
                return;
            case 3:
                // Acceptance is stored before permissions are requested again.
                CacheStore.put(activity, "user_argument", true);
                dialog.dismiss();
                activity.retryPermissions();
                return;
            default:
                return;
        }
        // Only the two page cases reach here, so intent and title are always set.
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
