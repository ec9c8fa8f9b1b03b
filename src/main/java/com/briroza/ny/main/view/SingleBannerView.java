/*
 * Image-only banner for a Tangram cell. It fixes its own size in the constructor and, on each
 * bind, loads the cell's bicon URL with Glide, showing the launcher icon as a placeholder until
 * the image arrives. Clicks go to the cell.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class SingleBannerView extends AppCompatImageView implements ITangramViewLifeCycle {

    public SingleBannerView(Context context) {
        this(context, null);
    }

    public SingleBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBannerSize();
    }

    private void setBannerSize() {
        // Width is 95% of the screen width and height is 2.5 unit sizes, e.g. 1080 and 100 give
        // 1026 by 250 pixels.
        int width = (int) (ScreenMetrics.getInstance().screenWidth * 0.95);
        int height = (int) (ScreenMetrics.getInstance().unitSize * 2.5);
        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(width, height);
        setLayoutParams(parentParams);
    }

    @Override
    public void cellInited(BaseCell cell) {
        this.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        String imgUrl = cell.optStringParam("bicon");
        // Glide ties the request to the context's lifecycle and replaces any earlier request on
        // this view, so a reused banner does not show a stale image.
        Glide.with(getContext()).load(imgUrl).placeholder(R.mipmap.ic_launcher).into(this);
    }


}
