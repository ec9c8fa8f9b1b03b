/*
 * Looks up the feed's list and its move-to-top frame in source and assigns them to
 * HomeTJFragment's fields, then nulls both in unbind. A lookup fails when the id is absent or
 * names another view type.
 */
package com.briroza.ny.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeTJFragment_ViewBinding implements Unbinder {
  private HomeTJFragment target;

  @UiThread
  public HomeTJFragment_ViewBinding(HomeTJFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.home_tj_rv_list, "field 'mRecycler'", RecyclerView.class);
    target.baseActivityMoveTop = Utils.findRequiredViewAsType(source, R.id.home_tj_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeat call hits the check above.
    this.target = null;

    target.mRecycler = null;
    target.baseActivityMoveTop = null;
  }
}
