/*
 * Shows a loaded ad view inside an optional container and empties that container when the ad is
 * dismissed, calling the base listener first in both callbacks.
 */
package com.briroza.ny.main.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.briroza.ny.core.ad.AdLoadListener;

class AdvContentCallback extends AdLoadListener {
    final AdvContentView contentView;
    final RelativeLayout container;

    AdvContentCallback(AdvContentView view, RelativeLayout container) {
        super();
        this.contentView = view;
        this.container = container;
    }

    @Override
    public void onAdLoaded(View child) {
        super.onAdLoaded(child);

        if (container != null) {
            // Clearing first leaves only the newest ad view in the container; a null container is
            // skipped.
            container.removeAllViews();
            container.addView(child);
        }
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();

        if (container != null) {
            container.removeAllViews();
        }
    }

}
