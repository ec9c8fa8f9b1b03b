/*
 * Parses a goods-list response into HdkGoodsListDataBean and feeds its rows to the fragment's
 * videoAdapter, keeping a list already on screen when a request fails.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.tk.HdkGoodsListDataBean;

class GoodsListCallback extends SimpleStringCallback {
    private final TjFragment fragment;

    GoodsListCallback(TjFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, Exception e) {
        // A failure with goods already shown leaves them untouched; only with no list yet is the
        // adapter reset to empty.
        if (fragment.goodsList != null && fragment.goodsList.size() > 0) return;
        fragment.videoAdapter.setNewData(null);
    }

    @Override
    public void onRawData(String data) {
        try {
            HdkGoodsListDataBean bean = JSON.parseObject(data, HdkGoodsListDataBean.class);
            // Only a non-empty result replaces goodsList, so an empty answer never wipes rows
            // already shown.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                fragment.goodsList = bean.getData();
                fragment.videoAdapter.setNewData(fragment.goodsList);
            } else {
                if (fragment.goodsList != null && fragment.goodsList.size() > 0) {

                } else {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors take the same path as request failures.
            onFailure(-1, e);
        }
    }
}
