/*
 * Collects static helpers that mostly use the application context from BaseApplication: logging
 * under one tag, toasts, switches and ids kept through CacheStore, package and network info, date,
 * number and digest formats, a countdown Observable, and starting browser, store and web-page
 * intents. Several methods are plain aliases that forward to another one, so behaviour changes
 * belong in the method they forward to.
 */
package com.briroza.ny.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.briroza.detail.H5Activity;
import com.briroza.ny.core.base.BaseApplication;
import com.briroza.ny.core.net.AbstractLoadCallback;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Static helpers of the app: logging, toasts, stored switches, app info, formats and links.
 */
public final class CommonUtils {

    private static final String TAG = "briroza";
    /**
     * Base of the school page links returned by the getters at the end.
     */
    private static final String H5_BASE = "https://h5.shop.example/webview/";

    private CommonUtils() {
    }

    /**
     * Used wherever a caller gives no context, so the application must already be created.
     */
    private static Context app() {
        return BaseApplication.getAppContext();
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        i(msg);
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void showToast(String msg) {
        Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(String msg) {
        showToast(msg);
    }

    public static boolean isEmpty(String s) {
        // The text "null" counts as empty as well as null and "".
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static void saveAdSwitch(Context context, int value) {
        CacheStore.put(context, "ad_switch", value);
    }

    /**
     * A missing switch reads as 0.
     */
    public static int getAdSwitch(Context context) {
        return CacheStore.getInt(context, "ad_switch");
    }

    public static int getAdState(Context context) {
        return getAdSwitch(context);
    }

    public static void saveShowFlag(Context context, int value) {
        CacheStore.put(context, "show_flag", value);
    }

    public static int getDetailMode(Context context) {
        return CacheStore.getInt(context, "show_flag");
    }

    /** The rebate switch is the show flag that the server sends at start. */
    public static boolean isFanliEnabled() {
        // Only a stored show flag of exactly 1 turns this on; missing or any other value means
        // off.
        return getDetailMode(app()) == 1;
    }

    public static boolean isRebateEnabled() {
        return isFanliEnabled();
    }

    /**
     * Reads the CHANNEL meta-data of the app's manifest entry and returns it as text.
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = app().getPackageManager()
                    .getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            logError("channel: " + e);
        }
        // Returned when the meta-data is absent or reading it fails.
        return "official";
    }

    /**
     * Any failure to read package info gives 0, so getAppVersion then returns "0".
     */
    public static int getVersionCode() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppVersion() {
        return String.valueOf(getVersionCode());
    }

    public static String getTemplateSuffix() {
        return getAppVersion();
    }

    /**
     * Made once as a random UUID with dashes removed, 32 hex characters, then stored, so later
     * calls return the same id.
     */
    public static String getClientId() {
        String id = CacheStore.getString(app(), "client_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            CacheStore.putString(app(), "client_id", id);
        }
        return id;
    }

    public static String getRid() {
        return getClientId();
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // Falls back to the stored client id when the system gives no id.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? getClientId() : id;
    }

    /**
     * Returns 0 with no connected network, 1 on Wi-Fi and 2 on any other connected type.
     */
    public static int getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static String getDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String formatNow(String pattern) {
        return getDate(pattern);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** date is "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd". */
    public static boolean isPastDate(String date) {
        // Strings longer than 10 characters are read with the time part; shorter ones as a date
        // only, taken as midnight.
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            // A string that does not parse gives false, as does a time not before now.
            return d != null && d.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isUrl(String s) {
        // The trimmed text must start with http, https, ftp or file followed by "://" and contain
        // no whitespace.
        return s != null && Pattern.matches("^(https?|ftp|file)://\\S+$", s.trim());
    }

    public static boolean matches(String regex, String s) {
        return s != null && Pattern.matches(regex, s);
    }

    public static String digest(String s) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // The signum 1 keeps the digest positive and %032x pads with zeros, so the result is
            // always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            // On failure the input is returned as it was.
            return s;
        }
    }

    public static float alphaOf(int alpha) {
        // Clamps to 0 to 255 and scales to 0 to 1, so 128 gives about 0.502 and 300 gives 1.0.
        return Math.max(0, Math.min(255, alpha)) / 255f;
    }

    public static int dpToPx(Context context, double dp) {
        // Adds 0.5 before the cast to round: 10 dp at density 2.75 is 27.5 and becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Reads the value's text as a double, so 3 gives "3.00"; text that is not a number throws
     * NumberFormatException.
     */
    public static String formatNumber(Object value) {
        return String.format(Locale.CHINA, "%.2f", Double.parseDouble(String.valueOf(value)));
    }

    public static String formatAmount(Object value) {
        return formatNumber(value);
    }

    /**
     * 1999 cents gives "19.99".
     */
    public static String formatMoney(long cents) {
        return String.format(Locale.CHINA, "%.2f", cents / 100.0);
    }

    /**
     * Counts in units of ten thousand with one decimal: 12345 gives "1.2".
     */
    public static String formatCount(int count) {
        return String.format(Locale.CHINA, "%.1f", count / 10000.0);
    }

    /**
     * Keeps whole groups of size items only, so a grid of that many columns ends on a full row.
     */
    public static JSONArray groupItems(JSONArray items, int size) throws JSONException {
        JSONArray result = new JSONArray();
        // Drops the remainder: 10 items with size 3 keep the first 9; size 0 throws
        // ArithmeticException.
        int count = items.length() - items.length() % size;
        for (int i = 0; i < count; i++) {
            result.put(items.get(i));
        }
        return result;
    }

    /**
     * Reads the whole asset into memory, or returns an empty array and logs when it cannot be
     * read.
     */
    public static byte[] readLocalFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Loops until read signals the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            logError("readLocalFile " + name + ": " + e);
            return new byte[0];
        }
    }

    /**
     * Counts down from seconds: onSuccess gets the seconds left on each tick, onStart runs when
     * the count has ended.
     */
    public static Observable<Long> countdown(long seconds, AbstractLoadCallback<Long> callback) {
        // Ticks start at once on the main thread; take(seconds + 1) with seconds minus tick gives
        // 3, 2, 1, 0 for seconds 3, and nothing runs until the caller subscribes.
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds + 1)
                .map(tick -> seconds - tick)
                .doOnNext(callback::onSuccess)
                .doOnComplete(() -> {
                    // onStart comes before onComplete once the last tick has passed.
                    callback.onStart();
                    callback.onComplete();
                });
    }

    /**
     * Only NameNotFoundException means not installed; other errors are not caught.
     */
    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /**
     * The label is only logged; the package goes into a market details URI.
     */
    public static void openMarket(Context context, String label, String pkg) {
        log("openMarket " + label);
        openBrowser(context, "market://details?id=" + pkg);
    }

    /**
     * Sends title and link as extras to the given page; newPage is not read.
     */
    public static void openWebPage(Context context, Class<?> page, String title, String link, boolean newPage) {
        Intent intent = new Intent(context, page);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        start(context, intent);
    }

    /**
     * An empty link opens nothing.
     */
    public static void openLink(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        openWebPage(context, H5Activity.class, "", link, true);
    }

    private static void start(Context context, Intent intent) {
        // Starting from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A missing handler or other start failure is only logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            logError("start " + intent + ": " + e);
        }
    }

    /**
     * Each of these school links is H5_BASE plus a fixed page path.
     */
    public static String getSaveMoneyLink() {
        return H5_BASE + "school/save.html";
    }

    public static String getEarnMoneyLink() {
        return H5_BASE + "school/earn.html";
    }

    public static String getWithdrawLink() {
        return H5_BASE + "school/withdraw.html";
    }

    public static String getOrderNumberLink() {
        return H5_BASE + "school/order.html";
    }
}
