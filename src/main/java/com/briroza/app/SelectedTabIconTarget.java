package com.briroza.app;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Stores a loaded checked-state tab icon at its own index and marks it loaded, then asks
 * MainActivity to check whether all icons are ready.
 */
class SelectedTabIconTarget extends SimpleTarget<Drawable> {

    final MainActivity activity;
    final int index;

    SelectedTabIconTarget(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        CommonUtils.log("加载iconUrl " + index + "完成 index=" + index);
        // tabIcons is static, so the drawable outlives this activity instance.
        MainActivity.tabIcons[index] = resource;
        activity.iconLoaded[index] = true;
        activity.checkIconsReady();
    }
}
