/*
 * Glide applies transform to each decoded bitmap and uses updateDiskCacheKey, equals and hashCode
 * to tell transforms apart. All three depend only on radius.
 */
package com.briroza.ny.core.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image by a radius in pixels.
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radius is truncated to whole pixels, so 7.9 becomes 7.
        return TransformationUtils.roundedCorners(pool, toTransform, (int) radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Instances with different radii give different keys, so their cached results are kept
        // apart.
        messageDigest.update(("CornerTransform" + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Built from the same text as the disk key, so equal radii give equal hashes.
        return ("CornerTransform" + radius).hashCode();
    }
}
