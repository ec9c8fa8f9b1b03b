/*
 * Forwards debounced clicks from the agreement view to onClicked, the same method the back, login
 * and clear views reach.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced bridge for RegisterActivity's agreement view; accepted clicks go to onClicked.
 */
class RegisterArgumentClickListener extends DebouncingOnClickListener {
    final RegisterActivity_ViewBinding binding;
    final RegisterActivity activity;

    RegisterArgumentClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed through, so onClicked can tell which of its bound views was tapped.
        activity.onClicked(view);
    }
}
