/*
 * Base for the app's BaseQuickAdapter lists. It builds BaseVH holders and fixes itemWidth when the
 * adapter is constructed. context is taken from the parent of the first holder created, so it
 * stays null until a row has been made.
 */
package com.briroza.ny.core.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briroza.ny.core.util.ScreenMetrics;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * List adapter of the app's grids: a row is a quarter of the screen wide.
 */
public class BaseAdapter<T> extends BaseQuickAdapter<T, BaseVH> {

    protected int itemWidth;
    protected Context context;

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // Read once: a 1080-pixel-wide screen gives 270, and later size changes do not update it.
        itemWidth = ScreenMetrics.getInstance().screenWidth / 4;
    }

    @NonNull
    @Override
    protected BaseVH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @NonNull
    @Override
    protected BaseVH createBaseViewHolder(@NonNull View view) {
        return new BaseVH(view);
    }

    @Override
    protected void convert(@NonNull BaseVH helper, T item) {
    }
}
