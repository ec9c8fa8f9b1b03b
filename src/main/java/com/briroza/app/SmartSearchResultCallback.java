/*
 * Turns the result of a smart search for keyword into a dialog on the activity. A direct product
 * match opens the ware dialog as type 0. A list of similar items opens it as type 1, built from
 * the first entry. A failure falls back to the keyword dialog. Each override calls super before
 * acting.
 */
package com.briroza.app;

import com.briroza.ny.core.bean.SearchBean;
import com.briroza.ny.core.bean.SmartSearchBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.net.callback.SmartSearchCallback;
import com.briroza.ny.core.util.CommonUtils;

import java.util.List;

class SmartSearchResultCallback extends SmartSearchCallback {

    final MainActivity activity;
    final String keyword;

    SmartSearchResultCallback(MainActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(int id, Exception error) {
        super.onFailure(id, error);

        activity.showKeywordDialog(keyword);
    }

    @Override
    public void onSmartBean(SmartSearchBean bean) {
        super.onSmartBean(bean);

        CommonUtils.e("[智能搜索]查询成功！本次搜索直接转链产品");

        WareBean ware = SmartSearchBean.parse(bean);
        activity.showWareDialog(0, ware);
    }

    @Override
    public void onSearchList(List<SearchBean> data) {
        super.onSearchList(data);

        CommonUtils.e("[智能搜索]查询成功！该商品非联盟商品，系统使用它的标题来搜索同类产品");

        // A null or empty list shows no dialog at all.
        if (data != null && data.size() > 0) {
            WareBean ware = SearchBean.parse(data.get(0));
            activity.showWareDialog(1, ware);
        }
    }
}
