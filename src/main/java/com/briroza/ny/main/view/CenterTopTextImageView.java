/*
 * Tangram entry tile built as a vertical, centred LinearLayout. The constructor inflates the
 * layout given by getLayoutId and sizes the picture as a square of getImageUnits screen units;
 * subclasses change only these two hooks. On bind it fills the title, an optional colour, an
 * optional sub-title and the picture from the cell, and a tap goes to the cell.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Entry tile: a title and a sub-title above a centred picture ("title", "subTitle", "imgUrl",
 * optional "textColor").
 */
public class CenterTopTextImageView extends LinearLayout implements ITangramViewLifeCycle {

    TextView titleView, subTitleView;
    ImageView imageView;

    public CenterTopTextImageView(Context context) {
        this(context, null);
    }

    public CenterTopTextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTopTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // getLayoutId and getImageUnits are called during construction, so any override runs
        // before the subclass's own fields are set and must return values that need none of them.
        inflate(getContext(), getLayoutId(), this);
        titleView = findViewById(R.id.tg_center_title);
        subTitleView = findViewById(R.id.tg_center_sub_title);
        imageView = findViewById(R.id.tg_center_img);
        // With a unit size of 100 px, the default 1.5 units give a 150 px square.
        int size = (int) (ScreenMetrics.getInstance().unitSize * getImageUnits());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }

    int getLayoutId() {
        return R.layout.tg_center_top_text_image;
    }

    double getImageUnits() {
        return 1.5;
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        titleView.setText(cell.optStringParam("title"));
        String color = cell.optStringParam("textColor");
        if (!TextUtils.isEmpty(color)) {
            // textColor must be a string that Color.parseColor accepts, such as "#FF3300"; an
            // empty value keeps the layout's own colour.
            titleView.setTextColor(Color.parseColor(color));
        }
        // Layouts without a sub-title view leave this field null, so the sub-title step is
        // skipped; an empty "subTitle" hides the view.
        if (subTitleView != null) {
            String sub = cell.optStringParam("subTitle");
            subTitleView.setVisibility(TextUtils.isEmpty(sub) ? View.GONE : View.VISIBLE);
            subTitleView.setText(sub);
        }
        Glide.with(getContext()).load(cell.optStringParam("imgUrl")).placeholder(R.mipmap.ic_hq_timg).into(imageView);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
