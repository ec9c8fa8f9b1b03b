/*
 * Binds DtkRankListActivity's refresh layout, list and move-top view, and sets click listeners on
 * the back and move-top views; unbind() undoes this and throws if called twice.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DtkRankListActivity_ViewBinding implements Unbinder {
  private DtkRankListActivity target;
  /**
   * Kept so unbind() can remove the back view's listener, since the back view has no field in the
   * activity.
   */
  private View backView;
  private View moveTopView;

  @UiThread
  public DtkRankListActivity_ViewBinding(DtkRankListActivity target, View source) {
    this.target = target;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dtk_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dtk_recycler, "field 'recyclerView'", RecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.dtk_back, "method 'onClick'");
    backView.setOnClickListener(new DtkRankClickListener(this, target));
    moveTopView = Utils.findRequiredView(source, R.id.dtk_move_top, "field 'moveTop' and method 'onClicked'");
    // The move-top view is looked up once and cast to FrameLayout, so the field and the click
    // target are the same view.
    target.moveTop = Utils.castView(moveTopView, R.id.dtk_move_top, "field 'moveTop'", FrameLayout.class);
    moveTopView.setOnClickListener(new DtkRankListClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DtkRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.moveTop = null;
    // Listeners are removed after the activity's fields are cleared, using the views this binding
    // kept.
    backView.setOnClickListener(null);
    backView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
