/*
 * Shows the stored user's nickname and phone, opens the change screen from a row, and turns the
 * bottom button into log in or log out depending on whether a user is stored. showUser rereads the
 * user from UserManager and caches it in user. onClick picks its branch from that field, so
 * showUser must run before any click is handled: initViews calls it once, and onActivityResult
 * calls it again after each return. The changed flag only goes from false to true, and back
 * reports it.
 */
package com.briroza.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.manager.UserManager;

/**
 * The user's data, each row opening SettingChangeActivity, and log in / log out. Back returns 900
 * (state: data changed, login: log in asked); logging out returns 999 with logout.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three rows share one click handler. Only the password row is told apart later, so any
     * row added here opens the change screen as type 1.
     */
    private static final int[] ROWS = {R.id.setting_nickname_row, R.id.setting_phone_row, R.id.setting_psw_row};

    private UserManager userManager;
    private UserBean user;
    private boolean changed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        userManager = new UserManager();
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        for (int row : ROWS) findViewById(row).setOnClickListener(this);
        showUser();
    }

    private void showUser() {
        // Cached for onClick. When it is null, the texts below are empty and the button shows the
        // log-in label.
        user = userManager.getUser();
        ((TextView) findViewById(R.id.setting_nickname)).setText(user == null ? "" : user.getNickname());
        ((TextView) findViewById(R.id.setting_phone)).setText(user == null ? "" : user.getPhone());
        ((TextView) findViewById(R.id.setting_logout)).setText(user == null ? R.string.screens_login : R.string.screens_logout);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_back) {
            onBackPressed();
        } else if (id == R.id.setting_logout) {
            Intent intent = new Intent();
            // With no user the button reads log in, so nothing is cleared and the caller is only
            // asked to log in.
            if (user == null) {
                intent.putExtra("login", true);
                setResult(900, intent);
            } else {
                // userManager.onUserFailed runs before the 999 result is set and before the screen
                // finishes.
                userManager.onUserFailed();
                intent.putExtra("logout", true);
                setResult(999, intent);
            }
            finish();
        } else if (user != null) {
            // Nickname and phone are changed together (type 1), the password alone (type 2).
            Intent intent = new Intent(this, SettingChangeActivity.class);
            intent.putExtra("type", id == R.id.setting_psw_row ? 2 : 1);
            // 3004 is the request code. onActivityResult does not check it, so any return from the
            // change screen counts as a change.
            startActivityForResult(intent, 3004);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set whatever the result code or data, so backing out of the change screen without saving
        // still reports state as true later.
        changed = true;
        showUser();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("state", changed);
        // 900 is also the code of the log-in request, and the caller tells the two apart by the
        // extra: state here, login there.
        setResult(900, intent);
        finish();
    }
}
