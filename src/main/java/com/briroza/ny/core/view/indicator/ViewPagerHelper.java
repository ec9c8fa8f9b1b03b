/*
 * Registers a page-change listener that forwards a ViewPager's scroll fractions and selections to
 * a MagicIndicator; the pixel offset is not used.
 */
package com.briroza.ny.core.view.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps an indicator in step with a pager.
 */
public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // The listener is added, not swapped in, so other listeners on the pager keep receiving
        // events.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.selectPage(position);
            }
        });
    }
}
