/*
 * Handles the reply of a Pinduoduo goods request for DetailActivity. A reply that parses to null
 * goes to onFailure. If the activity has no ware yet, the goods become a WareBean that is stored
 * on the activity before loadWareDetail runs; otherwise only the thumbnail is passed on as the
 * single detail picture.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.PinduoduoBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Pinduoduo goods: opened by sid alone, it becomes the page's ware; otherwise its picture is
 * shown as the detail picture.
 */
class PddGoodsCallback extends SimpleStringCallback {

    final DetailActivity activity;

    PddGoodsCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(String data) {
        PinduoduoBean goods = JSON.parseObject(data, PinduoduoBean.class);
        if (goods == null) {
            onFailure(-1, null);
        } else if (activity.ware == null) {
            WareBean ware = new WareBean();
            ware.setSid(goods.getGoods_id());
            ware.setSname(goods.getGoods_name());
            ware.setSicon(goods.getGoods_thumbnail_url());
            // Prices are divided by 100, so a min_group_price of 1990 gives 19.9. coupon_discount
            // uses the same scale, and both the current and the original price get the group
            // price.
            ware.setSprice(goods.getMin_group_price() / 100f);
            ware.setSyprice(goods.getMin_group_price() / 100f);
            ware.setCoupon(goods.getCoupon_discount() / 100f);
            ware.setSsales(goods.getSales_tip());
            ware.setOptId(String.valueOf(goods.getOpt_id()));
            ware.setOptName(goods.getOpt_name());
            activity.ware = ware;
            activity.loadWareDetail();
        } else {
            // The singleton list is copied into an ArrayList, so showDetailPics gets a modifiable
            // list.
            activity.showDetailPics(new ArrayList<>(Collections.singletonList(goods.getGoods_thumbnail_url())));
        }
    }

    @Override
    public void onFailure(int code, Exception e) {
        // Once a ware is set the page already has content, so a failure leaves it as it is.
        if (activity.ware == null) {
            activity.showState(0, BaseActivity.STATE_EMPTY, "");
        }
    }
}
