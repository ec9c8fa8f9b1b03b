/*
 * Serializable description of one gift that can be exchanged. It holds its points price as a long
 * and its remaining stock as an int, with id, title and picture kept as text.
 */
package com.briroza.ny.core.bean.user;

import java.io.Serializable;

/**
 * A gift that points can be exchanged for.
 */
public class GiftBean implements Serializable {
    private String id;
    private String title;
    private String pic;
    private long points;
    /**
     * Only stored; nothing here lowers it on exchange or blocks an exchange when it reaches zero.
     */
    private int stock;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public long getPoints() { return points; }
    public void setPoints(long points) { this.points = points; }
    public int getStock() { return stock; }
    public void setStock(int stock) { this.stock = stock; }
}
