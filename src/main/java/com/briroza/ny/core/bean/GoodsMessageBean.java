/*
 * Holds one goods message as plain fields with a getter and setter each and no logic; every field
 * stays null or 0 until set.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * A goods push message.
 */
public class GoodsMessageBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String pic;
    private String sid;
    /**
     * time is text here, whereas MessageBean stores a long, so ordering these messages by time
     * needs parsing first.
     */
    private String time;
    /**
     * fcode is a float, so decimal values are held approximately; round them before showing them.
     */
    private float fcode;
    private int shopType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public float getFcode() { return fcode; }
    public void setFcode(float fcode) { this.fcode = fcode; }
    public int getShopType() { return shopType; }
    public void setShopType(int shopType) { this.shopType = shopType; }
}
