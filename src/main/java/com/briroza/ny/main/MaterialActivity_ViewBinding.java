/*
 * Binds the views of a MaterialActivity layout to its fields and sends clicks on the back view to
 * a MaterialActivityClickListener. unbind nulls those fields and detaches the listener, and may
 * run only once per binding.
 */
package com.briroza.ny.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MaterialActivity_ViewBinding implements Unbinder {
  private MaterialActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View backView;

  @UiThread
  public MaterialActivity_ViewBinding(final MaterialActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched untyped first, so the same view can be cast into mBack and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.mat_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.mat_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new MaterialActivityClickListener(this, target));
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mat_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mat_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.mat_move_top, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    // Removing the listener stops the view from holding the activity through its listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
