/*
 * Keeps a running scroll offset on DetailActivity and turns it into a header alpha from 0 to 255.
 */
package com.briroza.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades the title header in while the banner (as high as the list is wide) scrolls away.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final DetailActivity activity;

    RecyclerScrollListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        activity.scrollOffset = Math.max(0, activity.scrollOffset + dy);
        int width = Math.max(1, recyclerView.getWidth());
        // Alpha is offset*255/width, capped at 255; with a width of 1080, an offset of 540 gives
        // 127. The width is at least 1, so a list not yet laid out cannot cause division by zero.
        activity.updateHeaderAlpha(Math.min(255, activity.scrollOffset * 255 / width));
    }
}
