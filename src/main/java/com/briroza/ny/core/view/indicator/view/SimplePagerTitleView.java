/*
 * A centred single-line title with 10 dp of side padding that switches between two stored colours
 * as CommonNavigator selects or deselects it.
 */
package com.briroza.ny.core.view.indicator.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.briroza.ny.core.view.indicator.base.PagerTitleView;

/**
 * A tab title that takes its selected colour when its page is shown.
 */
public class SimplePagerTitleView extends AppCompatTextView implements PagerTitleView {

    protected int normalColor;
    protected int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int color) {
        // Applied at once because a title shows this colour until the navigator's first selection.
        normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        // Stored only; until it is set the value is 0, which is fully transparent.
        selectedColor = color;
    }

    @Override
    public void onSelected(int index, int count) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int count) {
        setTextColor(normalColor);
    }
}
