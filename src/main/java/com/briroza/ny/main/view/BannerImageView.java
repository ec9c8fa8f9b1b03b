/*
 * Tangram banner cell. On bind it sizes itself to the full width and to a height in screen units,
 * then loads the "imgUrl" picture with Glide. A tap goes to the cell, which serves as the click
 * listener.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * A full-width banner picture from "imgUrl"; its height is "heightRatio" units (2.5 when absent).
 */
public class BannerImageView extends AppCompatImageView implements ITangramViewLifeCycle {

    public BannerImageView(Context context) {
        this(context, null);
    }

    public BannerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_XY stretches the picture to the computed box and ignores the picture's own aspect
        // ratio.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // With a unit size of 100 px, the default 2.5 gives a 250 px high banner and a
        // "heightRatio" of 4 gives 400 px; the int cast drops any fraction.
        double ratio = cell.hasParam("heightRatio") ? cell.optDoubleParam("heightRatio") : 2.5;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenMetrics.getInstance().unitSize * ratio)));
        Glide.with(getContext()).load(cell.optStringParam("imgUrl")).placeholder(R.mipmap.ic_hq_timg).into(this);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
