/*
 * Shows the app name and the installed version name formatted into a string resource; the back
 * view finishes the screen.
 */
package com.briroza.detail;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.briroza.ny.core.base.BaseActivity;

/**
 * About: the app's name and version.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.info_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.info_name)).setText(R.string.my_app_name);
        try {
            // The version is read from this app's own package. If the lookup throws, the version
            // text keeps whatever the layout gave it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.info_version)).setText(getString(R.string.screens_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
