/*
 * Loads pages of TbMaterielBean items from a JSON string into MaterialActivity's list and drives
 * its refresh layout. Page 1 replaces the list and later pages append to it. pageIndex only moves
 * forward after a non-empty page, so a failed or empty load asks for the same page again. When
 * nothing is listed yet, an empty result or a failure shows the empty state. Otherwise the list
 * stays and load-more is ended with no more data.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.TbMaterielBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.Collections;
import java.util.List;

class MaterialActivityDataCallback extends SimpleStringCallback {

    final MaterialActivity activity;

    MaterialActivityDataCallback(MaterialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
        // Items already on screen are kept. The spinners are stopped and load-more is marked as
        // having no more data.
        if(activity.items != null && activity.items.size()>0){
            activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
            activity.mRefreshLayout.finishRefresh();
            activity.mRefreshLayout.finishLoadMore();
        }else {
            activity.showState(0, BaseActivity.STATE_EMPTY, "");
        }
    }

    @Override
    public void onData(String result) {
        try {
            List<TbMaterielBean> beans = JSON.parseArray(result, TbMaterielBean.class);
            if(beans != null&& beans.size() > 0){
                // Each page is shown in random order.
                Collections.shuffle(beans);
                // pageIndex 1 is a fresh load, so the parsed list becomes the adapter's data. At
                // pageIndex 3, for example, the beans are appended to items and the adapter is
                // told to redraw.
                if(activity.pageIndex==1){
                    activity.items = beans;
                    activity.adapter.setNewData(activity.items);
                }else{
                    activity.items.addAll(beans);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.mRefreshLayout.finishRefresh();
                activity.mRefreshLayout.finishLoadMore();
                // The index advances only after a page was added, e.g. 1 becomes 2 after the first
                // page.
                activity.pageIndex++;
            }else{
                if(activity.items != null && activity.items.size()>0){
                    activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    activity.showState(0, BaseActivity.STATE_EMPTY, "");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // A parse error goes to onError with a null Call and code -1.
            onError(null,e, -1);
        }
    }
}
