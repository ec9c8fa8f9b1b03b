/*
 * Header item for a Tangram list. It only inflates a fixed layout and sizes its image square in
 * the constructor. All three lifecycle callbacks are empty, so cell data never changes what it
 * shows and clicks are not forwarded to the cell.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class ListHeaderView extends LinearLayout implements ITangramViewLifeCycle {

    private ImageView headerImage;

    public ListHeaderView(Context context) {
        this(context, null);
    }

    public ListHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_tj_list_header, this);
        headerImage = findViewById(R.id.tg_tj_list_header_img);
        // Edge is the unit size divided by 2.7 and truncated, e.g. unitSize 270 gives 100 pixels.
        int height = (int) (ScreenMetrics.getInstance().unitSize / 2.7);
        // These are LinearLayout.LayoutParams, the nested type this class inherits.
        LayoutParams layoutParams = new LayoutParams(height, height);
        headerImage.setLayoutParams(layoutParams);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

}
