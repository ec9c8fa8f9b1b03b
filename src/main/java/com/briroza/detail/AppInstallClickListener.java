/*
 * Handles taps on a popup's buttons, which are told apart by the Integer tag on each button view.
 * Tag 1 opens url through AppLinkUtils when isPddInstalled reports true and otherwise shows a
 * toast. Tag 2 dismisses the dialog.
 */
package com.briroza.detail;

import android.app.Activity;
import android.view.View;

import com.briroza.ny.core.dialog.PddConfirmDialog;
import com.briroza.ny.core.util.AppLinkUtils;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.view.popup.PopupListener;

class AppInstallClickListener implements PopupListener {
    final Activity activity;
    final String url;
    final PddConfirmDialog dialog;
    AppInstallClickListener(Activity activity, String url, PddConfirmDialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The unboxing cast throws a NullPointerException for a view with no tag and a
        // ClassCastException for a tag that is not an Integer.
        int tag = (int) view.getTag();
        switch (tag) {
            case 1:
                if (AppLinkUtils.isPddInstalled(activity)) {
                    AppLinkUtils.openPdd(activity, url);
                    break;
                } else {
                    CommonUtils.showToast("请安装拼多多");
                }
            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {

    }
}
