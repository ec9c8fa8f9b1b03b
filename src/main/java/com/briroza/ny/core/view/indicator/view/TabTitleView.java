/*
 * Adds a text size and style change to the colour switch: a selected title takes selectedSize and
 * selectedStyle, and a deselected one returns to normalSize and a normal style.
 */
package com.briroza.ny.core.view.indicator.view;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A tab title that also changes its size, and its style (1 = bold), when selected.
 */
public class TabTitleView extends SimplePagerTitleView {

    /**
     * Both sizes start at 14 sp, so without the setters a selection changes only colour and style.
     */
    private int normalSize = 14;
    private int selectedSize = 14;
    private int selectedStyle = Typeface.NORMAL;

    public TabTitleView(Context context) {
        super(context);
    }

    public void setNormalSize(int size) {
        normalSize = size;
        // setTextSize with a bare number uses sp.
        setTextSize(size);
    }

    public void setSelectedSize(int size) {
        selectedSize = size;
    }

    public void setSelectedStyle(int style) {
        selectedStyle = style;
    }

    @Override
    public void onSelected(int index, int count) {
        super.onSelected(index, count);
        setTextSize(selectedSize);
        // setTypeface(Typeface, int) applies the style to the default face, synthesising bold when
        // the face has no bold variant.
        setTypeface(Typeface.DEFAULT, selectedStyle);
    }

    @Override
    public void onDeselected(int index, int count) {
        super.onDeselected(index, count);
        setTextSize(normalSize);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }
}
