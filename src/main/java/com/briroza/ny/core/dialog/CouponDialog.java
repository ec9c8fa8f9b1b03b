/*
 * Binds the three channel buttons to tags 0 to 2 and the close button to cancel. setCallback is
 * another name for setListener, so either may be used before or after showing.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;

import com.briroza.app.R;
import com.briroza.ny.core.view.popup.PopupListener;

/**
 * Share channel picker: tag 0 a friend, 1 Moments, 2 save the poster.
 */
public class CouponDialog extends PopupDialog {

    public CouponDialog(Context context) {
        super(context, R.layout.dialog_coupon);
        bindClick(R.id.dlg_friend, 0);
        bindClick(R.id.dlg_moments, 1);
        bindClick(R.id.dlg_save, 2);
        bindClose(R.id.dlg_close);
    }

    public void setCallback(PopupListener listener) {
        setListener(listener);
    }
}
