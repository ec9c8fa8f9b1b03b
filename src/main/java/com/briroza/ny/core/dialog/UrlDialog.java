/*
 * Shows the keyword in dlg_keyword unchanged. dlg_ok reaches onClick with tag 0, and the close
 * button cancels, reaching onClose.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;
import android.widget.TextView;

import com.briroza.app.R;

/**
 * Offers a search for the keyword found on the clipboard.
 */
public class UrlDialog extends PopupDialog {

    public UrlDialog(Context context, String keyword) {
        super(context, R.layout.dialog_url);
        ((TextView) findViewById(R.id.dlg_keyword)).setText(keyword);
        bindClick(R.id.dlg_ok, 0);
        bindClose(R.id.dlg_close);
    }
}
