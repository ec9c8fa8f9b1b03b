/*
 * Unlike the other popups it has no listener. A touch outside does not close it, but back still
 * cancels it because it stays cancelable.
 */
package com.briroza.ny.core.dialog;

import android.app.Dialog;
import android.content.Context;

import com.briroza.app.R;

/**
 * A spinner over the screen while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.PopupDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
