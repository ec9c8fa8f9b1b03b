/*
 * Describes one sub-category only by its sonName and imgurl text; it carries no id, so within
 * HdkCat it is known only by its position in the list.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;

/**
 * A sub-category: its name and icon.
 */
public class HdkSubCat implements Serializable {
    private String sonName;
    private String imgurl;

    public String getSonName() { return sonName; }
    public void setSonName(String sonName) { this.sonName = sonName; }
    public String getImgurl() { return imgurl; }
    public void setImgurl(String imgurl) { this.imgurl = imgurl; }
}
