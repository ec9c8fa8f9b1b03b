/*
 * Looks up TypeSubFragment's refresh layout, recycler view and move-to-top frame by id and type in
 * the inflated view and assigns them to the fragment's fields. unbind sets those fields back to
 * null.
 */
package com.briroza.ny.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TypeSubFragment_ViewBinding implements Unbinder {
    private TypeSubFragment target;

    @UiThread
    public TypeSubFragment_ViewBinding(TypeSubFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // string names the field in that error.
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.type_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.type_move_top, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeSubFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, code that reads these fields, such as a late TypeSubCallback, sees
        // null.
        target.mSmartRefresh = null;
        target.mRecycler = null;
        target.moveTop = null;
    }
}
