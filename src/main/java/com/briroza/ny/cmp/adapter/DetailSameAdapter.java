/*
 * Binds one GuessLikeBean per row: the title, the coupon amount (hidden when none), the price
 * after the coupon and a picture loaded with Glide over a placeholder.
 */
package com.briroza.ny.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briroza.app.R;
import com.briroza.ny.core.bean.GuessLikeBean;
import com.briroza.ny.core.util.PriceFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Same or similar goods under the detail: picture, title, coupon and the price after the coupon.
 */
public class DetailSameAdapter extends BaseQuickAdapter<GuessLikeBean, BaseViewHolder> {

    public DetailSameAdapter(int layoutResId, List<GuessLikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GuessLikeBean item) {
        // The coupon is parsed once and used both for its text and for deciding whether the coupon
        // view shows.
        float coupon = PriceFormatter.num(item.getCoupon_info_money());
        holder.setText(R.id.item_title, item.getTitle());
        holder.setText(R.id.item_coupon, PriceFormatter.format(coupon) + "元券");
        // A coupon of 0 or less, e.g. a missing amount, hides the view; its text is still set.
        holder.setGone(R.id.item_coupon, coupon <= 0);
        holder.setText(R.id.item_price, "￥" + PriceFormatter.format(PriceFormatter.num(item.getQuanhou_jiage())));
        Glide.with(getContext()).load(item.getPict_url()).placeholder(R.mipmap.ic_hq_timg)
                .into((ImageView) holder.getView(R.id.item_img));
    }
}
