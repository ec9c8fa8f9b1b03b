/*
 * Builds the addresses of the app's web pages: two fixed paths under one base, and a page whose
 * query carries the logged-in user's pid, token and install channel.
 */
package com.briroza.ny.core.util;

import android.content.Context;
import android.net.Uri;

import com.briroza.ny.core.bean.user.UserBean;

/**
 * Addresses of the app's H5 pages.
 */
public final class UrlConfig {

    private static final String H5_BASE = "https://h5.shop.example/webview/";
    private static final String FREE_URL = "https://h5.shop-portal.example/mfc";

    private UrlConfig() {
    }

    public static String getPddUrl() {
        return H5_BASE + "pdd/";
    }

    public static String getMiaoshaUrl() {
        return H5_BASE + "miaosha/";
    }

    /**
     * The free-draw page for a logged-in user: the user's id and token go in the query.
     */
    public static String buildUrl(Context context, UserBean user) {
        // user must not be null. Uri.Builder encodes each appended value, so reserved characters
        // in the pid or token stay intact.
        return Uri.parse(FREE_URL).buildUpon()
                .appendQueryParameter("pid", user.getPid())
                .appendQueryParameter("utoken", user.getUtoken())
                .appendQueryParameter("channel", CommonUtils.getChannel())
                .build().toString();
    }
}
