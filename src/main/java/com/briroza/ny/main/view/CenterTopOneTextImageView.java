/*
 * Variant of CenterTopTextImageView with its own layout and a bigger picture; the parent
 * constructor reads both overrides before this class's fields exist.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.briroza.ny.main.R;

/**
 * Wide entry tile: one title line above a larger picture ("title", "imgUrl", optional "textColor").
 */
public class CenterTopOneTextImageView extends CenterTopTextImageView {

    public CenterTopOneTextImageView(Context context) {
        this(context, null);
    }

    public CenterTopOneTextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTopOneTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.tg_center_top_one_text_image;
    }

    @Override
    double getImageUnits() {
        // Square side of 2.4 units instead of 1.5, e.g. 240 px when a unit is 100 px.
        return 2.4;
    }
}
