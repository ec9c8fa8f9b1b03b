/*
 * Finishes ShareActivity when any button of the dialog it is attached to is clicked, whatever the
 * button index.
 */
package com.briroza.detail;

import android.content.DialogInterface;

class ShareExitDialogListener implements DialogInterface.OnClickListener {

    final ShareActivity activity;

    ShareExitDialogListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
