/*
 * Base for the section title cells. The constructor that takes a layout inflates it into this
 * RelativeLayout and finds the title view, which postBindView fills from "title". cellInited makes
 * the whole view the click target. Subclasses pass another layout and may move or drop the click
 * target.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Section banner picture with the title over it; the whole view forwards clicks to the cell.
 */
public class CjfHeaderView extends RelativeLayout implements ITangramViewLifeCycle {

    TextView titleView;

    public CjfHeaderView(Context context) {
        this(context, null);
    }

    public CjfHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CjfHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.layout.tg_cjf_header);
    }

    /** For the section title cells that differ from this one only in their layout and click target. */
    CjfHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int layout) {
        super(context, attrs, defStyleAttr);
        // Any layout passed in must contain tg_header_title; otherwise titleView is null and
        // postBindView has nothing to fill.
        inflate(getContext(), layout, this);
        titleView = findViewById(R.id.tg_header_title);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        titleView.setText(cell.optStringParam("title"));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
