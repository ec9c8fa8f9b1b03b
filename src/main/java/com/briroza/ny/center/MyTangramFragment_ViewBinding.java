/*
 * Fills MyTangramFragment's RecyclerView and move-to-top FrameLayout fields from the inflated view
 * by id, and clears them again on unbind.
 */
package com.briroza.ny.center;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyTangramFragment_ViewBinding implements Unbinder {
  private MyTangramFragment target;

  @UiThread
  public MyTangramFragment_ViewBinding(MyTangramFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in its message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.my_rv_list, "field 'mRecycler'", RecyclerView.class);
    target.baseActivityMoveTop = Utils.findRequiredViewAsType(source, R.id.my_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTangramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.mRecycler = null;
    target.baseActivityMoveTop = null;
  }
}
