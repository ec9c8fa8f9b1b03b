/*
 * Receives the remote page template and chooses between it and the local one. A body that parses
 * and has a versionCode in the accepted range is stored as localTemplate, and loadContent starts.
 * In every other case loadLocalTemplate runs: an empty body, a parse error, an out-of-range
 * version or a network error. TjRobCallback later reads this object's "template" array.
 */
package com.briroza.ny.main;

import android.text.TextUtils;

import com.briroza.ny.core.util.CommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class TjRemoteTemplateCallback extends StringCallback {
    final TjBaseFragment fragment;

    TjRemoteTemplateCallback(TjBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty body, or JSON that fails to parse, falls back to the local template.
     */
    @Override
    public void onResponse(String response, int id) {
        if (!TextUtils.isEmpty(response)) {
            try {
                CommonUtils.log("rid:" + CommonUtils.getRid());
                // Stored before the version check, so when the check fails loadLocalTemplate is
                // called with this object still in localTemplate.
                fragment.localTemplate = new JSONObject(response);
                // The remote template is only used for versionCode 6114..6116
                if (fragment.localTemplate.has("versionCode") && fragment.localTemplate.getInt("versionCode") > 6113 && fragment.localTemplate.getInt("versionCode") <= 6116) {
                    CommonUtils.log("使用远程模板 = " + fragment.localTemplate.getString("templateName"));

                    fragment.loadContent();
                } else {
                    fragment.loadLocalTemplate();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.loadLocalTemplate();
            }

        } else {
            fragment.loadLocalTemplate();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        CommonUtils.log("远程模板加载失败");
        fragment.loadLocalTemplate();
    }
}
