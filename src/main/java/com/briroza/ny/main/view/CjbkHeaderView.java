/*
 * Section header that reuses CjfHeaderView's title binding with its own layout. Only the "more"
 * view sends clicks to the cell, not the whole header.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Section title on the left and a "more" area on the right that forwards clicks to the cell.
 */
public class CjbkHeaderView extends CjfHeaderView {

    public CjbkHeaderView(Context context) {
        this(context, null);
    }

    public CjbkHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, R.layout.tg_cjbk_header);
    }

    @Override
    public void cellInited(BaseCell cell) {
        findViewById(R.id.tg_header_more).setOnClickListener(cell);
    }
}
