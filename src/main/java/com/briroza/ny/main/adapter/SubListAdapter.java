/*
 * Binds category goods beans into grid cells. The title prefers the short title, the coupon badge
 * shows only for an amount above zero, and the price is itemendprice as given. All amounts pass
 * through PriceFormatter.num and PriceFormatter.format, and Glide loads the picture.
 */
package com.briroza.ny.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.bean.HdkBean;
import com.briroza.ny.core.util.PriceFormatter;
import com.briroza.ny.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Grid of category goods: picture, short title, coupon and the price after the coupon.
 */
public class SubListAdapter extends BaseQuickAdapter<HdkBean, BaseViewHolder> {

    public SubListAdapter(int layoutResId, List<HdkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HdkBean item) {
        float coupon = PriceFormatter.num(item.getCouponmoney());
        // Falls back to the full title when the short title is null or empty, since
        // TextUtils.isEmpty treats both alike.
        holder.setText(R.id.item_title, TextUtils.isEmpty(item.getItemshorttitle()) ? item.getItemtitle() : item.getItemshorttitle());
        holder.setText(R.id.item_coupon, PriceFormatter.format(coupon) + "元券");
        // Hidden for a zero or negative coupon, so no "0元券" badge is left showing.
        holder.setGone(R.id.item_coupon, coupon <= 0);
        // itemendprice is shown as is, with no coupon subtracted.
        holder.setText(R.id.item_price, "￥" + PriceFormatter.format(PriceFormatter.num(item.getItemendprice())));
        Glide.with(getContext()).load(item.getItempic()).placeholder(R.mipmap.ic_hq_timg)
                .into((ImageView) holder.getView(R.id.item_img));
    }
}
