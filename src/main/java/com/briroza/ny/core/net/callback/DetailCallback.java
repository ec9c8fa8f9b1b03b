/*
 * Parses a detail response. It checks the error field, passes the data payload raw to onDataRaw,
 * and builds a DtkDetailBean. It then flattens the detailPics array into one comma-joined string
 * of image URLs before calling onDetail. Failures reach onFailure with the envelope's error code,
 * 1 for empty content, or 0 for any exception. All hooks are empty by default.
 */
package com.briroza.ny.core.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.DetailPics;
import com.briroza.ny.core.bean.convert.DtkDetailBean;
import com.briroza.ny.core.net.BaseStringCallback;

import java.util.List;

public class DetailCallback extends BaseStringCallback<DtkDetailBean> {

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

            // The data field is read only after the error check has passed.
            String data = jo.getString("data");

            if (TextUtils.isEmpty(data) || data.equals("null")) {
                onFailure(1, new Exception("data is null"));
                return;
            }

            onDataRaw(data);

            DtkDetailBean bean = JSON.parseObject(data, DtkDetailBean.class);

            // The data is parsed again as a plain object to reach the detailPics array, because
            // the bean stores the flattened string instead of the array.
            List<DetailPics> list = JSON.parseArray(JSON.parseObject(data).getString("detailPics"), DetailPics.class);

            String detailPics = "";
            if (list != null) {
                for (DetailPics dp : list) {
                    // Each image gets a trailing comma; for example, images a and b give "a,b,".
                    // Without a list, the bean keeps whatever detailPics value parsing gave it.
                    detailPics += dp.getImg() + ",";
                }
                bean.setDetailPics(detailPics);
            }

            if (bean != null) {
                onDetail(bean);
            } else {
                onFailure(1, new Exception("bean is null"));
            }
        } catch (Exception e) {
            onFailure(0, e);
        }
    }

    public void onDetail(DtkDetailBean bean) {
    }

    public void onDataRaw(String data) {
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
    }

    @Override
    public void onSuccess(String json) {
    }
}
