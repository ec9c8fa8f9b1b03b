/*
 * Changes only the layout of CenterTopTextImageView. The parent constructor inflates the layout
 * named here, while binding, clicks and the 1.5-unit picture size stay the parent's.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.briroza.ny.main.R;

/**
 * Entry tile: the picture on top, the title and sub-title under it (same keys as
 * CenterTopTextImageView).
 */
public class CenterBottomTextImageView extends CenterTopTextImageView {

    public CenterBottomTextImageView(Context context) {
        this(context, null);
    }

    public CenterBottomTextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterBottomTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        // Read from the parent constructor before this class's own fields are set, so it returns a
        // constant.
        return R.layout.tg_center_bottom_text_image;
    }
}
