/*
 * The holder type BaseAdapter creates for every row; it adds nothing to the library's
 * BaseViewHolder.
 */
package com.briroza.ny.core.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * View holder of {@link BaseAdapter}.
 */
public class BaseVH extends BaseViewHolder {

    public BaseVH(@NonNull View view) {
        super(view);
    }
}
