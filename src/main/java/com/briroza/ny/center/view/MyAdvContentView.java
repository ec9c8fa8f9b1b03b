/*
 * Adds no behaviour to AdvContentView; only the constructor is passed on, giving the same slot a
 * separate class.
 */
package com.briroza.ny.center.view;

import android.content.Context;

import com.briroza.ny.main.view.AdvContentView;

/**
 * Ad slot cell of the "my" page; the same slot as the home page's AdvContentView.
 */
public class MyAdvContentView extends AdvContentView {

    public MyAdvContentView(Context context) {
        super(context);
    }
}
