/*
 * Holds one product in the single shape that every source is converted into: the parse methods of
 * SearchBean, SmartSearchBean, TbMaterielBean, ZtkBean and DtkDetailBean all fill it. Prices are
 * floats, sales appear both as a long and as text, and the converted links and token sit in
 * crslink, crllink and crtoken. getCtoken is hidden from fastjson output, so serializing an
 * instance writes the token once under crtoken and not a second time under ctoken.
 */
package com.briroza.ny.core.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * A product as the detail page, the dialogs and the history store it.
 */
public class WareBean implements Serializable {
    private String sid;
    private String sname;
    private String sicon;
    /**
     * smallImages is the picture list, while simgs keeps the raw comma-separated text; among the
     * parse methods here, only DtkDetailBean.parse sets simgs.
     */
    private List<String> smallImages;
    private String simgs;
    /**
     * fcode is computed differently for each source: SearchBean uses the after-coupon price and a
     * rate over 10000, DtkDetailBean uses actualPrice and a rate over 100, and ZtkBean copies
     * tkfee3 as it is.
     */
    private float fcode;
    private float coupon;
    private float sprice;
    /**
     * Every parse here sets syprice from the same price as sprice or, in SearchBean, from the
     * larger of the two, so syprice is never below sprice.
     */
    private float syprice;
    private long sales;
    /**
     * In the parse methods here, ssales is always String.valueOf(sales).
     */
    private String ssales;
    private String couponStartTime;
    private String couponEndTime;
    private String crslink;
    private String crllink;
    private String crtoken;
    private String cllink;
    private String sllink;
    private String optId;
    private String optName;
    /**
     * mtype is 1 or 0 from the search and list parses, but DtkDetailBean copies its shopType
     * unchanged, so other values can appear.
     */
    private int mtype;
    private boolean collected;
    private String dtime;
    private boolean browsed;

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getSname() { return sname; }
    public void setSname(String sname) { this.sname = sname; }
    public String getSicon() { return sicon; }
    public void setSicon(String sicon) { this.sicon = sicon; }
    public List<String> getSmallImages() { return smallImages; }
    public void setSmallImages(List<String> smallImages) { this.smallImages = smallImages; }
    public String getSimgs() { return simgs; }
    public void setSimgs(String simgs) { this.simgs = simgs; }
    public float getFcode() { return fcode; }
    public void setFcode(float fcode) { this.fcode = fcode; }
    public float getCoupon() { return coupon; }
    public void setCoupon(float coupon) { this.coupon = coupon; }
    public float getSprice() { return sprice; }
    public void setSprice(float sprice) { this.sprice = sprice; }
    public float getSyprice() { return syprice; }
    public void setSyprice(float syprice) { this.syprice = syprice; }
    public long getSales() { return sales; }
    public void setSales(long sales) { this.sales = sales; }
    public String getSsales() { return ssales; }
    public void setSsales(String ssales) { this.ssales = ssales; }
    public String getCouponStartTime() { return couponStartTime; }
    public void setCouponStartTime(String couponStartTime) { this.couponStartTime = couponStartTime; }
    public String getCouponEndTime() { return couponEndTime; }
    public void setCouponEndTime(String couponEndTime) { this.couponEndTime = couponEndTime; }
    public String getCrslink() { return crslink; }
    public void setCrslink(String crslink) { this.crslink = crslink; }
    public String getCrllink() { return crllink; }
    public void setCrllink(String crllink) { this.crllink = crllink; }
    public String getCrtoken() { return crtoken; }
    public void setCrtoken(String crtoken) { this.crtoken = crtoken; }
    public String getCllink() { return cllink; }
    public void setCllink(String cllink) { this.cllink = cllink; }
    public String getSllink() { return sllink; }
    public void setSllink(String sllink) { this.sllink = sllink; }
    public String getOptId() { return optId; }
    public void setOptId(String optId) { this.optId = optId; }
    public String getOptName() { return optName; }
    public void setOptName(String optName) { this.optName = optName; }
    public int getMtype() { return mtype; }
    public void setMtype(int mtype) { this.mtype = mtype; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
    public String getDtime() { return dtime; }
    public void setDtime(String dtime) { this.dtime = dtime; }
    public boolean isBrowsed() { return browsed; }
    public void setBrowsed(boolean browsed) { this.browsed = browsed; }

    /** The share token is the one the link conversion stored. */
    @JSONField(serialize = false)
    public String getCtoken() { return crtoken; }
}
