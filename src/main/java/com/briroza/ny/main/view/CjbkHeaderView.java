package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Section title on the left and a "more" area on the right that forwards clicks to the cell.
 */
public class CjbkHeaderView extends RelativeLayout implements ITangramViewLifeCycle {

    TextView titleView;

    public CjbkHeaderView(Context context) {
        this(context, null);
    }

    public CjbkHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CjbkHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_cjbk_header, this);
        titleView = findViewById(R.id.tg_header_title);
    }

    @Override
    public void cellInited(BaseCell cell) {
        findViewById(R.id.tg_header_more).setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        titleView.setText(cell.optStringParam("title"));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
