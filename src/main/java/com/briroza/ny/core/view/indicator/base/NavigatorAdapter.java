package com.briroza.ny.core.view.indicator.base;

import android.content.Context;

/**
 * Supplies a navigator's titles and its indicator. A page may give the count as getCount or
 * getCount2, and the indicator as getIndicator or createIndicator.
 */
public abstract class NavigatorAdapter {

    public int getCount() {
        return getCount2();
    }

    public int getCount2() {
        return 0;
    }

    public PagerIndicator getIndicator(Context context) {
        return createIndicator(context);
    }

    public PagerIndicator createIndicator(Context context) {
        return null;
    }

    public abstract PagerTitleView getTitleView(Context context, int index);
}
