/*
 * Forwards debounced clicks from the back view to RegisterActivity.onClicked.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced bridge for RegisterActivity's back view; accepted clicks go to onClicked.
 */
class RegisterBackClickListener extends DebouncingOnClickListener {
    final RegisterActivity_ViewBinding binding;
    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only while DebouncingOnClickListener's shared flag is set, so a second tap before
        // the posted reset does nothing.
        activity.onClicked(view);
    }
}
