/*
 * Fills OrderListFragment's order list from a response parsed as OrderListBean. A non-empty list
 * replaces fragment.orderList and the adapter data.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.user.OrderBean;
import com.briroza.ny.core.bean.user.OrderListBean;

import java.util.List;

class OrderListCallback extends SimpleStringCallback {
    final OrderListFragment fragment;

    OrderListCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, Exception e) {
        // The empty status with its no-orders message appears only when no orders are held, so an
        // earlier list stays visible after a failed reload.
        if (fragment.orderList == null || fragment.orderList.size() <= 0) {
            fragment.showStatus(0, BaseActivity.STATE_EMPTY, "没有订单记录");
        }
    }

    @Override
    public void onData(String data) {
        OrderListBean orderListBean = JSON.parseObject(data, OrderListBean.class);
        // A null bean, and a null or empty list, are both handled as a failure with code -1.
        if (orderListBean == null) {
            onFailure(-1, null);
            return;
        }
        List<OrderBean> datas = orderListBean.getList();
        if (datas == null || datas.size() <= 0) {
            onFailure(-1, null);
        } else {
            fragment.orderList = datas;
            fragment.orderAdapter.setNewData(fragment.orderList);
        }
    }
}
