/*
 * Single image for a Tangram cell whose size comes from the cell data on each bind. postBindView
 * turns widthRatio and heightRatio into layout params, loads imgUrl with Glide and can switch to
 * FIT_XY. onMeasure keeps the drawable's aspect ratio whenever the height is wrap_content. The
 * constructor sets CENTER_INSIDE scaling, adjustViewBounds and a maximum height.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class SingleImageView extends AppCompatImageView implements ITangramViewLifeCycle {

    public SingleImageView(Context context) {
        this(context, null);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setScaleType(ScaleType.CENTER_INSIDE);
        this.setAdjustViewBounds(true);

        int maxHeight = CommonUtils.dpToPx(this.getContext(), 5.0);
        setMaxHeight(maxHeight);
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
        String imgUrl = cell.optStringParam("imgUrl");
        double widthRatio = cell.optDoubleParam("widthRatio");
        double heightRatio = cell.optDoubleParam("heightRatio");

        // positive values are ratios of the screen metrics, others are used as raw sizes
        int width = (int) widthRatio;
        // E.g. widthRatio 0.5 on a 1080 screen gives 540. A non-positive value is used as it is:
        // -1 is MATCH_PARENT, -2 is WRAP_CONTENT, and 0 gives zero width.
        if (widthRatio > 0) {
            width = (int) (ScreenMetrics.getInstance().screenWidth * widthRatio);
        }

        if (heightRatio > 0) {
            // Height is counted in unit sizes, e.g. 1.5 with unitSize 100 gives 150. A
            // non-positive value passes through, so -2 selects wrap_content and the aspect-ratio
            // path in onMeasure.
            heightRatio = ScreenMetrics.getInstance().unitSize * heightRatio;
        }

        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(width, (int) heightRatio);
        setLayoutParams(parentParams);

        Glide.with(getContext()).load(imgUrl).placeholder(R.mipmap.ic_hq_timg).into(this);

        // This only switches to FIT_XY; no branch sets the scale type back to CENTER_INSIDE.
        if (cell.hasParam("isFitXy") && cell.optBoolParam("isFitXy")) {
            setScaleType(ScaleType.FIT_XY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // with wrap_content height, keep the drawable's aspect ratio at the given width
        if (drawable != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is the width times intrinsic height over intrinsic width, rounded up, e.g.
            // width 1080 with a 400 by 300 drawable gives 810.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            // Every other case, including no drawable yet or a fixed height, uses ImageView's own
            // measurement.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
