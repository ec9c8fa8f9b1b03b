/*
 * Binds one SchoolBean per row: a local picture resource and a title, with no loading or click
 * handling here.
 */
package com.briroza.ny.cmp.adapter;

import androidx.annotation.NonNull;

import com.briroza.app.R;
import com.briroza.ny.core.bean.SchoolBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Guide rows of the school page: the guide's icon and its title.
 */
public class SchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {

    public SchoolAdapter(int layoutResId, List<SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SchoolBean item) {
        // getResid is used as a resource id, so it must name an existing drawable.
        holder.setImageResource(R.id.item_img, item.getResid());
        holder.setText(R.id.item_title, item.getStitle());
    }
}
