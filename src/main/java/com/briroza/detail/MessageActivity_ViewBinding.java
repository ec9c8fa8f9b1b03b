/*
 * Injects MessageActivity.mRecyclerView, attaches a MessageClickListener to the back view and a
 * MessageTapListener to the title view, and keeps both views so unbind can remove their listeners.
 * unbind also nulls the list field and throws on a second call.
 */
package com.briroza.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the list and the back and title handlers of MessageActivity.
 */
public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View backView;
    private View titleView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // The local view is reused for each lookup, while backView and titleView keep the
        // references unbind needs after the constructor returns.
        view = Utils.findRequiredView(source, R.id.message_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new MessageClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.message_title, "method 'onClick'");
        titleView = view;
        view.setOnClickListener(new MessageTapListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // target is kept in a local before being cleared, so the list field can still be nulled on
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
