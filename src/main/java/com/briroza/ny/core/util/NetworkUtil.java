/*
 * Reports whether the device has a connected active network, and starts the asynchronous city-name
 * request whose reply goes to the caller's callback. isAvailable only forwards to isConnected, and
 * request only forwards to execute.
 */
package com.briroza.ny.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briroza.ny.core.http.HttpClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Network state checks and the city-name (cname) lookup sent before user requests.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as not connected,
        // so neither case throws.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        return isConnected(context);
    }

    /** Asks the server for the caller's city; the reply is {"code":1,"cname":"..."}. */
    public static void execute(Callback cb) {
        // The reply is handed unparsed to the callback, and the "cname" tag lets this request be
        // referred to by tag through OkHttpUtils.
        OkHttpUtils.get().url(HttpClient.BASE_URL + "app/cname").tag("cname").build().execute(cb);
    }

    public static void request(Callback cb) {
        execute(cb);
    }
}
