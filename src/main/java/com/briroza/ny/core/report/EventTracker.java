/*
 * Builds each stat event as a GET URL on "stat/event" with type, code and value plus client id and
 * channel, then sends it with HttpClient.get. When a send fails, its URL is appended to a
 * newline-separated queue kept in CacheStore, and sync later takes the whole queue, clears it and
 * sends every URL again. All the public methods only pick the type, code and value.
 */
package com.briroza.ny.core.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.briroza.ny.core.base.BaseApplication;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Sends app events to the server's stat endpoint. An event that fails to send is kept and sent
 * again by {@link #sync(Context)}.
 */
public final class EventTracker {

    /**
     * The CacheStore key of the failed-URL queue, one URL per line.
     */
    private static final String QUEUE = "stat_queue";

    private EventTracker() {
    }

    public static void track(Context context, int event) {
        send(context, "event", String.valueOf(event), "");
    }

    public static void track(Context context, int event, int action) {
        send(context, "event", String.valueOf(event), String.valueOf(action));
    }

    public static void track(Context context, String sid, String link) {
        send(context, "link", sid, link);
    }

    public static void report(Context context, String sid, String link) {
        track(context, sid, link);
    }

    public static void trackEvent(Context context, int event) {
        track(context, event);
    }

    public static void onEvent(Context context, int action) {
        send(context, "ware_popup", String.valueOf(action), "");
    }

    public static void trackGuidePopup(Context context, int action) {
        send(context, "guide_popup", String.valueOf(action), "");
    }

    public static void trackSearchPopup(Context context, int action) {
        send(context, "search_popup", String.valueOf(action), "");
    }

    public static void logDetailOpen(Context context, String sid) {
        send(context, "detail", sid, "");
    }

    public static void logCouponClick(Context context, String sid) {
        send(context, "coupon", sid, "");
    }

    /** Sends again the events that failed before. */
    public static void sync(Context context) {
        // Nothing happens when the queue is missing or empty.
        String queue = CacheStore.getString(context, QUEUE);
        if (TextUtils.isEmpty(queue)) {
            return;
        }
        // The queue is cleared before resending, so a URL that fails again is queued once from its
        // new failure and not kept twice.
        CacheStore.remove(context, QUEUE);
        // URLs can be split on newlines because the query parameters are encoded by Uri.Builder
        // and hold no raw line breaks; empty lines are skipped.
        for (String url : queue.split("\n")) {
            if (!TextUtils.isEmpty(url)) {
                post(context, url);
            }
        }
    }

    /**
     * Null code or value is sent as an empty parameter; client id and channel are added to every
     * event.
     */
    static void send(Context context, String type, String code, String value) {
        String url = Uri.parse(HttpClient.BASE_URL + "stat/event").buildUpon()
                .appendQueryParameter("type", type)
                .appendQueryParameter("code", code == null ? "" : code)
                .appendQueryParameter("value", value == null ? "" : value)
                .appendQueryParameter("cid", CommonUtils.getClientId())
                .appendQueryParameter("channel", CommonUtils.getChannel())
                .build().toString();
        // The application context is used in both cases, so the pending failure callback never
        // holds an activity.
        post(context == null ? BaseApplication.getAppContext() : context.getApplicationContext(), url);
    }

    /**
     * Shared by send and sync, so a resent URL that fails is queued again in the same way.
     */
    private static void post(Context context, String url) {
        HttpClient.get(url, new SimpleStringCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                CommonUtils.logError("stat failed: " + url);
                // Reads the queue at failure time and appends, for example "a" plus a new url "b"
                // gives "a\nb".
                String queue = CacheStore.getString(context, QUEUE);
                CacheStore.putString(context, QUEUE, TextUtils.isEmpty(queue) ? url : queue + "\n" + url);
            }
        });
    }
}
