/*
 * Reuses CjfHeaderView unchanged apart from the layout, so it binds "title" and the whole view
 * forwards clicks to the cell.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.briroza.ny.main.R;

/**
 * Closing strip of a section: a centred "title" with an arrow; the whole view forwards clicks to the cell.
 */
public class CjfBottomView extends CjfHeaderView {

    public CjfBottomView(Context context) {
        this(context, null);
    }

    public CjfBottomView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, R.layout.tg_cjf_bottom);
    }
}
