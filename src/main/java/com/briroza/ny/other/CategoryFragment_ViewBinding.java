/*
 * ButterKnife binding for CategoryFragment. The constructor finds the search bar and the search
 * icon in the fragment's root and gives each a CategoryFragmentClickListener. unbind removes those
 * listeners and drops the references. unbind may run only once; a second call throws.
 */
package com.briroza.ny.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the search bar and the search icon of CategoryFragment to onViewClicked.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    private View searchBarView;

    private View searchIconView;

    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout; the text names the bound
        // method in that error.
        searchBarView = Utils.findRequiredView(source, R.id.category_search_bar, "method 'onViewClicked'");
        searchBarView.setOnClickListener(new CategoryFragmentClickListener(this, target));
        searchIconView = Utils.findRequiredView(source, R.id.category_search_icon, "method 'onViewClicked'");
        searchIconView.setOnClickListener(new CategoryFragmentClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        searchBarView.setOnClickListener(null);
        searchBarView = null;
        searchIconView.setOnClickListener(null);
        searchIconView = null;
    }
}
