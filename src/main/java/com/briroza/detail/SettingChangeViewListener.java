/*
 * Stores a SettingChangeActivity_ViewBinding and its SettingChangeActivity, and sends each click
 * that gets through ButterKnife's debounce check to SettingChangeActivity.onClick with the clicked
 * view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingChangeViewListener extends DebouncingOnClickListener {

    final SettingChangeActivity_ViewBinding binding;
    final SettingChangeActivity activity;

    SettingChangeViewListener(SettingChangeActivity_ViewBinding binding, SettingChangeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
