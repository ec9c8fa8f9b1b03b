/*
 * Connects the banner library's image-loading hook to Glide, passing whatever the banner holds,
 * such as a URL or a resource id, straight to Glide.load.
 */
package com.briroza.ny.core.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image (a URL or a drawable id) with Glide.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
