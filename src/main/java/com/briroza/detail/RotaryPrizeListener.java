/*
 * Handles the prize dialog for one CopPrize on the rotary screen. When the prize has a non-empty
 * curl, its button opens CVideoActivity for a result with request code 4001, passing that value as
 * the url extra. The dialog is dismissed either way, and closing it only dismisses it.
 */
package com.briroza.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briroza.ny.core.adv.csj.CVideoActivity;
import com.briroza.ny.core.bean.rotary.CopPrize;
import com.briroza.ny.core.dialog.PrizeDialog;
import com.briroza.ny.core.view.popup.PopupListener;

class RotaryPrizeListener implements PopupListener {

    final LuckyRotaryActivity activity;
    final CopPrize prize;
    final PrizeDialog dialog;

    RotaryPrizeListener(LuckyRotaryActivity activity, CopPrize prize, PrizeDialog dialog) {
        this.activity = activity;
        this.prize = prize;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View v) {
        // A null or empty curl skips the video screen.
        if (!TextUtils.isEmpty(prize.getCurl())) {
            Intent intent = new Intent(activity, CVideoActivity.class);
            intent.putExtra("url", prize.getCurl());
            activity.startActivityForResult(intent, 4001);
        }
        dialog.dismiss();
    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }
}
