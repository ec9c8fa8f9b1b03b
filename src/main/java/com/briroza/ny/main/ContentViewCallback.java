/*
 * Pushes overlay content into the fragment's advContent container after the base OverlayCallback
 * handles it: each new view replaces what the container held, and clearing empties it.
 */
package com.briroza.ny.main;

import android.view.View;

import com.briroza.ny.core.ad.OverlayCallback;

class ContentViewCallback extends OverlayCallback {
    private final TjFragment fragment;

    ContentViewCallback(TjFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // With no advContent container on the fragment, only the superclass receives the view.
        if (fragment.advContent != null) {
            fragment.advContent.removeAllViews();
            fragment.advContent.addView(view);
        }
    }

    @Override
    public void clearContentView() {
        super.clearContentView();
        if (fragment.advContent != null) {
            fragment.advContent.removeAllViews();
        }
    }
}
