/*
 * Looks up the exchange screen's sticky container, top bar and recycler view in the source view
 * and stores them in the activity's fields. It also gives the back view an ExchangeClickListener
 * built from this binding and the activity. unbind undoes all of this in the same order it was set
 * up.
 */
package com.briroza.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the root, title bar, list and back handler of ExchangeActivity.
 */
public class ExchangeActivity_ViewBinding implements Unbinder {
    private ExchangeActivity target;

    private View backView;

    @UiThread
    public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.adsorbentContainer = Utils.findRequiredViewAsType(source, R.id.exchange_sticky, "field 'adsorbentContainer'", ViewGroup.class);
        target.topBar = Utils.findRequiredView(source, R.id.exchange_top_bar, "field 'topBar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exchange_recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.exchange_back, "method 'onClicked'");
        backView = view;
        view.setOnClickListener(new ExchangeClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call fails here
        // instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adsorbentContainer = null;
        target.topBar = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
