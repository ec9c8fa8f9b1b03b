/*
 * Makes the lazy base eager: the set-up hooks run from onViewCreated in a fixed order every time
 * the view is rebuilt. initLazy still runs separately on the first show.
 */
package com.briroza.ny.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page that builds itself as soon as its view exists, not lazily: initLayout, initViews,
 * loadData, setupHeader, then setupVideoList.
 */
public abstract class BaseFragment extends BaseLazyLoadFragment {

    protected int titleHeight;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One unit, a seventh of the screen width, set before the hooks that may read it.
        titleHeight = unitSize;
        initLayout();
        initViews();
        loadData();
        setupHeader();
        setupVideoList();
    }
}
