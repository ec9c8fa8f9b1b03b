/*
 * Holds one recommended item as plain text fields plus a float fcode and an int user_type, and has
 * no conversion to WareBean of its own.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * A "same/guess you like" item shown under a product.
 */
public class GuessLikeBean implements Serializable {
    private String tao_id;
    private String title;
    private String pict_url;
    /**
     * price, quanhou_jiage, coupon_info_money and volume are Strings, so sorting or adding them
     * needs parsing first, as the parse methods elsewhere do through PriceFormatter.num.
     */
    private String price;
    private String quanhou_jiage;
    private String coupon_info_money;
    private String volume;
    private float fcode;
    /**
     * user_type is 0 when never set; the parse methods of SearchBean and ZtkBean treat only a
     * value of 1 specially when mapping their user_type to mtype.
     */
    private int user_type;

    public String getTao_id() { return tao_id; }
    public void setTao_id(String tao_id) { this.tao_id = tao_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPict_url() { return pict_url; }
    public void setPict_url(String pict_url) { this.pict_url = pict_url; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getQuanhou_jiage() { return quanhou_jiage; }
    public void setQuanhou_jiage(String quanhou_jiage) { this.quanhou_jiage = quanhou_jiage; }
    public String getCoupon_info_money() { return coupon_info_money; }
    public void setCoupon_info_money(String coupon_info_money) { this.coupon_info_money = coupon_info_money; }
    public String getVolume() { return volume; }
    public void setVolume(String volume) { this.volume = volume; }
    public float getFcode() { return fcode; }
    public void setFcode(float fcode) { this.fcode = fcode; }
    public int getUser_type() { return user_type; }
    public void setUser_type(int user_type) { this.user_type = user_type; }
}
