/*
 * CommonNavigator first hands over the title views to follow, then the page position plus a 0–1
 * offset toward the next page.
 */
package com.briroza.ny.core.view.indicator.base;

import android.view.View;

import java.util.List;

/**
 * The mark under the selected title; it follows the pager as it scrolls.
 */
public interface PagerIndicator {

    void onTitlesProvided(List<View> titles);

    void onPageScrolled(int position, float positionOffset);
}
