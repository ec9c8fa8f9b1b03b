/*
 * Fills the image, name, after-coupon price and coupon text from the ware, then binds the shared
 * buttons. The package-private constructor lets a subclass swap in its own layout with the same
 * ids.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroza.app.R;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.util.PriceFormatter;
import com.bumptech.glide.Glide;

/**
 * Shows a ware found on the clipboard: the button reaches the listener, close dismisses.
 */
public class WareDialog extends PopupDialog {

    public WareDialog(Context context, WareBean ware) {
        this(context, ware, R.layout.dialog_ware);
    }

    WareDialog(Context context, WareBean ware, int layout) {
        super(context, layout);
        // Glide loads sicon asynchronously, so the image may appear after the dialog is already
        // visible.
        Glide.with(context).load(ware.getSicon()).into((ImageView) findViewById(R.id.dlg_image));
        ((TextView) findViewById(R.id.dlg_name)).setText(ware.getSname());
        float coupon = ware.getCoupon();
        ((TextView) findViewById(R.id.dlg_price)).setText("券后价￥"
                + PriceFormatter.format(PriceFormatter.subtract(ware.getSprice(), coupon)));
        TextView couponText = findViewById(R.id.dlg_coupon);
        // A coupon of 0 or less hides the coupon line; the price line still passes that coupon to
        // PriceFormatter.subtract.
        if (coupon > 0f) {
            couponText.setText("￥" + PriceFormatter.format(coupon) + "元优惠券");
        } else {
            couponText.setVisibility(View.GONE);
        }
        bindClick(R.id.dlg_ok, 0);
        bindClose(R.id.dlg_close);
    }
}
