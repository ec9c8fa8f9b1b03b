/*
 * Binds each material bean into a grid cell: TjRankListAdapter.bind fills the title, coupon and
 * price, which works because bind takes a SearchBean and the material bean is passed to it, and
 * Glide then loads the picture.
 */
package com.briroza.ny.main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.bean.TbMaterielBean;
import com.briroza.ny.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Grid of material goods, bound like the ranked goods rows.
 */
public class MaterialAdapter extends BaseQuickAdapter<TbMaterielBean, BaseViewHolder> {

    public MaterialAdapter(int layoutResId, List<TbMaterielBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TbMaterielBean item) {
        TjRankListAdapter.bind(holder, item);
        Glide.with(getContext()).load(item.getPict_url()).placeholder(R.mipmap.ic_hq_timg)
                .into((ImageView) holder.getView(R.id.item_img));
    }
}
