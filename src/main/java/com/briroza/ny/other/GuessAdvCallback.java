/*
 * Mirrors an overlay ad into GuessFragment's advContent container. After OverlayCallback's own
 * handling, showView replaces the container's contents with the given view and hideView empties
 * it. Both skip the container when it is null.
 */
package com.briroza.ny.other;

import android.view.View;

import com.briroza.ny.core.ad.OverlayCallback;

class GuessAdvCallback
        extends OverlayCallback {
    final GuessFragment fragment;

    GuessAdvCallback(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void hideView() {
        super.hideView();
        if (fragment.advContent != null) {
            fragment.advContent.removeAllViews();
        }
    }

    @Override
    public void showView(View view) {
        super.showView(view);
        if (fragment.advContent != null) {
            // Clearing first keeps at most one ad view in the container across repeated shows.
            fragment.advContent.removeAllViews();
            fragment.advContent.addView(view);
        }
    }
}
