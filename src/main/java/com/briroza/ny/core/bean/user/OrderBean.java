/*
 * Serializable record of one order. It holds identifiers, title and picture as text, price and
 * fcode as floats, and the state code that the class comment spells out.
 */
package com.briroza.ny.core.bean.user;

import java.io.Serializable;

/**
 * One order of the user; state 0 pending, 1 settled, 2 invalid.
 */
public class OrderBean implements Serializable {
    private String orderId;
    private String sid;
    private String title;
    private String pic;
    private float price;
    private float fcode;
    /**
     * Holds 0, 1 or 2 as documented on the class; any other number passes through the setter
     * unchecked.
     */
    private int state;
    /**
     * Kept as received text; no parsing or ordering by time happens here.
     */
    private String time;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public float getFcode() { return fcode; }
    public void setFcode(float fcode) { this.fcode = fcode; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
