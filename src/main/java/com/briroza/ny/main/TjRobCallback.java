/*
 * Last step of the loading chain. It takes the rob response's "data" array and keeps at most four
 * entries in templateArray. It stores them under "rob" in remoteTemplate, fills the local
 * template's "template" array from remoteTemplate and gives that array to engine. loadMore(false)
 * is called afterwards whether or not these JSON steps succeeded.
 */
package com.briroza.ny.main;

import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TjRobCallback extends SimpleStringCallback {
    final TjBaseFragment fragment;

    TjRobCallback(TjBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, Exception err) {
        super.onFailure(code, err);

        fragment.handleLoadError("限时抢购数据加载错误", code, err);
    }

    @Override
    public void onRawData(String data) {
        super.onRawData(data);
        CommonUtils.log("loadRobData() onSuccess:" + data);

        // A JSON error skips fillTemplate and engine.setData.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // A new array on each response, so entries from an earlier load are not carried over.
            fragment.templateArray = new JSONArray();
            // Only the first four items are shown; fewer are shown as they come
            for (int i = 0; i < Math.min(4, jsonArray.length()); i++) {
                fragment.templateArray.put(jsonArray.get(i));
            }
            // Relies on the remoteTemplate created by TjBannerCallback and extended by
            // TjVideoCallback; only JSONException is caught here.
            fragment.remoteTemplate.put("rob", fragment.templateArray);

            fragment.fillTemplate(fragment.remoteTemplate, fragment.localTemplate.getJSONArray("template"));
            // getJSONArray hands back the same array object both times, so setData gets the array
            // exactly as fillTemplate left it.
            fragment.engine.setData(fragment.localTemplate.getJSONArray("template"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.loadMore(false);
    }
}
