package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Header view whose "more" area forwards clicks to the bound cell.
 */
public class TjHeaderView extends RelativeLayout implements ITangramViewLifeCycle {

    private int unitSize;
    LinearLayout moreLayout;


    public TjHeaderView(final Context context) {
        this(context, null);
    }

    public TjHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TjHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_tj_header, this);

        // Read once when the view is built, so later ScreenMetrics changes are not seen here.
        unitSize = ScreenMetrics.getInstance().unitSize;

        moreLayout = findViewById(R.id.tg_tj_video_more_layout);
    }



    @Override
    public void cellInited(BaseCell cell) {
        // BaseCell is passed as the click listener, so taps on the more area go to the cell.
        moreLayout.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }
}
