/*
 * Routes debounced clicks from the views bound for ExchangeActivity to its onClicked handler,
 * which must tell the views apart by the view passed in.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeClickListener extends DebouncingOnClickListener {
    final ExchangeActivity_ViewBinding binding;
    final ExchangeActivity activity;

    ExchangeClickListener(ExchangeActivity_ViewBinding binding, ExchangeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
