/*
 * Puts a frame into a horizontal scroll view, with a row of title views made by the adapter and
 * the adapter's indicator layered over the row at full size. Each measure pass first measures the
 * titles at their natural widths, then lays them out either by equal weights or at wrap-content,
 * depending on whether their total fits. onPageScrolled moves the indicator, and onPageSelected
 * recolours the titles and centres the chosen one. After each layout the selected page is re-sent
 * to the indicator at offset 0, so the indicator follows the titles' new positions.
 */
package com.briroza.ny.core.view.indicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.briroza.ny.core.view.indicator.base.NavigatorAdapter;
import com.briroza.ny.core.view.indicator.base.PagerIndicator;
import com.briroza.ny.core.view.indicator.base.PagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles with the adapter's indicator drawn over them. Titles that fit share the
 * width; otherwise each keeps its own width, the row scrolls and the selected title is brought
 * into view.
 */
public class CommonNavigator extends HorizontalScrollView {

    /**
     * Title views in adapter order; the indicator is given this same list and reads the titles'
     * positions from it.
     */
    private final List<View> titles = new ArrayList<>();
    private NavigatorAdapter adapter;
    private PagerIndicator indicator;
    /**
     * Kept across setAdapter, so rebuilding the titles reselects the same page.
     */
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(NavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        titles.clear();
        FrameLayout content = new FrameLayout(getContext());
        // With fill-viewport on, a wrap-content width stretches the content to the view when the
        // titles are narrow and lets it grow past the view when they are wide.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(row, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adapter titles must be Views as well as PagerTitleViews, since both casts are made
            // on them.
            View title = (View) adapter.getTitleView(getContext(), i);
            row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        // An indicator that is not a View is neither added nor given the titles, though it still
        // receives scroll calls.
        if (indicator instanceof View) {
            content.addView((View) indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.onTitlesProvided(titles);
        }
        // Applies the remembered selection to the new titles; an index past the end leaves every
        // title deselected.
        onPageSelected(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int needed = 0;
        for (View title : titles) {
            // UNSPECIFIED imposes no bound, so each title reports its natural width.
            title.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            needed += title.getMeasuredWidth();
        }
        // Example: titles of 100, 120 and 90 px total 310. In a 360-px view they share the width
        // by weight; in a 300-px view they keep their own widths and the row scrolls.
        boolean fit = needed <= MeasureSpec.getSize(widthMeasureSpec);
        for (View title : titles) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
            // The params change before super.onMeasure, so the same pass measures the row in the
            // chosen mode.
            params.width = fit ? 0 : LayoutParams.WRAP_CONTENT;
            params.weight = fit ? 1f : 0f;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            // Title positions are only known after layout, so the indicator is refreshed here at
            // the selected page with no offset.
            indicator.onPageScrolled(selected, 0f);
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            PagerTitleView title = (PagerTitleView) titles.get(i);
            if (i == position) {
                title.onSelected(i, titles.size());
            } else {
                title.onDeselected(i, titles.size());
            }
        }
        // Skips scrolling for an index that has no title, such as a selection kept from a longer
        // adapter.
        if (position < titles.size()) {
            View title = titles.get(position);
            // Once laid out, the selected title is centred as far as the row allows.
            post(() -> scrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0));
        }
    }
}
