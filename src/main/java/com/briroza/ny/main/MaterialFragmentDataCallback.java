/*
 * Loads pages of TbMaterielBean items from a JSON string into MaterialFragment's list, in shuffled
 * order. Page 1 replaces the list and later pages append to it. pageIndex advances only after a
 * non-empty page. An empty result or a failure shows state 11 when nothing is listed yet, and
 * otherwise ends load-more with no more data.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.TbMaterielBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.Collections;
import java.util.List;

class MaterialFragmentDataCallback extends SimpleStringCallback {

    final MaterialFragment fragment;

    MaterialFragmentDataCallback(MaterialFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
        if(fragment.items != null && fragment.items.size()>0){
            // The refresh layout is stopped only when it is bound, and a null layout skips that
            // step.
            if(fragment.mRefreshLayout != null) {
                fragment.mRefreshLayout.finishLoadMoreWithNoMoreData();
                fragment.mRefreshLayout.finishRefresh();
                fragment.mRefreshLayout.finishLoadMore();
            }
        }else{
            fragment.showState(0,11,"");
        }
    }

    @Override
    public void onData(String result) {
        try {
            List<TbMaterielBean> beans = JSON.parseArray(result, TbMaterielBean.class);
            if(beans != null && beans.size() > 0){
                // Each page is shown in random order.
                Collections.shuffle(beans);
                // pageIndex 1 means a fresh load that replaces items. Any later page is appended
                // and the adapter is told to redraw.
                if(fragment.pageIndex==1){
                    fragment.items = beans;
                    fragment.adapter.setNewData(fragment.items);
                }else{
                    fragment.items.addAll(beans);
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.mRefreshLayout.finishRefresh();
                fragment.mRefreshLayout.finishLoadMore();
                // For example, 2 becomes 3 once the second page has been added.
                fragment.pageIndex++;
            }else{
                if(fragment.items != null && fragment.items.size()>0){
                    fragment.mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    fragment.showState(0,11,"");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // A parse error goes to onError with a null Call and code -1.
            onError(null,e,-1);
        }
    }
}
