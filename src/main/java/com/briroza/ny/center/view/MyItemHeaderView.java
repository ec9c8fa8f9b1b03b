/*
 * Tangram section-title cell: the constructor inflates the row and finds its two texts, cellInited
 * makes the whole row's click go to the cell, and postBindView sets title and subtitle from the
 * params on every bind.
 */
package com.briroza.ny.center.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroza.ny.center.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Section title of the "my" page: "title" on the left and an optional "subTitle" with an arrow on
 * the right; the whole row forwards clicks to the cell.
 */
public class MyItemHeaderView extends RelativeLayout implements ITangramViewLifeCycle {

    private TextView titleView, subTitleView;

    public MyItemHeaderView(Context context) {
        super(context);
        inflate(getContext(), R.layout.my_item_header_view, this);
        titleView = findViewById(R.id.my_item_header_title);
        subTitleView = findViewById(R.id.my_item_header_sub_title);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The listener is the cell itself, so a tap on any part of the row is handled by the cell,
        // not by this view.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        titleView.setText(cell.optStringParam("title"));
        subTitleView.setText(cell.optStringParam("subTitle"));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
