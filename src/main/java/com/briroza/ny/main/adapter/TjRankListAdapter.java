/*
 * Binds ranked search beans into grid cells. The static bind fills the title, coupon and price, so
 * MaterialAdapter shares the same text rules. convert adds the picture, using the activity given
 * at construction as Glide's context.
 */
package com.briroza.ny.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.bean.SearchBean;
import com.briroza.ny.core.util.PriceFormatter;
import com.briroza.ny.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Grid of ranked goods: picture, title, coupon and the price after the coupon.
 */
public class TjRankListAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    /**
     * Glide context for the pictures; Glide ties these loads to this activity.
     */
    private final Activity activity;

    public TjRankListAdapter(Activity activity, int layoutResId, List<SearchBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchBean item) {
        bind(holder, item);
        Glide.with(activity).load(item.getPict_url()).placeholder(R.mipmap.ic_hq_timg)
                .into((ImageView) holder.getView(R.id.item_img));
    }

    /** Texts of a SearchBean row; also used by MaterialAdapter. */
    static void bind(BaseViewHolder holder, SearchBean item) {
        float price = PriceFormatter.num(item.getZk_final_price()), coupon = PriceFormatter.num(item.getCoupon_amount());
        // An empty or null short title falls back to the full title.
        holder.setText(R.id.item_title, TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title());
        holder.setText(R.id.item_coupon, PriceFormatter.format(coupon) + "元券");
        holder.setGone(R.id.item_coupon, coupon <= 0);
        // The price is zk_final_price minus the coupon, never below zero: 19.9 with a coupon of 5
        // shows 14.9, and 20 with a coupon of 30 shows 0.
        holder.setText(R.id.item_price, "￥" + PriceFormatter.format(Math.max(price - coupon, 0)));
    }
}
