/*
 * Connects TypeFragment's layout to its fields and clicks. The constructor looks up required
 * views, assigns mAdvContent, mTypeList and mAdvClose on the target, and gives the guess, push and
 * close views a TypeClickListener tied to the target. unbind reverses all of this and can run once
 * only, because target is null after the first call.
 */
package com.briroza.ny.other;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the ad slot, the type list and the guess, push and ad-close handlers of TypeFragment.
 */
public class TypeFragment_ViewBinding implements Unbinder {
    private TypeFragment target;

    private View guessView;
    private View pushView;
    private View closeView;

    @UiThread
    public TypeFragment_ViewBinding(TypeFragment target, View source) {
        this.target = target;

        // A missing view or a view of another type throws here, and the quoted text names what was
        // being bound.
        target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.type_adv_content, "field 'mAdvContent'", ViewGroup.class);
        target.mTypeList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'mTypeList'", RecyclerView.class);
        guessView = Utils.findRequiredView(source, R.id.type_guess, "method 'onClick'");
        guessView.setOnClickListener(new TypeClickListener(this, target));
        pushView = Utils.findRequiredView(source, R.id.type_push, "method 'onClick'");
        pushView.setOnClickListener(new TypeClickListener(this, target));
        // The close view is both the mAdvClose field and a click source, so it is looked up once
        // and used for both.
        closeView = Utils.findRequiredView(source, R.id.type_adv_close, "field 'mAdvClose' and method 'onClick'");
        target.mAdvClose = closeView;
        closeView.setOnClickListener(new TypeClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind fails at the check above and does not touch
        // the fields again.
        this.target = null;

        target.mAdvContent = null;
        target.mTypeList = null;
        target.mAdvClose = null;

        // Removing the listeners drops the views' reference to the fragment held through
        // TypeClickListener.
        guessView.setOnClickListener(null);
        guessView = null;
        pushView.setOnClickListener(null);
        pushView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
