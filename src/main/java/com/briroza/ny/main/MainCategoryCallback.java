/*
 * Applies a fetched category list to MainFragment. It stores the list, rebuilds every title after
 * the first, and refreshes the pager adapter and the tab strip. A null or empty list changes
 * nothing.
 */
package com.briroza.ny.main;

import com.briroza.ny.core.bean.HdkCat;
import com.briroza.ny.core.net.callback.HdkCatCallback;

import java.util.List;

class MainCategoryCallback extends HdkCatCallback {

    final MainFragment fragment;

    MainCategoryCallback(MainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
        super.onFailure(errorCode, e);
    }

    @Override
    public void onCategories(List<HdkCat> cats) {
        super.onCategories(cats);
        if(cats != null && cats.size() > 0){
            fragment.categories = cats;
            // The title at index 0 is kept and the rest are removed, e.g. with 5 titles this
            // removes 4 entries starting at index 1. New names then go in under keys 1, 2 and so
            // on.
            fragment.titles.removeAtRange(1, fragment.titles.size() - 1);
            for(HdkCat cat : cats){
                fragment.titles.append(fragment.titles.size(),cat.getMainName());
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.tabs.refresh();
        }
    }
}
