/*
 * Runs the smart-search GET against "tb/smartSearch", passing the query text and a page flag, and
 * gives the reply to the caller's callback.
 */
package com.briroza.ny.core.net.api;

import com.briroza.ny.core.http.HttpClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The smart search: resolves a pasted link or text to one product, or else to a list of hits.
 */
public final class H5Api {

    private H5Api() {
    }

    public static void request(String q, boolean page, Callback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("q", q == null ? "" : q);
        // The boolean goes out as "1" for true and "0" for false, and a null query as an empty
        // string.
        params.put("page", page ? "1" : "0");
        // All calls share the tag "smartSearch".
        OkHttpUtils.get().url(HttpClient.BASE_URL + "tb/smartSearch").params(params).tag("smartSearch").build().execute(cb);
    }
}
