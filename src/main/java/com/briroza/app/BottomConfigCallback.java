/*
 * Handles the online reply for the bottom-bar button template. It takes the "template" array from
 * the JSON and skips all work when that array matches the template the activity already holds.
 * Otherwise it rewrites the activity's btmJson and bottomButtons, saves the template under
 * "btm_json" through CacheStore, and rebuilds the bar with initBottomBar(true). If filtering
 * leaves no buttons, btmJson is emptied both in memory and in the cache. A parse failure goes to
 * onError, which only logs, so the bar keeps what it already shows.
 */
package com.briroza.app;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.BottomButtonBean;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.core.util.CommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BottomConfigCallback extends StringCallback {

    final MainActivity activity;

    BottomConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        // A screen closed before the answer has no bar left to build.
        if (activity.isDestroyed()) return;
        // An empty response clears the stored template and its buttons, so the bottom bar reloads
        // without one.
        if (TextUtils.isEmpty(response)) {
            activity.btmJson = "";
            activity.bottomButtons.clear();
            CacheStore.putString(activity, "btm_json", "");
            activity.initBottomBar(true);
            return;
        }

        CommonUtils.e("加载线上btm_icon配置");

        try {
            JSONObject obj = new JSONObject(response);
            JSONArray templates = obj.getJSONArray("template");
            String templateJson = templates.toString();
            // The arrays are compared as serialized text, so a reply identical to the last applied
            // template returns here without clearing, caching or rebuilding anything.
            if (activity.btmJson != null && activity.btmJson.equals(templateJson)) {
                CommonUtils.e("不重复加载");
                return;
            }

            activity.btmJson = templateJson;

            activity.bottomButtons.clear();
            // filterShownButtons decides which parsed buttons stay, and its result replaces the
            // list outright, which is why the next line also checks it for null.
            activity.bottomButtons = activity.filterShownButtons(JSON.parseArray(templateJson, BottomButtonBean.class));

            if (activity.bottomButtons != null && activity.bottomButtons.size() != 0) {
                CommonUtils.e("缓存图片并使用");
                CacheStore.putString(activity, "btm_json", activity.btmJson);
                activity.initBottomBar(true);

            } else {
                CommonUtils.e("删除本地缓存图片，使用默认按钮");
                activity.btmJson = "";
                CacheStore.putString(activity, "btm_json", "");
                activity.initBottomBar(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Malformed JSON or a missing "template" key takes the same log-only path as a network
            // error; id -2 is passed only from here.
            onError(null, e, -2);
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        CommonUtils.e("无线上btm_icon配置，使用本地缓存图片");
    }
}
