/*
 * ButterKnife binding for ShareBaobeiActivity. It fills the five poster views and the button field
 * from the inflated view, then attaches a click listener to the button and a touch listener to the
 * background. Both views are kept so unbind can take their listeners off. unbind nulls the
 * target's fields, detaches both listeners and throws if called a second time.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the poster views, the share button (onClick) and the background (onTouch) of
 * ShareBaobeiActivity.
 */
public class ShareBaobeiActivity_ViewBinding implements Unbinder {
    private ShareBaobeiActivity target;

    private View buttonView;
    private View backgroundView;

    @UiThread
    public ShareBaobeiActivity_ViewBinding(ShareBaobeiActivity target, View source) {
        this.target = target;

        // The poster is only drawn, so it is looked up as a plain View; the others are checked
        // against their widget types.
        target.posterView = Utils.findRequiredView(source, R.id.share_bb_poster, "field 'posterView'");
        target.image = Utils.findRequiredViewAsType(source, R.id.share_bb_img, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.share_bb_title, "field 'title'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.share_bb_price, "field 'price'", TextView.class);
        target.linkText = Utils.findRequiredViewAsType(source, R.id.share_bb_link, "field 'linkText'", TextView.class);
        // share_bb_btn is both the button field and the click target, so one lookup feeds both.
        buttonView = Utils.findRequiredView(source, R.id.share_bb_btn, "field 'button' and method 'onClick'");
        target.button = Utils.castView(buttonView, R.id.share_bb_btn, "field 'button'", TextView.class);
        buttonView.setOnClickListener(new ShareBaobeiClickListener(this, target));
        backgroundView = Utils.findRequiredView(source, R.id.share_bb_bg, "method 'onTouch'");
        // The background takes a touch listener, not a click one, since the activity's onTouch
        // needs the MotionEvent.
        backgroundView.setOnTouchListener(new ShareBaobeiTouchListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareBaobeiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so a second unbind fails at the check above.
        this.target = null;

        target.posterView = null;
        target.image = null;
        target.title = null;
        target.price = null;
        target.linkText = null;
        target.button = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
        // Cleared with setOnTouchListener, matching the way it was set.
        backgroundView.setOnTouchListener(null);
        backgroundView = null;
    }
}
