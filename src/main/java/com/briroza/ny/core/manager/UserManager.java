/*
 * Keeps the logged-in user as JSON under one CacheStore key: getUser reads and parses it on every
 * call, saveUser writes it, and onUserLoaded merges a fresh server copy with the stored one before
 * saving. onUserFailed deletes the key, which from then on makes getUser return null. Each
 * instance holds only the application context, so several instances share the same stored user.
 */
package com.briroza.ny.core.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseApplication;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.net.CallbackAdapter;
import com.briroza.ny.core.util.CacheStore;

/**
 * The logged-in user, kept as JSON in the app storage; no stored user means logged out.
 */
public class UserManager {

    /**
     * The CacheStore key for the user JSON; UserManager reads and writes only through this key.
     */
    private static final String KEY = "login_user";

    /**
     * Taken from the application when the object is built, so the application must already be set
     * up.
     */
    private final Context context = BaseApplication.getAppContext();

    /**
     * Parses anew on each call, so the caller gets a fresh object and changes to it are not stored
     * until saveUser runs.
     */
    public UserBean getUser() {
        String json = CacheStore.getString(context, KEY);
        // A missing or empty value means logged out and gives null.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserBean.class);
    }

    /**
     * The callback is optional; with one, it gets onStart before the write and onNext with the
     * same user after it.
     */
    public void saveUser(UserBean user, CallbackAdapter<UserBean> callback) {
        try {
            if (callback != null) {
                callback.onStart();
            }
            CacheStore.putString(context, KEY, JSON.toJSONString(user));
            if (callback != null) {
                callback.onNext(user);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * The server confirmed the user: the user-info reply gives its ids, phone, WeChat ids and points,
     * and the stored user fills in the rest (nickname, pending points, total, login time).
     */
    public void onUserLoaded(UserBean user) {
        // Read before saving, so the fields below come from the previous login and not from the
        // new reply.
        UserBean old = getUser();
        // On a first login there is no old user, and the reply is saved as it came.
        if (old != null) {
            user.setNickname(old.getNickname());
            user.setWpoints(old.getWpoints());
            user.setAmount(old.getAmount());
            user.setLoginTime(old.getLoginTime());
        }
        // Passes no callback, so a failure to store here is silent.
        saveUser(user, null);
    }

    /** The server no longer knows the user: the stored login is dropped. */
    public void onUserFailed() {
        // The key is removed, so the next getUser returns null.
        CacheStore.remove(context, KEY);
    }

    /**
     * Holds nothing to free; destroy only calls it.
     */
    public void release() {
    }

    public void destroy() {
        release();
    }
}
