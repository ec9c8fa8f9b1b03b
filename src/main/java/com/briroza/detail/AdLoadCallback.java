/*
 * Routes the overlay ad's loaded view and its clear event to DetailActivity's advContent
 * container.
 */
package com.briroza.detail;

import android.view.View;

import com.briroza.ny.core.ad.OverlayCallback;

/**
 * Puts the recommend ad of the detail header into advContent, on its background; a closed ad
 * empties it again.
 */
class AdLoadCallback extends OverlayCallback {

    final DetailActivity activity;

    AdLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdvViewLoaded(View view) {
        // If advContent is null, the loaded view is dropped.
        if (activity.advContent != null) {
            // Old views are removed first so the container holds one ad at a time.
            activity.advContent.removeAllViews();
            activity.advContent.addView(view);
            activity.bindShopBackground();
        }
    }

    @Override
    public void onClear() {
        if (activity.advContent != null) {
            activity.advContent.removeAllViews();
        }
    }
}
