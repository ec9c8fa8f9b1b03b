package com.briroza.app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroza.ny.core.view.BadgeButton;

/**
 * Binds MainActivity's tab group and tab buttons from the given view; unbind clears them again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity unbind;

  @UiThread
  public MainActivity_ViewBinding(MainActivity unbind, View view) {
    this.unbind = unbind;

    unbind.group = Utils.findRequiredViewAsType(view, R.id.rg_group, "field 'group'", RadioGroup.class);
    unbind.rbSY = Utils.findRequiredViewAsType(view, R.id.rb_home, "field 'rbSY'", RadioButton.class);
    unbind.rbFL = Utils.findRequiredViewAsType(view, R.id.rb_category, "field 'rbFL'", RadioButton.class);
    unbind.rbHQ = Utils.findRequiredViewAsType(view, R.id.rb_realtime_hot, "field 'rbHQ'", RadioButton.class);
    unbind.rbBY = Utils.findRequiredViewAsType(view, R.id.rb_good_item, "field 'rbBY'", RadioButton.class);
    // rbWD is bound as a BadgeButton, not a plain RadioButton.
    unbind.rbWD = Utils.findRequiredViewAsType(view, R.id.rb_welfare, "field 'rbWD'", BadgeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity unbind = this.unbind;
    if (unbind == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so a second unbind throws instead of clearing twice.
    this.unbind = null;

    unbind.group = null;
    unbind.rbSY = null;
    unbind.rbFL = null;
    unbind.rbHQ = null;
    unbind.rbBY = null;
    unbind.rbWD = null;
  }
}
