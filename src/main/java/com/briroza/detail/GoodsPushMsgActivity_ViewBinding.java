/*
 * Finds the refresh layout and the recycler view for GoodsPushMsgActivity and puts them in its
 * fields. It gives the push_back view a GoodsPushMsgClickListener holding this binding and the
 * activity. unbind clears those fields and the listener, and throws if it is called twice.
 */
package com.briroza.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the refresh layout, the list and the back handler of GoodsPushMsgActivity.
 */
public class GoodsPushMsgActivity_ViewBinding implements Unbinder {
    private GoodsPushMsgActivity target;

    private View backView;

    @UiThread
    public GoodsPushMsgActivity_ViewBinding(GoodsPushMsgActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.push_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.push_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // The back view is kept in a field only so unbind can detach its listener later.
        View view = Utils.findRequiredView(source, R.id.push_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new GoodsPushMsgClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsPushMsgActivity target = this.target;
        // A null target means unbind already ran, so repeating it is reported rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
