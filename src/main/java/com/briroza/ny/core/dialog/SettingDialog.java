/*
 * dlg_ok reaches onClick with tag 0; the close button cancels and reaches onClose.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;

import com.briroza.app.R;

/**
 * Start-up popup pointing at the usage guide: the button reaches the listener, close dismisses.
 */
public class SettingDialog extends PopupDialog {

    public SettingDialog(Context context) {
        super(context, R.layout.dialog_setting);
        bindClick(R.id.dlg_ok, 0);
        bindClose(R.id.dlg_close);
    }
}
