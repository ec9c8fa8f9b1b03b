/*
 * Adds two String fields, an image address and a video id, to everything HdkBean carries, so one
 * detail reply maps onto a single object.
 */
package com.briroza.ny.core.bean.tk;

/**
 * The detail of one video goods item.
 */
public class HdkGoodsDetailBean extends com.briroza.ny.core.bean.HdkBean {
    private String taobao_image;
    private String videoid;

    public String getTaobao_image() { return taobao_image; }
    public void setTaobao_image(String taobao_image) { this.taobao_image = taobao_image; }
    public String getVideoid() { return videoid; }
    public void setVideoid(String videoid) { this.videoid = videoid; }
}
