/*
 * Holds the four addresses produced for one converted link, a full and a short form each in a
 * general and a mobile variant, with plain accessors, no logic, and every field null until set.
 */
package com.briroza.ny.core.bean.convert;

import java.io.Serializable;

/**
 * A converted Pinduoduo link.
 */
public class ConvertPddBean implements Serializable {
    private String url;
    private String shortUrl;
    private String mobileUrl;
    private String mobileShortUrl;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getShortUrl() { return shortUrl; }
    public void setShortUrl(String shortUrl) { this.shortUrl = shortUrl; }
    public String getMobileUrl() { return mobileUrl; }
    public void setMobileUrl(String mobileUrl) { this.mobileUrl = mobileUrl; }
    public String getMobileShortUrl() { return mobileShortUrl; }
    public void setMobileShortUrl(String mobileShortUrl) { this.mobileShortUrl = mobileShortUrl; }
}
