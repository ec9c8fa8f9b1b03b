/*
 * Opens another installed app through its launch intent, optionally passing a link as the intent
 * data.
 */
package com.briroza.ny.core.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Starts another installed app by its package name.
 */
public final class AppJumper {

    private AppJumper() {
    }

    /** extra, when given, goes to the app as the intent's data. */
    public static void launchApp(Activity activity, String pkg, String extra) {
        // The launch intent is null when the package is not installed or has no launcher entry,
        // and the call then only logs.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            CommonUtils.logError("no launcher for " + pkg);
            return;
        }
        // An empty extra leaves the intent's data unset.
        if (!TextUtils.isEmpty(extra)) {
            intent.setData(android.net.Uri.parse(extra));
        }
        // Started from the given activity, so no new-task flag is set.
        activity.startActivity(intent);
    }
}
