/*
 * Sets TjFragment's six view fields by looking each id up in the given root view, and sets them
 * back to null on unbind.
 */
package com.briroza.ny.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroza.ny.core.view.indicator.MagicIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TjFragment_ViewBinding implements Unbinder {
  private TjFragment target;

  @UiThread
  public TjFragment_ViewBinding(TjFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the root or the view is of another
    // type, so a layout change surfaces here.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.tj_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.tj_move_top, "field 'moveTop'", FrameLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tj_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tj_view_pager, "field 'mViewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tj_scroll_view, "field 'scrollView'", ScrollView.class);
    target.header = Utils.findRequiredView(source, R.id.tj_header_layout, "field 'header'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind reaches the IllegalStateException above. After
    // unbind the fragment's bound fields are null.
    this.target = null;

    target.mSmartRefresh = null;
    target.moveTop = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.scrollView = null;
    target.header = null;
  }
}
