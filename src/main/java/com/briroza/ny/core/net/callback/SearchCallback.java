/*
 * Handles a search response that is valid only when search_type is 1. After the error check, it
 * reports total_results to onTotal, the raw result_list to onResultListRaw, and the parsed
 * SearchBean list to onSearchList, in that order. Any other search_type, an empty list or an
 * exception goes to onFailure.
 */
package com.briroza.ny.core.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.SearchBean;
import com.briroza.ny.core.net.BaseStringCallback;

import java.util.List;

public class SearchCallback extends BaseStringCallback<SearchBean> {

    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try {
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1, new Exception("response data is null"));
                return;
            }

            JSONObject jo = JSON.parseObject(response);

            int error = jo.getIntValue("error");
            String msg = jo.getString("msg");
            if (error != 0) {
                onFailure(error, new Exception(msg));
                return;
            }

            int searchType = jo.getIntValue("search_type");
            // Any other value, including a missing one read as 0, fails with the message
            // "searchType=2.".
            if (searchType == 1) {
                int total = jo.getIntValue("total_results");

                // onTotal fires before the list is checked, so a subclass can receive a total even
                // when the call then fails.
                onTotal(total);

                String data = jo.getString("result_list");

                onResultListRaw(data);

                List<SearchBean> list = JSON.parseArray(data, SearchBean.class);
                // Code 1 here covers both a missing result_list and an empty one.
                if (list == null || list.size() <= 0) {
                    onFailure(1, new Exception("data is null"));
                } else {
                    onSearchList(list);
                }
            } else {
                onFailure(1, new Exception("searchType=2."));
            }
        } catch (Exception e) {
            // Exceptions, including any thrown from the hooks, are printed and then reported with
            // code 0.
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    @Override
    public void onSuccess(String json) {

    }

    public void onSearchList(List<SearchBean> list) {
        // not usable on this class itself; throws a NullPointerException
        throw null;
    }

    public void onResultListRaw(String data) {
    }

    public void onTotal(int total) {
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
        // not usable on this class itself; throws a NullPointerException
        throw null;
    }
}
