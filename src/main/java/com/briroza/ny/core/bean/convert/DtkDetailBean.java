/*
 * Holds one detail record and converts it to a WareBean with parse. Picture lists arrive as single
 * comma-separated strings, and split turns them into lists: an ArrayList for getImgList and a
 * RealmList for getDetailPicList, so the detail pictures can go straight into a Realm field. Both
 * list getters are excluded from fastjson output, so serializing writes imgs and detailPics as
 * text only. Each call to a list getter builds a new list from the current text.
 */
package com.briroza.ny.core.bean.convert;

import android.text.TextUtils;
import com.alibaba.fastjson.annotation.JSONField;
import com.briroza.ny.core.bean.WareBean;
import io.realm.RealmList;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A DTK goods detail; imgs and detailPics are comma-separated picture lists.
 */
public class DtkDetailBean implements Serializable {
    private String goodsId;
    private String title;
    private String dtitle;
    private String mainPic;
    private String imgs;
    private String detailPics;
    private String shopName;
    private String shopLevel;
    private String dsrScore;
    private String serviceScore;
    private String shipScore;
    private String desc;
    private String couponLink;
    private String couponStartTime;
    private String couponEndTime;
    private float originalPrice;
    private float actualPrice;
    private float couponPrice;
    private float commissionRate;
    private long monthSales;
    private int shopType;

    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDtitle() { return dtitle; }
    public void setDtitle(String dtitle) { this.dtitle = dtitle; }
    public String getMainPic() { return mainPic; }
    public void setMainPic(String mainPic) { this.mainPic = mainPic; }
    public String getImgs() { return imgs; }
    public void setImgs(String imgs) { this.imgs = imgs; }
    public String getDetailPics() { return detailPics; }
    public void setDetailPics(String detailPics) { this.detailPics = detailPics; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getShopLevel() { return shopLevel; }
    public void setShopLevel(String shopLevel) { this.shopLevel = shopLevel; }
    public String getDsrScore() { return dsrScore; }
    public void setDsrScore(String dsrScore) { this.dsrScore = dsrScore; }
    public String getServiceScore() { return serviceScore; }
    public void setServiceScore(String serviceScore) { this.serviceScore = serviceScore; }
    public String getShipScore() { return shipScore; }
    public void setShipScore(String shipScore) { this.shipScore = shipScore; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getCouponLink() { return couponLink; }
    public void setCouponLink(String couponLink) { this.couponLink = couponLink; }
    public String getCouponStartTime() { return couponStartTime; }
    public void setCouponStartTime(String couponStartTime) { this.couponStartTime = couponStartTime; }
    public String getCouponEndTime() { return couponEndTime; }
    public void setCouponEndTime(String couponEndTime) { this.couponEndTime = couponEndTime; }
    public float getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(float originalPrice) { this.originalPrice = originalPrice; }
    public float getActualPrice() { return actualPrice; }
    public void setActualPrice(float actualPrice) { this.actualPrice = actualPrice; }
    public float getCouponPrice() { return couponPrice; }
    public void setCouponPrice(float couponPrice) { this.couponPrice = couponPrice; }
    public float getCommissionRate() { return commissionRate; }
    public void setCommissionRate(float commissionRate) { this.commissionRate = commissionRate; }
    public long getMonthSales() { return monthSales; }
    public void setMonthSales(long monthSales) { this.monthSales = monthSales; }
    public int getShopType() { return shopType; }
    public void setShopType(int shopType) { this.shopType = shopType; }

    /**
     * Appends each non-blank comma-separated piece, trimmed, to out and returns out itself: "
     * a.jpg, ,b.jpg" gives [a.jpg, b.jpg], and a null or empty s leaves out unchanged. Returning
     * the same object lets getDetailPicList cast the result back to RealmList.
     */
    private static List<String> split(String s, List<String> out) {
        if (!TextUtils.isEmpty(s)) {
            for (String p : s.split(",")) {
                if (!TextUtils.isEmpty(p.trim())) out.add(p.trim());
            }
        }
        return out;
    }

    /**
     * Each call returns a fresh list, so edits made to it never reach imgs.
     */
    @JSONField(serialize = false)
    public List<String> getImgList() { return split(imgs, new ArrayList<>()); }

    /**
     * The cast holds because split returns the very RealmList that was passed in.
     */
    @JSONField(serialize = false)
    public RealmList<String> getDetailPicList() { return (RealmList<String>) split(detailPics, new RealmList<>()); }

    public static WareBean parse(DtkDetailBean b) {
        // A null detail yields null; every other call builds a new WareBean.
        if (b == null) return null;
        WareBean w = new WareBean();
        w.setSid(b.getGoodsId());
        // Falls back to title when dtitle is null or empty.
        w.setSname(TextUtils.isEmpty(b.getDtitle()) ? b.getTitle() : b.getDtitle());
        w.setSicon(b.getMainPic());
        // smallImages gets the split list and simgs keeps the raw text, so the WareBean carries
        // both forms of the same pictures.
        w.setSmallImages(b.getImgList());
        w.setSimgs(b.getImgs());
        // sprice and syprice both take originalPrice, so they are equal here, and actualPrice is
        // used only for fcode below.
        w.setSprice(b.getOriginalPrice());
        w.setSyprice(b.getOriginalPrice());
        w.setCoupon(b.getCouponPrice());
        // fcode treats commissionRate as a percentage of actualPrice: an actualPrice of 30.0 at a
        // rate of 20 gives 30 × 20 / 100 = 6.0.
        w.setFcode(b.getActualPrice() * b.getCommissionRate() / 100f);
        w.setSales(b.getMonthSales());
        w.setSsales(String.valueOf(b.getMonthSales()));
        w.setCouponStartTime(b.getCouponStartTime());
        w.setCouponEndTime(b.getCouponEndTime());
        w.setCllink(b.getCouponLink());
        // shopType is copied without mapping, unlike the user_type == 1 test in SearchBean and
        // ZtkBean, so mtype can take values other than 0 and 1.
        w.setMtype(b.getShopType());
        return w;
    }
}
