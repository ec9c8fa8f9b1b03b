/*
 * Holds one list item whose prices and fee arrive as text and whose pictures arrive as one
 * delimited string, and parse turns it into a WareBean. Unlike SearchBean.parse, it adds no https:
 * prefix, has no short-title fallback and does no commission arithmetic.
 */
package com.briroza.ny.core.bean;

import android.text.TextUtils;
import com.briroza.ny.core.util.PriceFormatter;
import java.io.Serializable;
import java.util.Arrays;

/**
 * A "9.9" list item; small_images is a |-separated list.
 */
public class ZtkBean implements Serializable {
    private String num_iid;
    private String title;
    private String pict_url;
    private String small_images;
    private String zk_final_price;
    private String quanhou_jiage;
    private String coupon_info_money;
    private String coupon_start_time;
    private String coupon_end_time;
    private String coupon_click_url;
    private long volume;
    private int user_type;
    private String tkfee3;

    public String getNum_iid() { return num_iid; }
    public void setNum_iid(String num_iid) { this.num_iid = num_iid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPict_url() { return pict_url; }
    public void setPict_url(String pict_url) { this.pict_url = pict_url; }
    public String getSmall_images() { return small_images; }
    public void setSmall_images(String small_images) { this.small_images = small_images; }
    public String getZk_final_price() { return zk_final_price; }
    public void setZk_final_price(String zk_final_price) { this.zk_final_price = zk_final_price; }
    public String getQuanhou_jiage() { return quanhou_jiage; }
    public void setQuanhou_jiage(String quanhou_jiage) { this.quanhou_jiage = quanhou_jiage; }
    public String getCoupon_info_money() { return coupon_info_money; }
    public void setCoupon_info_money(String coupon_info_money) { this.coupon_info_money = coupon_info_money; }
    public String getCoupon_start_time() { return coupon_start_time; }
    public void setCoupon_start_time(String coupon_start_time) { this.coupon_start_time = coupon_start_time; }
    public String getCoupon_end_time() { return coupon_end_time; }
    public void setCoupon_end_time(String coupon_end_time) { this.coupon_end_time = coupon_end_time; }
    public String getCoupon_click_url() { return coupon_click_url; }
    public void setCoupon_click_url(String coupon_click_url) { this.coupon_click_url = coupon_click_url; }
    public long getVolume() { return volume; }
    public void setVolume(long volume) { this.volume = volume; }
    public int getUser_type() { return user_type; }
    public void setUser_type(int user_type) { this.user_type = user_type; }
    public String getTkfee3() { return tkfee3; }
    public void setTkfee3(String tkfee3) { this.tkfee3 = tkfee3; }

    public static WareBean parse(ZtkBean b) {
        // A null item yields null; otherwise a new WareBean is built field by field.
        if (b == null) return null;
        WareBean w = new WareBean();
        w.setSid(b.getNum_iid());
        w.setSname(b.getTitle());
        // pict_url is copied as it is, without the https: prefix that SearchBean.parse adds.
        w.setSicon(b.getPict_url());
        // split takes a regular expression, so | is escaped: a|b|c gives three entries, while null
        // or empty text leaves smallImages unset. Arrays.asList returns a fixed-size list, so
        // adding to it later throws.
        if (!TextUtils.isEmpty(b.getSmall_images())) w.setSmallImages(Arrays.asList(b.getSmall_images().split("\\|")));
        w.setSprice(PriceFormatter.num(b.getZk_final_price()));
        // syprice reads the same zk_final_price as sprice, so the two are always equal here.
        w.setSyprice(PriceFormatter.num(b.getZk_final_price()));
        w.setCoupon(PriceFormatter.num(b.getCoupon_info_money()));
        // fcode is tkfee3 as parsed, with no rate arithmetic.
        w.setFcode(PriceFormatter.num(b.getTkfee3()));
        w.setSales(b.getVolume());
        w.setSsales(String.valueOf(b.getVolume()));
        w.setCouponStartTime(b.getCoupon_start_time());
        w.setCouponEndTime(b.getCoupon_end_time());
        w.setCllink(b.getCoupon_click_url());
        // Only a user_type of 1 gives mtype 1; 0, unset and any other value give 0.
        w.setMtype(b.getUser_type() == 1 ? 1 : 0);
        return w;
    }
}
