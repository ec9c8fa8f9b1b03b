/*
 * CommonNavigator calls exactly one of these on every title at each selection.
 */
package com.briroza.ny.core.view.indicator.base;

/**
 * One tab title of a navigator.
 */
public interface PagerTitleView {

    void onSelected(int index, int count);

    void onDeselected(int index, int count);
}
