/*
 * Checks whether the app with PDD_PACKAGE is installed and opens a web link inside it by rewriting
 * the link onto the app's own scheme. The openPdd variants only forward to openInApp; the install
 * checks all forward to one CommonUtils lookup.
 */
package com.briroza.ny.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens Pinduoduo links in the Pinduoduo app.
 */
public final class AppLinkUtils {

    public static final String PDD_PACKAGE = "com.xunmeng.pinduoduo";
    /**
     * Rewritten links are this prefix plus the path and query of the web link.
     */
    private static final String PDD_SCHEME = "pinduoduo://com.xunmeng.pinduoduo/";

    private AppLinkUtils() {
    }

    public static boolean isInstalled(Context context) {
        return CommonUtils.isAppInstalled(context, PDD_PACKAGE);
    }

    /**
     * isPddInstalled and isAppInstalled give the same answer as isInstalled.
     */
    public static boolean isPddInstalled(Context context) {
        return isInstalled(context);
    }

    public static boolean isAppInstalled(Context context) {
        return isInstalled(context);
    }

    /** A web link keeps its path and query and goes to the app by its own scheme. */
    public static void openInApp(Context context, String link) {
        Uri uri = Uri.parse(link);
        // The leading slash is removed because the scheme prefix already ends in one;
        // "/goods.html" becomes "goods.html".
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath().replaceFirst("^/", "");
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PDD_SCHEME + path + query));
        // Fixing the package means only that app can handle the intent.
        intent.setPackage(PDD_PACKAGE);
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When the app is missing or cannot handle the link, the failure is only logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logError("openInApp " + link + ": " + e);
        }
    }

    public static void openPdd(Context context, String link) {
        openInApp(context, link);
    }

    /**
     * The sid is only logged before the same call as the two-argument form.
     */
    public static void openPdd(Context context, String sid, String link) {
        CommonUtils.log("openPdd sid=" + sid);
        openInApp(context, link);
    }
}
