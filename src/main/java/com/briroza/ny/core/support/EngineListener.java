/*
 * Routes every click on a template cell to one ItemClickListener, passing the view, cell and event
 * type unchanged.
 */
package com.briroza.ny.core.support;

import android.view.View;

import com.briroza.ny.core.net.ItemClickListener;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

/**
 * Hands every click on a template cell to the page's {@link ItemClickListener}.
 */
public class EngineListener extends SimpleClickSupport {

    private final ItemClickListener listener;

    public EngineListener(ItemClickListener listener) {
        this.listener = listener;
        // With optimized mode on, clicks go to defaultClick below.
        setOptimizedMode(true);
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        // The listener from the constructor is used as is, so it must not be null.
        listener.onItemClick(targetView, cell, eventType);
    }
}
