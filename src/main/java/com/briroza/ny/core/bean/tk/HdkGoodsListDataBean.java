/*
 * Mirrors a list reply. The code, msg and data fields match the reply's keys, and each element of
 * data becomes a GoodsData, which is an HdkBean plus its video id.
 */
package com.briroza.ny.core.bean.tk;

import java.io.Serializable;
import java.util.List;

/**
 * A video goods list reply: {"code":1,"data":[...]}.
 */
public class HdkGoodsListDataBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null until set; nothing here creates an empty list, so a reply without data leaves it null.
     */
    private List<GoodsData> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<GoodsData> getData() { return data; }
    public void setData(List<GoodsData> data) { this.data = data; }

    /** One video goods item. */
    public static class GoodsData extends com.briroza.ny.core.bean.HdkBean {
        private String videoid;

        public String getVideoid() { return videoid; }
        public void setVideoid(String videoid) { this.videoid = videoid; }
    }
}
