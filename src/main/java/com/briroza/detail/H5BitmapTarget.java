/*
 * Glide target that passes a loaded bitmap, together with the url it was loaded for, to
 * H5Activity.saveBitmap.
 */
package com.briroza.detail;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briroza.ny.core.util.CommonUtils;

class H5BitmapTarget extends SimpleTarget<Bitmap> {
    final H5Activity activity;
    final String url;

    H5BitmapTarget(H5Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        try {
            // The null check and the catch keep a save problem inside this method. An exception is
            // printed and shown as a failure toast instead of reaching Glide.
            if (resource != null) {
                activity.saveBitmap(resource, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast("保存失败");
        }
    }
}
