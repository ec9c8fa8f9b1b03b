/*
 * Forwards clicks to CategoryFragment.onViewClicked after the DebouncingOnClickListener base has
 * filtered rapid repeats; the clicked view is not passed on, so every view using this listener
 * runs the same action.
 */
package com.briroza.ny.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryFragmentClickListener extends DebouncingOnClickListener {
    final CategoryFragment_ViewBinding binding;
    final CategoryFragment fragment;

    CategoryFragmentClickListener(CategoryFragment_ViewBinding categoryFragment_ViewBinding, CategoryFragment categoryFragment) {
        binding = categoryFragment_ViewBinding;
        fragment = categoryFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked();
    }
}
