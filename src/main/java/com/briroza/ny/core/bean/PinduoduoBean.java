/*
 * Holds one item with its price, discount and rate as longs rather than text, so they need no
 * parsing; the class has plain accessors only.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * A Pinduoduo goods item; prices in cents, promotion_rate in per mille.
 */
public class PinduoduoBean implements Serializable {
    private String goods_id;
    private String goods_name;
    private String goods_thumbnail_url;
    /**
     * With the units the class comment gives, the after-coupon price is (min_group_price −
     * coupon_discount) / 100: 1990 and 500 give 1490 cents, or 14.90.
     */
    private long min_group_price;
    private long coupon_discount;
    /**
     * On the same units, 1490 cents at a rate of 50 gives 1490 × 50 / 1000 = 74.5 cents.
     */
    private long promotion_rate;
    private String sales_tip;
    /**
     * opt_id is an int while WareBean.optId is a String, so copying it across needs
     * String.valueOf.
     */
    private int opt_id;
    private String opt_name;

    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_thumbnail_url() { return goods_thumbnail_url; }
    public void setGoods_thumbnail_url(String goods_thumbnail_url) { this.goods_thumbnail_url = goods_thumbnail_url; }
    public long getMin_group_price() { return min_group_price; }
    public void setMin_group_price(long min_group_price) { this.min_group_price = min_group_price; }
    public long getCoupon_discount() { return coupon_discount; }
    public void setCoupon_discount(long coupon_discount) { this.coupon_discount = coupon_discount; }
    public long getPromotion_rate() { return promotion_rate; }
    public void setPromotion_rate(long promotion_rate) { this.promotion_rate = promotion_rate; }
    public String getSales_tip() { return sales_tip; }
    public void setSales_tip(String sales_tip) { this.sales_tip = sales_tip; }
    public int getOpt_id() { return opt_id; }
    public void setOpt_id(int opt_id) { this.opt_id = opt_id; }
    public String getOpt_name() { return opt_name; }
    public void setOpt_name(String opt_name) { this.opt_name = opt_name; }
}
