/*
 * Builds on WareDialog's layout constructor, so dialog_product must hold every id WareDialog fills
 * plus dlg_ad. The ok listener set here replaces the one bindClick set, so that button never
 * reaches the PopupListener.
 */
package com.briroza.ny.core.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.briroza.app.R;
import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.bean.WareBean;

/**
 * Quick view of a ware with room for an ad; the button opens the detail screen.
 */
public class ProductDialog extends WareDialog {

    final FrameLayout adContainer;

    public ProductDialog(Context context, WareBean ware) {
        super(context, ware, R.layout.dialog_product);
        adContainer = findViewById(R.id.dlg_ad);
        findViewById(R.id.dlg_ok).setOnClickListener(v -> {
            // Uses dismiss rather than cancel, so leaving for the detail screen does not fire
            // onClose. The ware travels to the detail screen as a fastjson string under "data".
            dismiss();
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(ware));
            context.startActivity(intent);
        });
    }

    public void showDialog() {
        show();
    }

    public void showAd(View view) {
        hostAd(adContainer, view);
        adContainer.setVisibility(View.VISIBLE);
    }

    public void hideAd() {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
    }
}
