/*
 * Extends a search hit with three converted links and parses into a WareBean that adds them on top
 * of SearchBean.parse.
 */
package com.briroza.ny.core.bean;

/**
 * The product a smart search resolved directly, with its converted links.
 */
public class SmartSearchBean extends SearchBean {
    private String coupon_click_url;
    private String coupon_short_url;
    private String tbk_pwd;

    public String getCoupon_click_url() { return coupon_click_url; }
    public void setCoupon_click_url(String coupon_click_url) { this.coupon_click_url = coupon_click_url; }
    public String getCoupon_short_url() { return coupon_short_url; }
    public void setCoupon_short_url(String coupon_short_url) { this.coupon_short_url = coupon_short_url; }
    public String getTbk_pwd() { return tbk_pwd; }
    public void setTbk_pwd(String tbk_pwd) { this.tbk_pwd = tbk_pwd; }

    public static WareBean parse(SmartSearchBean b) {
        WareBean w = SearchBean.parse(b);
        // SearchBean.parse returns null for a null argument, so this check keeps the getter calls
        // off a null b.
        if (w != null) {
            w.setCrllink(b.getCoupon_click_url());
            w.setCrslink(b.getCoupon_short_url());
            // tbk_pwd goes into crtoken, which is also what WareBean.getCtoken returns.
            w.setCrtoken(b.getTbk_pwd());
        }
        return w;
    }
}
