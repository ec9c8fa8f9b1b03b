/*
 * Maps the goods beans of the ranking, HDK and Pinduoduo feeds onto SearchBean, WareBean and
 * GuessLikeBean, converting prices, commission and shop type on the way. Each method returns a new
 * list, and only toGuessLikes accepts a null input.
 */
package com.briroza.ny.core.util;

import android.text.TextUtils;

import com.briroza.ny.core.bean.GuessLikeBean;
import com.briroza.ny.core.bean.HdkBean;
import com.briroza.ny.core.bean.PinduoduoBean;
import com.briroza.ny.core.bean.RankBean;
import com.briroza.ny.core.bean.SearchBean;
import com.briroza.ny.core.bean.WareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the goods of the different feeds into the app's list and detail beans.
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    /** Ranking goods: prices after coupon, commission in percent. */
    public static List<SearchBean> rankToSearchBeans(List<RankBean> ranks) {
        // A null ranks list throws here; an empty one gives an empty list.
        List<SearchBean> list = new ArrayList<>();
        for (RankBean r : ranks) {
            SearchBean s = new SearchBean();
            s.setItem_id(r.getGoodsId());
            s.setTitle(r.getTitle());
            s.setShort_title(r.getDtitle());
            s.setPict_url(r.getMainPic());
            s.setReserve_price(String.valueOf(r.getOriginalPrice()));
            // Final price is actual price plus coupon, so an actual price of 20 with a coupon of 5
            // is stored as 25.
            s.setZk_final_price(String.valueOf(r.getActualPrice() + r.getCouponPrice()));
            s.setCoupon_amount(String.valueOf(r.getCouponPrice()));
            // The rate is multiplied by 100 before turning to text, so a fraction becomes a
            // percentage.
            s.setCommission_rate(String.valueOf(r.getCommissionRate() * 100));
            s.setCoupon_share_url(r.getCouponLink());
            s.setVolume(r.getMonthSales());
            s.setUser_type(r.getShopType());
            list.add(s);
        }
        return list;
    }

    /** HDK goods: shop type "B" is Tmall, tkmoney is the commission in yuan. */
    public static List<SearchBean> toSearchBeans(List<? extends HdkBean> goods) {
        List<SearchBean> list = new ArrayList<>();
        for (HdkBean h : goods) {
            SearchBean s = new SearchBean();
            s.setItem_id(h.getItemid());
            s.setTitle(h.getItemtitle());
            s.setShort_title(h.getItemshorttitle());
            s.setPict_url(h.getItempic());
            s.setReserve_price(h.getItemprice());
            s.setZk_final_price(h.getItemprice());
            s.setCoupon_amount(h.getCouponmoney());
            float end = PriceFormatter.num(h.getItemendprice());
            // tkmoney divided by the end price, times 10000; if num reads them as 5 and 50 the
            // rate is 1000.0, and a non-positive end price gives 0, which also avoids dividing by
            // zero.
            s.setCommission_rate(String.valueOf(end > 0 ? PriceFormatter.num(h.getTkmoney()) / end * 10000 : 0));
            s.setCoupon_start_time(h.getCouponstarttime());
            s.setCoupon_end_time(h.getCouponendtime());
            s.setCoupon_share_url(h.getCouponurl());
            // The sales text is read through PriceFormatter.num and cut to a whole number.
            s.setVolume((long) PriceFormatter.num(h.getItemsale()));
            // Shop type "B" maps to 1 and anything else, null included, to 0.
            s.setUser_type("B".equals(h.getShoptype()) ? 1 : 0);
            list.add(s);
        }
        return list;
    }

    /**
     * Reuses toSearchBeans on a one-item list, then lets SearchBean.parse build the ware bean.
     */
    public static WareBean toWareBean(HdkBean h) {
        List<HdkBean> one = new ArrayList<>();
        one.add(h);
        WareBean ware = SearchBean.parse(toSearchBeans(one).get(0));
        // fcode is copied only when above zero, so otherwise what parse set is kept.
        if (h.getFcode() > 0) {
            ware.setFcode(h.getFcode());
        }
        return ware;
    }

    /** Pinduoduo goods: prices in fen, promotion rate in per mille; shop type 2. */
    public static List<GuessLikeBean> toGuessLikes(List<PinduoduoBean> goods) {
        List<GuessLikeBean> list = new ArrayList<>();
        // A null feed gives an empty list rather than an error.
        if (goods == null) {
            return list;
        }
        for (PinduoduoBean p : goods) {
            GuessLikeBean g = new GuessLikeBean();
            // Prices and coupons come in fen: 1990 becomes 19.9 and 500 becomes 5.0.
            float price = p.getMin_group_price() / 100f;
            float coupon = p.getCoupon_discount() / 100f;
            g.setTao_id(p.getGoods_id());
            g.setTitle(p.getGoods_name());
            g.setPict_url(p.getGoods_thumbnail_url());
            g.setPrice(PriceFormatter.format(price));
            g.setCoupon_info_money(PriceFormatter.format(coupon));
            // The after-coupon price of that example is 19.9 minus 5.0, formatted.
            g.setQuanhou_jiage(PriceFormatter.format(price - coupon));
            g.setVolume(p.getSales_tip());
            // Rate is per mille: at 200 the example gives 14.9 times 200 over 1000, about 2.98.
            g.setFcode((price - coupon) * p.getPromotion_rate() / 1000f);
            // Type 2 marks these goods as coming from this feed.
            g.setUser_type(2);
            list.add(g);
        }
        return list;
    }

    /** Keeps the ranking goods that can be opened (those with an id). */
    public static List<RankBean> toRankBeans(List<RankBean> ranks) {
        List<RankBean> list = new ArrayList<>();
        for (RankBean r : ranks) {
            // Items with a null or empty goods id are left out; order is kept.
            if (!TextUtils.isEmpty(r.getGoodsId())) {
                list.add(r);
            }
        }
        return list;
    }
}
