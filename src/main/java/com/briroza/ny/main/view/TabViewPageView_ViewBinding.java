/*
 * Binds a TabViewPageView's indicator, pager and scroll view from a source view and clears them
 * again on unbind, holding the target only until then.
 */
package com.briroza.ny.main.view;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroza.ny.core.view.indicator.MagicIndicator;
import com.briroza.ny.main.R;

public class TabViewPageView_ViewBinding implements Unbinder {
    private TabViewPageView target;

    @UiThread
    public TabViewPageView_ViewBinding(TabViewPageView target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent from source or the view found
        // has another type.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tj_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tj_view_pager, "field 'mViewPager'", ViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.tj_scroll_view, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabViewPageView target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
        target.scrollView = null;
    }
}
