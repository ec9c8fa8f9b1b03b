/*
 * Hosts one CommonNavigator that fills the frame and forwards pager events to it; events that
 * arrive before setNavigator are dropped.
 */
package com.briroza.ny.core.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a navigator and passes it the pager's page changes.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Setting a navigator removes the previous one, so only one is ever hosted.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset);
        }
    }

    public void selectPage(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
            // After selecting, the indicator is snapped onto the selected page at zero offset, so
            // it does not stay between two titles.
            navigator.onPageScrolled(position, 0f);
        }
    }
}
