/*
 * Inflates a header layout once in the constructor, sizes its video image from the screen unit and
 * lets the bound cell receive clicks on the more area; binding and unbinding change nothing.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Header view with a 2:1 video image and a "more" area that forwards clicks to the bound cell.
 */
public class XsmsHeaderView extends RelativeLayout implements ITangramViewLifeCycle {

    ImageView videoImg;
    LinearLayout moreLayout;

    public XsmsHeaderView(Context context) {
        this(context, null);
    }

    public XsmsHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XsmsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_xsms_header, this);

        videoImg = findViewById(R.id.tg_tj_video_img);
        int unitSize = ScreenMetrics.getInstance().unitSize;
        // Two units wide by one unit high: a unit of 100 gives 200 by 100; the new params drop any
        // RelativeLayout rules the layout file gave this image.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(unitSize*2, unitSize);
        videoImg.setLayoutParams(layoutParams);

        // Looked up here so cellInited, which runs later, can attach the listener.
        moreLayout = findViewById(R.id.tg_tj_video_more_layout);
    }



    @Override
    public void cellInited(BaseCell cell) {
        // The cell is the click listener for the more area.
        moreLayout.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }
}
