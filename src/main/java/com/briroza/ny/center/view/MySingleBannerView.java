/*
 * Tangram banner cell: the constructor fixes the size and scale type, cellInited sends clicks to
 * the cell, and postBindView loads the picture into this view on every bind.
 */
package com.briroza.ny.center.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.briroza.ny.center.R;
import com.briroza.ny.core.util.ScreenMetrics;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Banner picture of the "my" page from "imgUrl", full width and 2.5 units high.
 */
public class MySingleBannerView extends AppCompatImageView implements ITangramViewLifeCycle {

    public MySingleBannerView(Context context) {
        super(context);
        // FIT_XY stretches the picture to the full box, so its aspect ratio is not kept.
        setScaleType(ScaleType.FIT_XY);
        // Height is unitSize times 2.5, truncated: a unitSize of 100 gives 250 px.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenMetrics.getInstance().unitSize * 2.5)));
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        Glide.with(getContext()).load(cell.optStringParam("imgUrl")).placeholder(R.mipmap.ic_hq_timg).into(this);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
