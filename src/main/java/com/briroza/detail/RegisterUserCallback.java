/*
 * Reacts to saving the registered user: onStart sets registered and leaves the screen, while
 * onError leaves without setting it.
 */
package com.briroza.detail;

import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.net.CallbackAdapter;

/**
 * Marks the registration done once the user is being saved and returns to the caller.
 */
class RegisterUserCallback extends CallbackAdapter<UserBean> {
    final RegisterActivity activity;

    RegisterUserCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Set as soon as saving starts, before its outcome is known.
        activity.registered = true;
        activity.onBackPressed();
    }

    @Override
    public void onError(Throwable e) {
        activity.onBackPressed();
    }
}
