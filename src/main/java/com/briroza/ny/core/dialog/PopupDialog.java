/*
 * Subclasses pass a layout, then call bindClick and bindClose for ids in it. The listener field is
 * read on each event, so it may be set or replaced at any time; with no listener set, events are
 * ignored.
 */
package com.briroza.ny.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.briroza.app.R;
import com.briroza.ny.core.view.popup.PopupListener;

/**
 * Common frame of the popups: showing calls onShow, a close button or back calls onClose, and
 * each action button reaches onClick with its Integer tag.
 */
abstract class PopupDialog extends Dialog {

    PopupListener listener;

    PopupDialog(Context context, int layout) {
        super(context, R.style.PopupDialog);
        setContentView(layout);
        setOnShowListener(d -> {
            if (listener != null) listener.onShow();
        });
        setOnCancelListener(d -> {
            if (listener != null) listener.onClose();
        });
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    /**
     * The id must exist in the layout, or setTag throws. The tag is boxed to an Integer, which
     * listeners read back through view.getTag().
     */
    final void bindClick(int id, int tag) {
        View v = findViewById(id);
        v.setTag(tag);
        v.setOnClickListener(view -> {
            if (listener != null) listener.onClick(view);
        });
    }

    final void bindClose(int id) {
        // cancel, unlike dismiss, fires the cancel listener, so close buttons reach onClose.
        findViewById(id).setOnClickListener(v -> cancel());
    }

    static void hostAd(ViewGroup container, View ad) {
        // A view can have only one parent, so the ad is removed from its current parent before
        // addView.
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        container.removeAllViews();
        container.addView(ad);
    }
}
