package com.briroza.ny.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as CategoryFragmentClickListener: debounced, and calls onViewClicked without the clicked
 * view.
 */
class CategoryFragmentAltClickListener extends DebouncingOnClickListener {
    final CategoryFragment_ViewBinding binding;
    final CategoryFragment fragment;

    CategoryFragmentAltClickListener(CategoryFragment_ViewBinding binding, CategoryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked();
    }
}
