/*
 * Only dlg_ok reaches onClick, with tag 0; the close button cancels, which reaches onClose.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;

import com.briroza.app.R;

/**
 * Asks the user to log in: the button reaches the listener, close dismisses.
 */
public class LoginDialog extends PopupDialog {

    public LoginDialog(Context context) {
        super(context, R.layout.dialog_login);
        bindClick(R.id.dlg_ok, 0);
        bindClose(R.id.dlg_close);
    }
}
