/*
 * Holds one search hit as text fields and converts it to a WareBean with parse, which
 * TbMaterielBean and SmartSearchBean reuse. Prices, the coupon and the commission rate arrive as
 * Strings and become floats through PriceFormatter.num. Picture and link values that start with //
 * get an https: prefix from https. SmartSearchBean.parse calls this parse first and then adds its
 * own links, so a change here reaches all three types.
 */
package com.briroza.ny.core.bean;

import android.text.TextUtils;

import com.briroza.ny.core.util.PriceFormatter;
import java.io.Serializable;
import java.util.List;

/**
 * A Taobao search hit (result_list item).
 */
public class SearchBean implements Serializable {
    private String item_id;
    private String title;
    private String short_title;
    private String pict_url;
    private List<String> small_images;
    private String reserve_price;
    private String zk_final_price;
    private String coupon_amount;
    private String coupon_start_time;
    private String coupon_end_time;
    private String coupon_share_url;
    private String url;
    private long volume;
    private int user_type;
    private String commission_rate;
    private String shop_title;

    public String getItem_id() { return item_id; }
    public void setItem_id(String item_id) { this.item_id = item_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getShort_title() { return short_title; }
    public void setShort_title(String short_title) { this.short_title = short_title; }
    public String getPict_url() { return pict_url; }
    public void setPict_url(String pict_url) { this.pict_url = pict_url; }
    public List<String> getSmall_images() { return small_images; }
    public void setSmall_images(List<String> small_images) { this.small_images = small_images; }
    public String getReserve_price() { return reserve_price; }
    public void setReserve_price(String reserve_price) { this.reserve_price = reserve_price; }
    public String getZk_final_price() { return zk_final_price; }
    public void setZk_final_price(String zk_final_price) { this.zk_final_price = zk_final_price; }
    public String getCoupon_amount() { return coupon_amount; }
    public void setCoupon_amount(String coupon_amount) { this.coupon_amount = coupon_amount; }
    public String getCoupon_start_time() { return coupon_start_time; }
    public void setCoupon_start_time(String coupon_start_time) { this.coupon_start_time = coupon_start_time; }
    public String getCoupon_end_time() { return coupon_end_time; }
    public void setCoupon_end_time(String coupon_end_time) { this.coupon_end_time = coupon_end_time; }
    public String getCoupon_share_url() { return coupon_share_url; }
    public void setCoupon_share_url(String coupon_share_url) { this.coupon_share_url = coupon_share_url; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getVolume() { return volume; }
    public void setVolume(long volume) { this.volume = volume; }
    public int getUser_type() { return user_type; }
    public void setUser_type(int user_type) { this.user_type = user_type; }
    public String getCommission_rate() { return commission_rate; }
    public void setCommission_rate(String commission_rate) { this.commission_rate = commission_rate; }
    public String getShop_title() { return shop_title; }
    public void setShop_title(String shop_title) { this.shop_title = shop_title; }

    /**
     * Only a value beginning with // is changed, with https: put in front of the two slashes; null
     * and every other string are returned unchanged.
     */
    static String https(String s) {
        return s != null && s.startsWith("//") ? "https:" + s : s;
    }

    /**
     * Returns null for a null hit; otherwise it builds a new WareBean and leaves the hit
     * unchanged.
     */
    public static WareBean parse(SearchBean b) {
        if (b == null) return null;
        WareBean w = new WareBean();
        w.setSid(b.getItem_id());
        // Falls back to the full title when short_title is null or empty.
        w.setSname(TextUtils.isEmpty(b.getShort_title()) ? b.getTitle() : b.getShort_title());
        w.setSicon(https(b.getPict_url()));
        // The list reference is shared, not copied, so later changes to the list show in both
        // beans.
        w.setSmallImages(b.getSmall_images());
        // price and coupon are parsed once and reused below for sprice, syprice, coupon and fcode.
        float price = PriceFormatter.num(b.getZk_final_price()), coupon = PriceFormatter.num(b.getCoupon_amount());
        w.setSprice(price);
        // syprice is never below sprice: with a parsed reserve_price of 39 and a price of 49,
        // syprice becomes 49.
        w.setSyprice(Math.max(PriceFormatter.num(b.getReserve_price()), price));
        w.setCoupon(coupon);
        // fcode is the after-coupon price times commission_rate over 10000: a price of 50, a
        // coupon of 10 and a rate of 2000 give 40 × 2000 / 10000 = 8. If the coupon exceeds the
        // price, the result goes below zero.
        w.setFcode((price - coupon) * PriceFormatter.num(b.getCommission_rate()) / 10000f);
        w.setSales(b.getVolume());
        // ssales is the same count as text, so a volume of 1200 gives "1200".
        w.setSsales(String.valueOf(b.getVolume()));
        w.setCouponStartTime(b.getCoupon_start_time());
        w.setCouponEndTime(b.getCoupon_end_time());
        w.setCllink(https(b.getCoupon_share_url()));
        w.setSllink(https(b.getUrl()));
        // Any user_type other than 1, including 0 and unset, maps to mtype 0.
        w.setMtype(b.getUser_type() == 1 ? 1 : 0);
        return w;
    }
}
