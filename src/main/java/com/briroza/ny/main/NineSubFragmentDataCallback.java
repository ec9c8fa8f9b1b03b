/*
 * Loads pages of ZtkBean items from a JSON string into NineSubFragment's list, keeping server
 * order. Page 1 replaces the list, later pages append, and pageNo advances only after a page has
 * been added. onError shows state 11 only when nothing is listed and then stops both spinners.
 * onData sends parse errors to that same onError.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.ZtkBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.List;

import okhttp3.Call;

class NineSubFragmentDataCallback extends SimpleStringCallback {

    final NineSubFragment fragment;

    NineSubFragmentDataCallback(NineSubFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onError(Call call, Exception e, int errorCode) {
        // Any exception thrown while updating the fragment's views is swallowed, so reporting an
        // error does not itself throw.
        try {
            if(fragment.items == null || fragment.items.size() <= 0){
                fragment.showState(0,11,"");
            }
            fragment.mRefreshLayout.finishRefresh();
            fragment.mRefreshLayout.finishLoadMore();
        }catch (Exception ignored){}
    }

    @Override
    public void onData(String result) {
        try {
            List<ZtkBean> beans = JSON.parseArray(result, ZtkBean.class);
            // A null or empty page leaves items and pageNo as they are but still falls through to
            // stop the refresh and load-more spinners.
            if (beans != null && beans.size() > 0) {
                if (fragment.pageNo == 1) {
                    fragment.items = beans;
                    fragment.adapter.setNewData(fragment.items);
                } else {
                    fragment.items.addAll(beans);
                    fragment.adapter.notifyDataSetChanged();
                }
                if(fragment.items == null || fragment.items.size() <= 0){
                    onError(null,null, -1);
                    return;
                }else{
                    // For example, pageNo 2 becomes 3 after the second page has been added.
                    fragment.pageNo++;
                }
            }
            fragment.mRefreshLayout.finishRefresh();
            fragment.mRefreshLayout.finishLoadMore();

        }catch (Exception e){
            e.printStackTrace();
            // A parse error takes the same path as a network error: the empty state if nothing is
            // listed, then the spinners stop.
            onError(null,e, -1);
        }
    }
}
