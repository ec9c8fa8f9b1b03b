/*
 * Holds one ranking list item whose prices and rates are already floats and whose monthly sales
 * are a long, so no parsing is needed. It has no parse method of its own for building a WareBean.
 * Its numeric fields match those of DtkDetailBean, which does convert.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * A ranking goods item (DTK list).
 */
public class RankBean implements Serializable {
    private String goodsId;
    private String title;
    private String dtitle;
    private String mainPic;
    private float originalPrice;
    private float actualPrice;
    private float couponPrice;
    /**
     * DtkDetailBean.parse divides its commissionRate by 100 and applies it to actualPrice; on that
     * scale a rate of 20 with actualPrice 50 gives 10.
     */
    private float commissionRate;
    private long monthSales;
    /**
     * shopType is an int here, whereas HdkBean keeps shoptype as text.
     */
    private int shopType;
    private String couponLink;

    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDtitle() { return dtitle; }
    public void setDtitle(String dtitle) { this.dtitle = dtitle; }
    public String getMainPic() { return mainPic; }
    public void setMainPic(String mainPic) { this.mainPic = mainPic; }
    public float getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(float originalPrice) { this.originalPrice = originalPrice; }
    public float getActualPrice() { return actualPrice; }
    public void setActualPrice(float actualPrice) { this.actualPrice = actualPrice; }
    public float getCouponPrice() { return couponPrice; }
    public void setCouponPrice(float couponPrice) { this.couponPrice = couponPrice; }
    public float getCommissionRate() { return commissionRate; }
    public void setCommissionRate(float commissionRate) { this.commissionRate = commissionRate; }
    public long getMonthSales() { return monthSales; }
    public void setMonthSales(long monthSales) { this.monthSales = monthSales; }
    public int getShopType() { return shopType; }
    public void setShopType(int shopType) { this.shopType = shopType; }
    public String getCouponLink() { return couponLink; }
    public void setCouponLink(String couponLink) { this.couponLink = couponLink; }
}
