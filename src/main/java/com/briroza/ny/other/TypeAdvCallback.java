/*
 * Mirrors an overlay ad into TypeFragment's mAdvContent container. After OverlayCallback's own
 * handling, showView replaces the container's contents with the given view and hideView empties
 * it. Both skip the container when it is null.
 */
package com.briroza.ny.other;

import android.view.View;

import com.briroza.ny.core.ad.OverlayCallback;

class TypeAdvCallback
        extends OverlayCallback {
    final TypeFragment fragment;

    TypeAdvCallback(TypeFragment typeFragment) {
        fragment = typeFragment;
    }

    @Override
    public void hideView() {
        super.hideView();
        if (fragment.mAdvContent != null) {
            fragment.mAdvContent.removeAllViews();
        }
    }

    @Override
    public void showView(View view) {
        super.showView(view);
        if (fragment.mAdvContent != null) {
            // Removing old views first keeps at most one ad in the container after repeated shows.
            fragment.mAdvContent.removeAllViews();
            fragment.mAdvContent.addView(view);
        }
    }
}
