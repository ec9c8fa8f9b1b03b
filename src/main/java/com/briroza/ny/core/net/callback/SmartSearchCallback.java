/*
 * Handles both search result shapes. When search_type is 2, the data object is parsed into a
 * SmartSearchBean for onSmartBean, with result as the total. Any other value uses total_results
 * and a result_list parsed into SearchBean objects for onSearchList. Both paths call onTotal and
 * onResultListRaw first. Failures reach onFailure with the error code, 1 for empty content, or 0
 * for exceptions.
 */
package com.briroza.ny.core.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.SearchBean;
import com.briroza.ny.core.bean.SmartSearchBean;
import com.briroza.ny.core.net.BaseStringCallback;

import java.util.List;

public class SmartSearchCallback extends BaseStringCallback<SmartSearchBean> {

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
            if (searchType == 2) {
                // On this branch the total comes from the result field, not total_results.
                int total = jo.getIntValue("result");

                onTotal(total);

                String data = jo.getString("data");

                onResultListRaw(data);

                SmartSearchBean bean = JSON.parseObject(data, SmartSearchBean.class);
                // Only a null bean fails here; an empty object still reaches onSmartBean.
                if (bean == null) {
                    onFailure(1, new Exception("bean is null"));
                } else {
                    onSmartBean(bean);
                }
            } else {
                // A missing search_type reads as 0 and lands on this branch.
                int total = jo.getIntValue("total_results");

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
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    public void onSearchList(List<SearchBean> list) {

    }

    public void onSmartBean(SmartSearchBean bean) {
    }

    public void onResultListRaw(String data) {
    }

    public void onTotal(int total) {
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
    }

    @Override
    public void onSuccess(String json) {
    }
}
