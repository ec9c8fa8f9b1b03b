/*
 * Fills SchoolActivity's mBack, mRefreshLayout and mRecyclerView from the layout and makes
 * back-view clicks call onClicked through an anonymous debounced listener. unbind nulls the three
 * fields, removes the listener and throws on a second call.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of SchoolActivity; the back button goes to onClicked.
 */
public class SchoolActivity_ViewBinding implements Unbinder {
    private SchoolActivity target;

    private View backView;

    @UiThread
    public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler, so the description names both
        // for the missing-view exception.
        View view = Utils.findRequiredView(source, R.id.school_back, "field 'mBack' and method 'onClicked'");
        // castView checks that the found view is an ImageView before it is stored.
        target.mBack = Utils.castView(view, R.id.school_back, "field 'mBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.school_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_recycle, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listener also drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
