/*
 * Binds one GoodsData per row: a title, the final price and the goods picture loaded with Glide
 * over a placeholder.
 */
package com.briroza.ny.cmp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briroza.app.R;
import com.briroza.ny.core.bean.tk.HdkGoodsListDataBean;
import com.briroza.ny.core.util.PriceFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List of video goods: picture, short title and the price after the coupon.
 */
public class VideoListAdapter extends BaseQuickAdapter<HdkGoodsListDataBean.GoodsData, BaseViewHolder> {

    public VideoListAdapter(int layoutResId, List<HdkGoodsListDataBean.GoodsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HdkGoodsListDataBean.GoodsData item) {
        // The short title is shown when it is set; when it is null or empty the full title is used
        // instead.
        holder.setText(R.id.item_title, TextUtils.isEmpty(item.getItemshorttitle()) ? item.getItemtitle() : item.getItemshorttitle());
        // The price shown is itemendprice, parsed and formatted by PriceFormatter and prefixed
        // with the yuan sign.
        holder.setText(R.id.item_price, "￥" + PriceFormatter.format(PriceFormatter.num(item.getItemendprice())));
        Glide.with(getContext()).load(item.getItempic()).placeholder(R.mipmap.ic_hq_timg)
                .into((ImageView) holder.getView(R.id.item_img));
    }
}
