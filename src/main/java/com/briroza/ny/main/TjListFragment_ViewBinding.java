/*
 * Binds TjListFragment's views from a root view. It looks up a RecyclerView, a SmartRefreshLayout
 * and a FrameLayout by id, stores them in the fragment's fields, and attaches a debounced click
 * listener to the move-to-top view. unbind clears those fields and the listener, and a second call
 * throws IllegalStateException.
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

public class TjListFragment_ViewBinding implements Unbinder {
  private TjListFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's field has been nulled.
   */
  private View moveTopView;

  @UiThread
  public TjListFragment_ViewBinding(final TjListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.tj_un_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchSwipLayout = Utils.findRequiredViewAsType(source, R.id.tj_un_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
    target.baseActivityMoveTop = Utils.castView(view, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new TjMoveTopClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TjListFragment target = this.target;
    // A null target marks the binding as already cleared, so the cleanup below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
    target.searchSwipLayout = null;
    target.baseActivityMoveTop = null;

    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
