/*
 * Checks each edit of RegisterActivity's password against a pattern, stores the result in
 * passwordValid, and then has the activity refresh its register button.
 */
package com.briroza.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.briroza.ny.core.util.CommonUtils;

class RegisterPasswordPatternWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPasswordPatternWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The lookaheads require a total length of 6 to 16 plus at least one digit and one ASCII
        // letter: abc123 matches, while abcdef and 123456 do not.
        String pswRegex = "(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$";
        if (CommonUtils.matches(pswRegex, s.toString())) {
            activity.passwordValid = true;
        } else {
            activity.passwordValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged, so the button update sees the new passwordValid.
        activity.updateRegisterButton();
    }
}
