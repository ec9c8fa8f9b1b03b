/*
 * Binds one picture URL per row into the item image with Glide, showing a placeholder while
 * loading.
 */
package com.briroza.ny.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briroza.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The detail pictures of a goods item, one full-width image per row.
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        // Protocol-relative URLs, those starting with two slashes, get "https:" in front so Glide
        // receives a full URL; null and other values pass through unchanged.
        if (url != null && url.startsWith("//")) url = "https:" + url;
        Glide.with(getContext()).load(url).placeholder(R.mipmap.ic_hq_timg)
                .into((ImageView) holder.getView(R.id.item_img));
    }
}
