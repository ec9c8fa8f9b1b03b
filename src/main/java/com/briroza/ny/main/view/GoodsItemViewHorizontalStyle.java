/*
 * GoodsItemView with its own layout and a smaller picture. All binding is inherited, and the
 * parent constructor calls both overrides.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;

/**
 * One-column goods row: the picture on the left and the same texts as GoodsItemView on its right.
 */
public class GoodsItemViewHorizontalStyle extends GoodsItemView {

    public GoodsItemViewHorizontalStyle(Context context) {
        this(context, null);
    }

    public GoodsItemViewHorizontalStyle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemViewHorizontalStyle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.tg_goods_item_hor;
    }

    /** A square of 3 units on the left. */
    @Override
    void setImageSize(ImageView image) {
        // Three screen units instead of half the width, e.g. 300 px with a 100 px unit. It runs
        // during the parent constructor, so it must not use fields of this class.
        int size = ScreenMetrics.getInstance().unitSize * 3;
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }
}
