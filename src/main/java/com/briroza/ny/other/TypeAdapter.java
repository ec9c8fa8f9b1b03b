/*
 * Binds each GoodsType to a row with its icon and label, and colours the row from isSelected, so a
 * row's highlight reflects the selected flag only as of its last bind.
 */
package com.briroza.ny.other;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The goods types of the category tab with their icons; the selected one is marked.
 */
class TypeAdapter extends BaseQuickAdapter<GoodsType, BaseViewHolder> {

    TypeAdapter(int layoutResId, List<GoodsType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsType type) {
        // Selected rows get the theme text colour on white and the others dark gray on light gray.
        // Rows change only when rebound, which is why TypeFragment.mark calls notifyDataSetChanged
        // after changing the flags.
        holder.setImageResource(R.id.type_item_icon, type.getIconRes())
                .setText(R.id.type_item_label, type.getLabel())
                .setTextColorRes(R.id.type_item_label, type.isSelected() ? R.color.custom_theme : R.color.darkgray)
                .setBackgroundResource(R.id.type_item_layout, type.isSelected() ? R.color.white : R.color.lightgray);
    }
}
