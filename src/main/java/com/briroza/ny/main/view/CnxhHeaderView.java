package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Centred "guess you like" section title with a heart icon on each side; takes "title" and sets no click.
 */
public class CnxhHeaderView extends RelativeLayout implements ITangramViewLifeCycle {

    TextView titleView;

    public CnxhHeaderView(Context context) {
        this(context, null);
    }

    public CnxhHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CnxhHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_cnxh_header, this);
        titleView = findViewById(R.id.tg_header_title);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        titleView.setText(cell.optStringParam("title"));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
