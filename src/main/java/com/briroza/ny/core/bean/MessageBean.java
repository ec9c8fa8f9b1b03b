/*
 * Holds one stored message with a numeric time and an int state, through plain accessors.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * A message kept in the app storage; state 0 is unread.
 */
public class MessageBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String link;
    /**
     * time is a long, unlike the text time of GoodsMessageBean, so it can be compared directly.
     */
    private long time;
    /**
     * A new instance has state 0, so a message built without calling setState counts as unread.
     */
    private int state;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
