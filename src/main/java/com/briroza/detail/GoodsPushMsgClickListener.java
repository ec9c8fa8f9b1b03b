/*
 * Routes debounced clicks from the views bound for GoodsPushMsgActivity to its onClick handler,
 * which must tell the views apart by the view passed in.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsPushMsgClickListener extends DebouncingOnClickListener {
    final GoodsPushMsgActivity_ViewBinding binding;
    final GoodsPushMsgActivity activity;

    GoodsPushMsgClickListener(GoodsPushMsgActivity_ViewBinding binding, GoodsPushMsgActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
