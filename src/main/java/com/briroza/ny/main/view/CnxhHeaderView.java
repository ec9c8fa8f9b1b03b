/*
 * Section header with its own layout. It binds "title" through CjfHeaderView but overrides
 * cellInited to do nothing, so a tap triggers nothing from the cell.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Centred "guess you like" section title with a heart icon on each side; takes "title" and sets no click.
 */
public class CnxhHeaderView extends CjfHeaderView {

    public CnxhHeaderView(Context context) {
        this(context, null);
    }

    public CnxhHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, R.layout.tg_cnxh_header);
    }

    @Override
    public void cellInited(BaseCell cell) {
    }
}
