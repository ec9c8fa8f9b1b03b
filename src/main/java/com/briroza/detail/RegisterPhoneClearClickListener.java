/*
 * Forwards debounced clicks from the clear views to RegisterActivity.onClicked, one instance per
 * view.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced bridge for RegisterActivity's phone- and password-clear views; accepted clicks go to
 * onClicked.
 */
class RegisterPhoneClearClickListener extends DebouncingOnClickListener {
    final RegisterActivity_ViewBinding binding;
    final RegisterActivity activity;

    RegisterPhoneClearClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Both clear views arrive here, and onClicked receives the actual view that was tapped.
        activity.onClicked(view);
    }
}
