/*
 * A Glide target for one checked-state tab icon; together with TabUncheckedIconTarget it fills
 * MainActivity's icon slots and calls the same readiness check after each load.
 */
package com.briroza.app;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Stores a checked-state tab icon at its own index, marks it loaded, then lets MainActivity check
 * whether all icons are ready.
 */
class TabIconTarget extends SimpleTarget<Drawable> {

    final MainActivity activity;
    final int index;

    TabIconTarget(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        CommonUtils.log("加载iconUrl " + index + "完成 index=" + index);
        // tabIcons is static, so the drawable outlives this activity instance.
        MainActivity.tabIcons[index] = resource;
        // The flag is set before the check so this slot already counts as loaded; index must be
        // valid for both tabIcons and iconLoaded.
        activity.iconLoaded[index] = true;
        activity.checkIconsReady();
    }
}
