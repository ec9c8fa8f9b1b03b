/*
 * Binds each sub-category into a grid cell. Its son name becomes the text, and Glide loads its
 * image URL, with the launcher icon shown as the placeholder until the picture arrives.
 */
package com.briroza.ny.main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.bean.HdkSubCat;
import com.briroza.ny.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Grid of sub-categories: icon over name.
 */
public class SubcatAdapter extends BaseQuickAdapter<HdkSubCat, BaseViewHolder> {

    public SubcatAdapter(int layoutResId, List<HdkSubCat> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HdkSubCat item) {
        holder.setText(R.id.item_title, item.getSonName());
        Glide.with(getContext()).load(item.getImgurl()).placeholder(R.mipmap.ic_launcher)
                .into((ImageView) holder.getView(R.id.item_img));
    }
}
