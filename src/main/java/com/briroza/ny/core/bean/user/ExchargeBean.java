/*
 * Serializable record of one exchange as the app reads it. Points is a long count and state an int
 * code, while id, title and time are kept as plain text.
 */
package com.briroza.ny.core.bean.user;

import java.io.Serializable;

/**
 * One points-exchange record.
 */
public class ExchargeBean implements Serializable {
    private String id;
    private String title;
    private long points;
    /**
     * This class defines no constants for the values of this field.
     */
    private int state;
    private String time;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getPoints() { return points; }
    public void setPoints(long points) { this.points = points; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
