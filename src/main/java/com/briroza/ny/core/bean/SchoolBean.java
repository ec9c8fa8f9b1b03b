/*
 * Holds one tutorial entry through plain accessors: resid as an int key, two titles named stitle
 * and ltitle, and a link.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * One entry of the tutorial list.
 */
public class SchoolBean implements Serializable {
    private int resid;
    private String stitle;
    private String ltitle;
    private String link;

    public int getResid() { return resid; }
    public void setResid(int resid) { this.resid = resid; }
    public String getStitle() { return stitle; }
    public void setStitle(String stitle) { this.stitle = stitle; }
    public String getLtitle() { return ltitle; }
    public void setLtitle(String ltitle) { this.ltitle = ltitle; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
