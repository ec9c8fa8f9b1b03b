/*
 * ButterKnife binding for ShareActivity. It fills the poster and link fields from the inflated
 * view and gives each of the six buttons its own click listener built with this binding and the
 * target. The button views are kept in fields so unbind can later take the listeners off. unbind
 * nulls the target's fields, clears every listener and throws if called twice.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the poster and its link, and the six share-screen handlers of ShareActivity.
 */
public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind, which is how a repeated unbind is caught.
     */
    private ShareActivity target;

    private View backView;
    private View wechatView;
    private View momentsView;
    private View qqView;
    private View linkView;
    private View saveView;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // The poster is only drawn, so it is looked up as a plain View, while linkText is checked
        // to be a TextView.
        target.posterView = Utils.findRequiredView(source, R.id.share_poster, "field 'posterView'");
        target.linkText = Utils.findRequiredViewAsType(source, R.id.share_link_text, "field 'linkText'", TextView.class);
        // All six lookups are required, so a layout missing one of these ids fails here with an
        // exception.
        backView = Utils.findRequiredView(source, R.id.share_back, "method 'onClick'");
        backView.setOnClickListener(new ShareActivityClickListener(this, target));
        // In ShareActivity.onClick the wechat, moments and qq ids fall to the default branch,
        // which casts the view to TextView for the chooser title.
        wechatView = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
        wechatView.setOnClickListener(new ShareActivityViewClickListener(this, target));
        momentsView = Utils.findRequiredView(source, R.id.share_moments, "method 'onClick'");
        momentsView.setOnClickListener(new ShareActionListener(this, target));
        qqView = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        qqView.setOnClickListener(new ShareClickListener(this, target));
        linkView = Utils.findRequiredView(source, R.id.share_link, "method 'onClick'");
        linkView.setOnClickListener(new ShareTapListener(this, target));
        saveView = Utils.findRequiredView(source, R.id.share_save, "method 'onClick'");
        saveView.setOnClickListener(new ShareViewListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind fails at the check above.
        this.target = null;

        target.posterView = null;
        target.linkText = null;

        // Each listener is removed before its field is nulled, since that field is the only way
        // left to reach the view.
        backView.setOnClickListener(null);
        backView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        momentsView.setOnClickListener(null);
        momentsView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        linkView.setOnClickListener(null);
        linkView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
