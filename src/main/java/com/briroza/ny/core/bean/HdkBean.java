/*
 * Holds one feed item almost entirely as text, with a getter and setter per field and no
 * conversion logic. Prices, sale counts, coupon amounts and times stay as the Strings received, so
 * any arithmetic or date comparison must parse them first. HdkRankBean extends it without adding
 * fields, so a change here also changes ranking items.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * A goods item of the HDK feeds; shoptype "B" is Tmall, "C" Taobao.
 */
public class HdkBean implements Serializable {
    private String itemid;
    private String itemtitle;
    private String itemshorttitle;
    private String itemdesc;
    private String itempic;
    private String itemprice;
    /**
     * itemprice and itemendprice are separate texts; nothing here keeps one consistent with the
     * other or with couponmoney.
     */
    private String itemendprice;
    private String itemsale;
    private String couponmoney;
    /**
     * The coupon window times are raw text in whatever format was set, and nothing checks that the
     * start comes before the end.
     */
    private String couponstarttime;
    private String couponendtime;
    private String couponurl;
    private String tkmoney;
    /**
     * shoptype is a String, so compare it with equals rather than ==, because two equal texts need
     * not be the same object.
     */
    private String shoptype;
    /**
     * fcode is the only numeric field and is 0 when never set.
     */
    private float fcode;

    public String getItemid() { return itemid; }
    public void setItemid(String itemid) { this.itemid = itemid; }
    public String getItemtitle() { return itemtitle; }
    public void setItemtitle(String itemtitle) { this.itemtitle = itemtitle; }
    public String getItemshorttitle() { return itemshorttitle; }
    public void setItemshorttitle(String itemshorttitle) { this.itemshorttitle = itemshorttitle; }
    public String getItemdesc() { return itemdesc; }
    public void setItemdesc(String itemdesc) { this.itemdesc = itemdesc; }
    public String getItempic() { return itempic; }
    public void setItempic(String itempic) { this.itempic = itempic; }
    public String getItemprice() { return itemprice; }
    public void setItemprice(String itemprice) { this.itemprice = itemprice; }
    public String getItemendprice() { return itemendprice; }
    public void setItemendprice(String itemendprice) { this.itemendprice = itemendprice; }
    public String getItemsale() { return itemsale; }
    public void setItemsale(String itemsale) { this.itemsale = itemsale; }
    public String getCouponmoney() { return couponmoney; }
    public void setCouponmoney(String couponmoney) { this.couponmoney = couponmoney; }
    public String getCouponstarttime() { return couponstarttime; }
    public void setCouponstarttime(String couponstarttime) { this.couponstarttime = couponstarttime; }
    public String getCouponendtime() { return couponendtime; }
    public void setCouponendtime(String couponendtime) { this.couponendtime = couponendtime; }
    public String getCouponurl() { return couponurl; }
    public void setCouponurl(String couponurl) { this.couponurl = couponurl; }
    public String getTkmoney() { return tkmoney; }
    public void setTkmoney(String tkmoney) { this.tkmoney = tkmoney; }
    public String getShoptype() { return shoptype; }
    public void setShoptype(String shoptype) { this.shoptype = shoptype; }
    public float getFcode() { return fcode; }
    public void setFcode(float fcode) { this.fcode = fcode; }
}
