/*
 * Keeps all of MyHeaderView's binding and click tags and only swaps the layout, which must hold
 * the same view ids.
 */
package com.briroza.ny.center.view;

import android.content.Context;

import com.briroza.ny.center.R;

/**
 * MyHeaderView in its compact style: the user row and the three amounts on one strip.
 */
public class MyHeaderStyle3View extends MyHeaderView {

    public MyHeaderStyle3View(Context context) {
        super(context, R.layout.my_header_style3_view);
    }
}
