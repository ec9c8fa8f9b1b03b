/*
 * Keeps one list of beans of type T as a JSON array under the key "list" in a SharedPreferences
 * file named by the subclass. findAll parses the list anew on each call and save writes the whole
 * list back. observe registers the loader as the change listener and delivers the current list at
 * once; after that each write to the key calls findAll again and passes the result on, until close
 * unregisters.
 */
package com.briroza.ny.core.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseApplication;

import java.util.List;

import io.realm.RealmResults;

/**
 * Loads a list of one bean type kept as JSON in the app storage, and tells an observer each time
 * the stored list changes.
 */
public abstract class BaseLoader<T> implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Called with the full list each time, not just the changed items.
     */
    public interface OnChangeListener<T> {
        void onChange(RealmResults<T> results);
    }

    /**
     * One key per store file; subclasses differ only by store name.
     */
    private static final String KEY = "list";

    private final SharedPreferences prefs;
    private final Class<T> type;
    /**
     * Only one observer; a second observe call replaces the first.
     */
    private OnChangeListener<T> listener;

    protected BaseLoader(String storeName, Class<T> type) {
        this.prefs = BaseApplication.getAppContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
        this.type = type;
    }

    /**
     * Returns an empty list, never null, when nothing is stored yet.
     */
    public RealmResults<T> findAll() {
        RealmResults<T> results = new RealmResults<>();
        String json = prefs.getString(KEY, null);
        if (!TextUtils.isEmpty(json)) {
            results.addAll(JSON.parseArray(json, type));
        }
        return results;
    }

    /**
     * Replaces the whole stored list; apply writes in the background, and change listeners on the
     * file are then called.
     */
    public void save(List<T> items) {
        prefs.edit().putString(KEY, JSON.toJSONString(items)).apply();
    }

    public void observe(OnChangeListener<T> listener) {
        this.listener = listener;
        // Registers this loader itself, so only one registration exists per loader however often
        // observe is called.
        prefs.registerOnSharedPreferenceChangeListener(this);
        // The observer gets the current list right away, before any change.
        listener.onChange(findAll());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys in the same file are ignored, and nothing is sent after close has cleared the
        // listener.
        if (listener != null && KEY.equals(key)) {
            listener.onChange(findAll());
        }
    }

    /**
     * Must be called to end observation, or the loader stays registered with the preferences file.
     */
    public void close() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        listener = null;
    }
}
