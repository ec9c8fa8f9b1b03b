/*
 * Cannot be closed by back or by an outside touch, and no button closes it by itself. The listener
 * must dismiss it after handling tag 2 or 3.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;

import com.briroza.app.R;

/**
 * First-run consent: tag 0 user agreement, 1 privacy policy, 2 decline and exit, 3 accept.
 */
public class GuideDialog extends PopupDialog {

    public GuideDialog(Context context) {
        super(context, R.layout.dialog_guide);
        setCancelable(false);
        bindClick(R.id.dlg_agreement, 0);
        bindClick(R.id.dlg_privacy, 1);
        bindClick(R.id.dlg_cancel, 2);
        bindClick(R.id.dlg_ok, 3);
    }
}
