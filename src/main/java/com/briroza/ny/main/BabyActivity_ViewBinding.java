/*
 * Fills BabyActivity's four bound view fields from source and clears them again in unbind. Each
 * lookup by id fails through Butterknife's Utils when the view is missing or has another type.
 * unbind works once only.
 */
package com.briroza.ny.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroza.ny.core.view.indicator.MagicIndicator;

public class BabyActivity_ViewBinding implements Unbinder {
  private BabyActivity target;

  @UiThread
  public BabyActivity_ViewBinding(BabyActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.muying_back, "field 'mBack'", ImageView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.muying_scrollview, "field 'mScroll'", ScrollView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.muying_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.muying_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyActivity target = this.target;
    // target serves as the bound flag, so a second unbind throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mScroll = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
