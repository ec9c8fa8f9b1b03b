/*
 * Wraps one private SharedPreferences file named "cache_store": typed puts choose the editor
 * method by the value's boxed type, gets return fixed defaults when a key is missing, and every
 * write uses apply. Any context works because the application context is always taken.
 */
package com.briroza.ny.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the app, kept in one SharedPreferences file.
 */
public final class CacheStore {

    private static final String NAME = "cache_store";

    private CacheStore() {
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context means the same file is reached whichever context the
        // caller has.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    /**
     * Integer, Long, Boolean and Float keep their type; anything else, a Double included, is
     * stored as its toString text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value goes to putString as null, which SharedPreferences treats as removing
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    /**
     * A missing key gives 0; a key stored with another type throws ClassCastException.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * Missing keys give null, which callers here treat as not set.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * Missing keys read as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * Removes the key with the same background write as put.
     */
    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
