/*
 * Binds NineSubFragment's refresh layout, recycler and move-to-top frame from the inflated view by
 * resource id. unbind nulls those fields so the fragment keeps no references to views it no longer
 * uses.
 */
package com.briroza.ny.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NineSubFragment_ViewBinding implements Unbinder {
  private NineSubFragment target;

  @UiThread
  public NineSubFragment_ViewBinding(NineSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nine_sub_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nine_sub_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.nine_sub_movetop, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NineSubFragment target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
  }
}
