/*
 * Feeds a tab navigator with one title per entry of the activity's stageTitles array and one line
 * indicator, both tinted with custom_theme. getCount sizes the tab row from stageTitles.
 * getTitleView reads the string resource at each index, and a tap on a title moves the activity's
 * mViewPager to that same index, so titles and pages must match by position.
 */
package com.briroza.ny.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.briroza.ny.core.view.indicator.base.NavigatorAdapter;
import com.briroza.ny.core.view.indicator.base.PagerIndicator;
import com.briroza.ny.core.view.indicator.base.PagerTitleView;
import com.briroza.ny.core.view.indicator.indicator.LinePagerIndicator;
import com.briroza.ny.core.view.indicator.view.SimplePagerTitleView;

class BabyIndicatorAdapter extends NavigatorAdapter {

    final BabyActivity activity;

    BabyIndicatorAdapter(BabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.stageTitles.length;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(this.activity.getResources().getColor(R.color.custom_theme));
        indicator.setRoundRadius(10);
        return indicator;
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView title = new SimplePagerTitleView(context);
        title.setNormalColor(Color.DKGRAY);
        title.setSelectedColor(this.activity.getResources().getColor(R.color.custom_theme));
        title.setText(this.activity.getString(this.activity.stageTitles[index]));
        title.setTextSize(14);
        // The index is captured for each title, so tapping the third title always selects pager
        // item 2.
        title.setOnClickListener(v->activity.mViewPager.setCurrentItem(index));
        // Color 0 is fully transparent, so the title view draws no background of its own.
        title.setBackgroundColor(0);
        return title;
    }
}
