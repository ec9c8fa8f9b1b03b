/*
 * Wraps a single picture address in img, with a plain getter and setter.
 */
package com.briroza.ny.core.bean;

/**
 * One detail picture of a DTK goods detail.
 */
public class DetailPics {
    private String img;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
