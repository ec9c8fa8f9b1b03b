/*
 * Reuses all of MyHeaderView's binding and click tags with another layout, which must hold the
 * same view ids.
 */
package com.briroza.ny.center.view;

import android.content.Context;

import com.briroza.ny.center.R;

/**
 * MyHeaderView in its card style: the user row over a white card holding the three amounts.
 */
public class MyHeaderStyle2View extends MyHeaderView {

    public MyHeaderStyle2View(Context context) {
        super(context, R.layout.my_header_style2_view);
    }
}
