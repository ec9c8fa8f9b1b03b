/*
 * Uses a private preferences file named dtk_dao, opened when the object is built. findDetail reads
 * one goods id's JSON back into a DtkDetailBean. save writes a bean under its goods id, replacing
 * any earlier record for that id.
 */
package com.briroza.ny.core.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseApplication;
import com.briroza.ny.core.bean.convert.DtkDetailBean;

/**
 * Caches DTK goods details, one JSON record per goods id, in SharedPreferences.
 */
public class DtkDao {

    private SharedPreferences prefs = BaseApplication.getAppContext()
            .getSharedPreferences("dtk_dao", Context.MODE_PRIVATE);

    public DtkDetailBean findDetail(String sid) {
        String json = prefs == null || TextUtils.isEmpty(sid) ? null : prefs.getString(sid, null);
        return json == null ? null : JSON.parseObject(json, DtkDetailBean.class);
    }

    public void save(DtkDetailBean bean) {
        if (prefs != null && bean != null && !TextUtils.isEmpty(bean.getGoodsId())) {
            prefs.edit().putString(bean.getGoodsId(), JSON.toJSONString(bean)).apply();
        }
    }

    /**
     * After this call, findDetail returns null and save does nothing for this instance.
     */
    public void close() {
        prefs = null;
    }
}
