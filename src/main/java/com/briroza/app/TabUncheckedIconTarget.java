/*
 * A Glide target for one unchecked-state tab icon, storing it in the shared icon arrays and then
 * asking MainActivity whether every icon is in.
 */
package com.briroza.app;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Unchecked-state icons go 5 slots after the checked ones, so index 2 lands in slot 7. The index
 * plus 5 must stay within tabIcons.
 */
class TabUncheckedIconTarget extends SimpleTarget<Drawable> {

    final MainActivity activity;
    final int index;

    TabUncheckedIconTarget(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The log prints the slot number, not the tab index.
        CommonUtils.log("加载uncheckIconUrl " + "完成 index=" + (index + 5));
        MainActivity.tabIcons[index + 5] = resource;
        // The loaded flag uses the same offset as tabIcons, so checkIconsReady sees both halves in
        // one array.
        activity.iconLoaded[index + 5] = true;
        activity.checkIconsReady();
    }
}
