/*
 * Shows the message text in dlg_message. Only confirm reaches onClick; cancel goes through
 * cancel() and so reaches onClose instead.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;
import android.widget.TextView;

import com.briroza.app.R;

/**
 * A message with cancel (closes) and confirm (tag 1, reaches the listener).
 */
public class ConfirmDialog extends PopupDialog {

    public ConfirmDialog(Context context, String message) {
        super(context, R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dlg_message)).setText(message);
        bindClick(R.id.dlg_ok, 1);
        bindClose(R.id.dlg_cancel);
    }
}
