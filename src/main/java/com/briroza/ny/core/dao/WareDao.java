/*
 * Keeps every ware as a fastjson string under its sid key in the ware_dao preferences file.
 * Updates read a record, change the parsed copy and write it back with save, so of two updates to
 * one sid the last write stays.
 */
package com.briroza.ny.core.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.base.BaseApplication;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.net.CallbackAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores browsed and collected products, one JSON record per sid, in SharedPreferences.
 */
public class WareDao {

    private SharedPreferences prefs = BaseApplication.getAppContext()
            .getSharedPreferences("ware_dao", Context.MODE_PRIVATE);

    public WareBean findBy(String field, String value) {
        if (prefs == null || value == null) return null;
        // Only a sid lookup can use the key directly. Any other field, or a sid not found as a
        // key, falls through to scanning every record.
        String json = "sid".equals(field) ? prefs.getString(value, null) : null;
        if (json != null) return JSON.parseObject(json, WareBean.class);
        for (Object o : prefs.getAll().values()) {
            JSONObject obj = JSON.parseObject(String.valueOf(o));
            // Returns the first match in the map's iteration order, which is unspecified when
            // several records share the value.
            if (value.equals(obj.getString(field))) return obj.toJavaObject(WareBean.class);
        }
        return null;
    }

    /** Every stored product, the latest browsed first. */
    public List<WareBean> findAll() {
        List<WareBean> out = new ArrayList<>();
        if (prefs == null) return out;
        for (Object o : prefs.getAll().values()) out.add(JSON.parseObject(String.valueOf(o), WareBean.class));
        // Compares the text form of dtime in reverse order, so a dtime of 9 sorts before 5.
        Collections.sort(out, (a, b) -> String.valueOf(b.getDtime()).compareTo(String.valueOf(a.getDtime())));
        return out;
    }

    public void save(WareBean ware) {
        if (prefs != null && ware != null && !TextUtils.isEmpty(ware.getSid())) {
            prefs.edit().putString(ware.getSid(), JSON.toJSONString(ware)).apply();
        }
    }

    public void updateCollect(String sid, boolean collected, CallbackAdapter<WareBean> callback) {
        WareBean ware = findBy("sid", sid);
        if (ware != null) {
            ware.setCollected(collected);
            save(ware);
        }
        // The callback runs even when no record exists, and receives null in that case.
        if (callback != null) callback.onNext(ware);
    }

    public void updateLinks(String sid, String shortUrl, String clickUrl, String token) {
        WareBean ware = findBy("sid", sid);
        if (ware == null) return;
        ware.setCrslink(shortUrl);
        ware.setCrllink(clickUrl);
        // Both links are always overwritten, even with null, but a null token keeps the stored
        // one.
        if (token != null) ware.setCrtoken(token);
        save(ware);
    }

    /**
     * Same effect as updateLinks, with url passed as the click URL.
     */
    public void saveLinks(String sid, String shortUrl, String url, String token) {
        updateLinks(sid, shortUrl, url, token);
    }

    public void close() {
        prefs = null;
    }
}
