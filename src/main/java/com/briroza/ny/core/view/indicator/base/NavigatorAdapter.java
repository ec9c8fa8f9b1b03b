/*
 * CommonNavigator reads these once per setAdapter: the count, one title for each index from 0 to
 * count − 1, and one indicator.
 */
package com.briroza.ny.core.view.indicator.base;

import android.content.Context;

/**
 * Supplies a navigator's titles and its indicator.
 */
public abstract class NavigatorAdapter {

    public abstract int getCount();

    public abstract PagerIndicator getIndicator(Context context);

    public abstract PagerTitleView getTitleView(Context context, int index);
}
