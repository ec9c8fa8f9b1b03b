/*
 * Puts the prize text into dlg_name. dlg_ok reaches onClick with tag 0, and the close button
 * cancels, reaching onClose.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;
import android.widget.TextView;

import com.briroza.app.R;

/**
 * Announces a won prize: the button reaches the listener, close dismisses.
 */
public class PrizeDialog extends PopupDialog {

    public PrizeDialog(Context context, String prize) {
        super(context, R.layout.dialog_prize);
        ((TextView) findViewById(R.id.dlg_name)).setText(prize);
        bindClick(R.id.dlg_ok, 0);
        bindClose(R.id.dlg_close);
    }
}
