/*
 * Plain holder of one banner, Serializable so it can travel in an Intent or a Bundle. Every field
 * has a bare getter and setter, and the strings stay null until set.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * A home banner: btype picks what a tap opens, links/shops are its target.
 */
public class BannerBean implements Serializable {
    /**
     * Starts at 0 when never set; the code that handles a tap decides what each value opens.
     */
    private int btype;
    private String bname;
    private String bicon;
    private String links;
    private String shops;

    public int getBtype() { return btype; }
    public void setBtype(int btype) { this.btype = btype; }
    public String getBname() { return bname; }
    public void setBname(String bname) { this.bname = bname; }
    public String getBicon() { return bicon; }
    public void setBicon(String bicon) { this.bicon = bicon; }
    public String getLinks() { return links; }
    public void setLinks(String links) { this.links = links; }
    public String getShops() { return shops; }
    public void setShops(String shops) { this.shops = shops; }
}
