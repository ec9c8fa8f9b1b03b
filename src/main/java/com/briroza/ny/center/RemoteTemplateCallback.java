/*
 * Handles the remote template download: a parsed reply is stored as the fragment's templateData
 * and either drives updateHeaderItems directly or falls back to loadLocalTemplate, which also runs
 * on a network error.
 */
package com.briroza.ny.center;

import android.text.TextUtils;

import com.briroza.ny.core.util.CommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程模板加载
 */
class RemoteTemplateCallback extends StringCallback {

    final MyBaseFragment fragment;

    RemoteTemplateCallback(MyBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        // An empty body stores nothing and loads neither template.
        if (!TextUtils.isEmpty(response)) {
            try {
                CommonUtils.log("rid:" + CommonUtils.getRid());

                // templateData is replaced even when the local template is then chosen.
                fragment.templateData = new JSONObject(response);

                // 如果未达到版本要求，使用本地模板
                if (!fragment.templateData.has("versionCode")
                        || fragment.templateData.getInt("versionCode") > 6116) {
                    // For example a versionCode of 6000 keeps the remote template, while 7000 or a
                    // missing key selects the local one.
                    fragment.loadLocalTemplate();
                } else {
                    // 使用远程模板
                    CommonUtils.log("使用远程模板 = " + fragment.templateData.getString("templateName"));
                    fragment.updateHeaderItems();
                }
            } catch (JSONException e) {
                // Malformed JSON or a wrongly typed field: the local template is used.
                e.printStackTrace();
                fragment.loadLocalTemplate();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        CommonUtils.log("远程模板加载失败");
        // 使用本地模板
        fragment.loadLocalTemplate();
    }
}
