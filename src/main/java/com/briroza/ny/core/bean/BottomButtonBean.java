/*
 * Holds one bottom-bar button as plain fields with a getter and setter each and no logic; the
 * class is Serializable, so instances can be written with Java serialization, and every field is
 * null or 0 until set.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * One bottom-bar button of the online config; pageType picks the page, isShow 1 shows it, index -1 means none.
 */
public class BottomButtonBean implements Serializable {
    private String name;
    private String iconUrl;
    private String uncheckIconUrl;
    private String link;
    private int pageType;
    private int isShow;
    /**
     * A new instance has index 0, not -1, until setIndex is called, so code that reads -1 as none
     * must set it explicitly.
     */
    private int index;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getUncheckIconUrl() { return uncheckIconUrl; }
    public void setUncheckIconUrl(String uncheckIconUrl) { this.uncheckIconUrl = uncheckIconUrl; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public int getPageType() { return pageType; }
    public void setPageType(int pageType) { this.pageType = pageType; }
    public int getIsShow() { return isShow; }
    public void setIsShow(int isShow) { this.isShow = isShow; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
}
