/*
 * Wraps Glide calls. One overload turns four flags into RequestOptions for a URL; the other loads
 * a drawable resource with Glide's defaults.
 */
package com.briroza.ny.core.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads goods images into image views with Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String url, boolean centerCrop, boolean fade,
                            boolean memoryCache, boolean diskCache, ImageView view) {
        // With memoryCache false the memory cache is skipped, and with diskCache false nothing is
        // stored on disk; diskCache true leaves the choice to Glide's AUTOMATIC strategy.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(!memoryCache)
                .diskCacheStrategy(diskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (!fade) {
            // With fade false, Glide runs no animation when the image arrives.
            options = options.dontAnimate();
        }
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void load(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }
}
