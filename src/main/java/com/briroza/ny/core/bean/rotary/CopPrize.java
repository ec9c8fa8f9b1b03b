/*
 * Serializable holder for one wheel prize record, set and read only through plain accessors with
 * no checks. All five fields are Strings, so time is kept as the received text and is never parsed
 * here.
 */
package com.briroza.ny.core.bean.rotary;

import java.io.Serializable;

/**
 * A prize won on the lucky wheel; curl is its coupon link.
 */
public class CopPrize implements Serializable {
    private String id;
    private String title;
    private String pic;
    /**
     * Held as given; nothing here checks that the value is a well-formed link.
     */
    private String curl;
    private String time;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getCurl() { return curl; }
    public void setCurl(String curl) { this.curl = curl; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
