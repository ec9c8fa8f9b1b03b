/*
 * Injects the record list into LuckyRotaryRecordActivity.mRecyclerView and wires the back view to
 * a LuckyRotaryRecordClickListener. unbind reverses both, nulling the activity field and the
 * listener, and throws if it is called a second time.
 */
package com.briroza.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the list and the back handler of LuckyRotaryRecordActivity.
 */
public class LuckyRotaryRecordActivity_ViewBinding implements Unbinder {
    private LuckyRotaryRecordActivity target;

    private View backView;

    @UiThread
    public LuckyRotaryRecordActivity_ViewBinding(LuckyRotaryRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at bind time when the id is missing or the view is not a
        // RecyclerView, so the field is never left null after binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rotary_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
        backView = Utils.findRequiredView(source, R.id.rotary_record_back, "method 'onClicked'");
        backView.setOnClickListener(new LuckyRotaryRecordClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyRotaryRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
