package com.briroza.ny.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced; passes the clicked view so TypeFragment.onClick can tell the three bound views apart.
 */
class TypeClickListener extends DebouncingOnClickListener {
    final TypeFragment_ViewBinding binding;
    final TypeFragment fragment;

    TypeClickListener(TypeFragment_ViewBinding typeFragment_ViewBinding, TypeFragment typeFragment) {
        binding = typeFragment_ViewBinding;
        fragment = typeFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
