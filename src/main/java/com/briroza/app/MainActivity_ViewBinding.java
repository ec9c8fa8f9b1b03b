/*
 * Looks up MainActivity's bottom radio group and its five tab buttons in a layout view,
 * ButterKnife style, and assigns them to the activity's fields. unbind nulls those fields again.
 */
package com.briroza.app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroza.ny.core.view.BadgeButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view has a different type. So a
    // layout that drops or retypes one of these ids fails here, when the binding is built.
    target.group = Utils.findRequiredViewAsType(view, R.id.rg_group, "field 'group'", RadioGroup.class);
    target.rbSY = Utils.findRequiredViewAsType(view, R.id.rb_home, "field 'rbSY'", RadioButton.class);
    target.rbFL = Utils.findRequiredViewAsType(view, R.id.rb_category, "field 'rbFL'", RadioButton.class);
    target.rbHQ = Utils.findRequiredViewAsType(view, R.id.rb_realtime_hot, "field 'rbHQ'", RadioButton.class);
    target.rbBY = Utils.findRequiredViewAsType(view, R.id.rb_good_item, "field 'rbBY'", RadioButton.class);
    target.rbWD = Utils.findRequiredViewAsType(view, R.id.rb_welfare, "field 'rbWD'", BadgeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy of the target so the field can be cleared before the views are. A second
    // unbind finds the field null and throws.
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.group = null;
    target.rbSY = null;
    target.rbFL = null;
    target.rbHQ = null;
    target.rbBY = null;
    target.rbWD = null;
  }
}
