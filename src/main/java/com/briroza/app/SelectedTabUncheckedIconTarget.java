package com.briroza.app;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Target for the selected button's unchecked icon. It uses the same offset of 5, so index 0
 * fills slot 5, and it reports to checkIconsReady.
 */
class SelectedTabUncheckedIconTarget extends SimpleTarget<Drawable> {

    final MainActivity activity;
    final int index;

    SelectedTabUncheckedIconTarget(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        CommonUtils.log("加载uncheckIconUrl " + "完成 index=" + (index + 5));
        MainActivity.tabIcons[index + 5] = resource;
        activity.iconLoaded[index + 5] = true;
        activity.checkIconsReady();
    }
}
