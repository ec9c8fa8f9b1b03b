/*
 * Marks RegisterActivity's SMS code as valid once it has at least four characters, and asks the
 * activity to refresh its register button after each edit.
 */
package com.briroza.detail;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterLengthWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterLengthWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Three characters leave smsCodeValid false; four or more set it true, and longer input is
        // not rejected here.
        if (s.length() < 4) {
            activity.smsCodeValid = false;
        } else {
            activity.smsCodeValid = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged, so updateRegisterButton sees the new smsCodeValid.
        activity.updateRegisterButton();
    }
}
