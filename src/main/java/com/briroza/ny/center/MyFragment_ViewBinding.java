/*
 * Connects a MyFragment to its inflated layout: the constructor looks up each required view in
 * source, stores it in the fragment's package-visible fields and attaches a click listener to
 * seven views, and unbind reverses all of it. The source view must already hold the fg_my layout.
 * clickViews keeps the seven views only so unbind can detach their listeners; the banner is not
 * among them, since its clicks come through the banner listener set in MyFragment.
 */
package com.briroza.ny.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

/**
 * Binds MyFragment's header texts, banner, ad slot and service list, and its seven click targets to
 * fragment.onClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View[] clickViews;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type; the quoted
    // field name appears only in that error message.
    target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.my_fg_adv, "field 'mAdvContent'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.my_fg_serv_list, "field 'listView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.my_fg_banner, "field 'banner'", Banner.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.my_header_avatar, "field 'avatarView'", ImageView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.my_header_phone, "field 'phoneText'", TextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.my_header_points, "field 'pointsText'", TextView.class);
    target.soonText = Utils.findRequiredViewAsType(source, R.id.my_header_soon, "field 'soonText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.my_header_total, "field 'totalText'", TextView.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.my_header_user, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.my_header_total_layout, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.my_fg_order_commit, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.my_fg_order_wait, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.my_fg_order_done, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.my_fg_order_void, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.my_fg_order_all, "method 'onClick'")};
    // Each view gets its own listener, but all of them call the same fragment, which tells the
    // views apart by id.
    clickViews[0].setOnClickListener(new MyFragmentClickListener(this, target));
    clickViews[1].setOnClickListener(new MyFragmentClickListener(this, target));
    clickViews[2].setOnClickListener(new MyFragmentClickListener(this, target));
    clickViews[3].setOnClickListener(new MyFragmentClickListener(this, target));
    clickViews[4].setOnClickListener(new MyFragmentClickListener(this, target));
    clickViews[5].setOnClickListener(new MyFragmentClickListener(this, target));
    clickViews[6].setOnClickListener(new MyFragmentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old views once its view is gone.
    target.mAdvContent = null;
    target.listView = null;
    target.banner = null;
    target.avatarView = null;
    target.phoneText = null;
    target.pointsText = null;
    target.soonText = null;
    target.totalText = null;

    // The listeners are removed too, since each one holds the fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
