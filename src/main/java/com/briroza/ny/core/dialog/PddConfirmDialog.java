/*
 * Neither button dismisses the dialog itself, so the listener decides when it goes. Back still
 * cancels it and reaches onClose.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;

import com.briroza.app.R;
import com.briroza.ny.core.view.popup.PopupListener;

/**
 * Asks before opening Pinduoduo: tag 1 goes on, tag 2 declines; the listener acts on both.
 */
public class PddConfirmDialog extends PopupDialog {

    public PddConfirmDialog(Context context) {
        super(context, R.layout.dialog_confirm2);
        bindClick(R.id.dlg_ok, 1);
        bindClick(R.id.dlg_cancel, 2);
    }

    public void setCallback(PopupListener listener) {
        setListener(listener);
    }
}
