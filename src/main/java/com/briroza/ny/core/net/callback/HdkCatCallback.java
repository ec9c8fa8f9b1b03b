/*
 * Builds a category tree from a response. After the code-1 success check, the raw general_classify
 * array goes to onCategoryRaw. Each entry then becomes an HdkCat holding its numeric cid, its main
 * name, and the info items of all its data groups merged into one sub-category list capped at
 * eight. The result goes to onCategories, or to onFailure when no category was built or anything
 * throws.
 */
package com.briroza.ny.core.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.HdkCat;
import com.briroza.ny.core.bean.HdkSubCat;
import com.briroza.ny.core.net.BaseStringCallback;

import java.util.ArrayList;
import java.util.List;

public class HdkCatCallback extends BaseStringCallback<HdkCat> {

    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try {

            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1, new Exception("response data is null"));
                return;
            }

            JSONObject jo = JSON.parseObject(response);
            int code = jo.getIntValue("code");
            String msg = jo.getString("msg");
            if (code != 1) {
                onFailure(code, new Exception(msg));
                return;
            }

            onCategoryRaw(jo.getString("general_classify"));

            List<HdkCat> cats = new ArrayList<>();

            JSONArray ja = jo.getJSONArray("general_classify");
            for (int i = 0; i < ja.size(); i++) {
                JSONObject obj = ja.getJSONObject(i);
                HdkCat cat = new HdkCat();
                // The cid arrives as a string. A missing or non-numeric value throws, which fails
                // the whole response with code 0 instead of skipping that one category.
                cat.setCid(Integer.parseInt(obj.getString("cid")));

                cat.setMainName(obj.getString("main_name"));

                JSONArray arr = obj.getJSONArray("data");

                List<HdkSubCat> list = new ArrayList<>();

                for (int k = 0; k < arr.size(); k++) {
                    // Each group's info array is appended in order, so all groups of one category
                    // end up in a single flat list.
                    list.addAll(JSON.parseArray(arr.getJSONObject(k).getString("info"), HdkSubCat.class));
                }

                // Removal runs from the last index down to 8 and keeps indices 0–7. For example,
                // 11 items lose indices 10, 9 and 8; working backward keeps the remaining indices
                // stable.
                if (list.size() > 8) {
                    for (int j = (list.size() - 1); j > 7; j--) {
                        list.remove(j);
                    }
                }

                cat.setList(list);

                cats.add(cat);
            }

            // The count is zero only for an empty general_classify array; a missing array throws
            // at ja.size() and is reported with code 0.
            if (cats.size() <= 0) {
                onFailure(1, new Exception("data is null"));
            } else {
                onCategories(cats);
            }

        } catch (Exception e) {
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    public void onCategories(List<HdkCat> cats) {
    }

    public void onCategoryRaw(String data) {
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
    }

    @Override
    public void onSuccess(String json) {
    }
}
