/*
 * Carries the result of converting one link: two coupon addresses, a share token in tbk_pwd, the
 * item address and a hascoupon flag. Three of these fields match those that SmartSearchBean
 * carries into WareBean's crslink, crllink and crtoken.
 */
package com.briroza.ny.core.bean.convert;

import java.io.Serializable;

/**
 * A converted Taobao link.
 */
public class ConvertBean implements Serializable {
    private String coupon_short_url;
    private String coupon_click_url;
    private String tbk_pwd;
    private String item_url;
    /**
     * hascoupon is false in a new instance, so a flag that was never set reads as no coupon.
     */
    private boolean hascoupon;

    public String getCoupon_short_url() { return coupon_short_url; }
    public void setCoupon_short_url(String coupon_short_url) { this.coupon_short_url = coupon_short_url; }
    public String getCoupon_click_url() { return coupon_click_url; }
    public void setCoupon_click_url(String coupon_click_url) { this.coupon_click_url = coupon_click_url; }
    public String getTbk_pwd() { return tbk_pwd; }
    public void setTbk_pwd(String tbk_pwd) { this.tbk_pwd = tbk_pwd; }
    public String getItem_url() { return item_url; }
    public void setItem_url(String item_url) { this.item_url = item_url; }
    public boolean isHascoupon() { return hascoupon; }
    public void setHascoupon(boolean hascoupon) { this.hascoupon = hascoupon; }
}
