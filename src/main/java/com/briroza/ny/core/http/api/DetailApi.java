/*
 * Wraps the detail-page GET requests: each public method picks an endpoint path and its query
 * pairs and hands them to get, which builds the URL from HttpClient.BASE_URL and runs the request
 * through OkHttpUtils with the caller's callback. The reply always goes to that callback; nothing
 * here parses it or keeps state between calls.
 */
package com.briroza.ny.core.http.api;

import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the product detail page: links, details and same-style goods.
 */
public final class DetailApi {

    private DetailApi() {
    }

    /**
     * kv is read as key, value, key, value; each key and value becomes text with String.valueOf,
     * so an int 2 is sent as "2" and a boolean as "true" or "false".
     */
    private static void get(String path, Callback cb, Object... kv) {
        Map<String, String> params = new HashMap<>();
        // Stops at the last full pair, so a trailing key without a value is dropped, and a null
        // value is sent as an empty string rather than "null".
        for (int i = 0; i + 1 < kv.length; i += 2) {
            params.put(String.valueOf(kv[i]), kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        }
        // The path doubles as the request tag, so all calls to one endpoint share a tag.
        OkHttpUtils.get().url(HttpClient.BASE_URL + path).params(params).tag(path).build().execute(cb);
    }

    /** Asks whether the stored user still needs the Pinduoduo authorisation link. */
    public static void fetchUserInfo(Callback cb) {
        // With no stored user both pid and utoken go out empty, so the call still runs when logged
        // out.
        UserBean user = new UserManager().getUser();
        get("pdd/auth", cb, "pid", user == null ? "" : user.getPid(), "utoken", user == null ? "" : user.getUtoken());
    }

    /**
     * For sid "123" this asks BASE_URL + "pdd/link" with the single parameter sid=123.
     */
    public static void fetchPddLink(String sid, Callback cb) {
        get("pdd/link", cb, "sid", sid);
    }

    public static void fetchPddGoods(String sid, Callback cb) {
        get("pdd/goods", cb, "sid", sid);
    }

    public static void fetchTaobaoLink(String sid, Callback cb) {
        get("tb/convert", cb, "sid", sid);
    }

    public static void fetchDtkDetail(String sid, Callback cb) {
        get("dtk/detail", cb, "sid", sid);
    }

    /**
     * Every argument goes out as text, for example page 1, size 20, with_coupon "true".
     */
    public static void searchSameByName(String name, int page, int pageSize, int sort, int optId, boolean withCoupon, Callback cb) {
        get("pdd/search", cb, "keyword", name, "page", page, "size", pageSize, "sort", sort, "opt_id", optId, "with_coupon", withCoupon);
    }
}
