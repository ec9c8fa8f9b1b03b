/*
 * Binds five views of a NineFragment layout to its fields and sends clicks on the back button to a
 * NineFragmentClickListener. unbind clears the fields, removes that listener and throws if called
 * twice.
 */
package com.briroza.ny.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroza.ny.core.view.indicator.MagicIndicator;

public class NineFragment_ViewBinding implements Unbinder {
  private NineFragment target;

  /**
   * Held so that unbind can detach the listener set on the back button.
   */
  private View backBtnView;

  @UiThread
  public NineFragment_ViewBinding(final NineFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.nine_head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.nine_tab_layout, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nine_view_pager, "field 'mViewPager'", ViewPager.class);
    target.advContent = Utils.findRequiredViewAsType(source, R.id.nine_adv_content, "field 'advContent'", RelativeLayout.class);
    // Fetched untyped, so the one view serves both as backBtn and as the click source.
    view = Utils.findRequiredView(source, R.id.nine_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.nine_back, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new NineFragmentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    NineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.advContent = null;
    target.backBtn = null;

    // Without this, the back view's listener would keep a reference to the fragment.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
