package com.briroza.ny.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third debounced forwarder to TypeFragment.onClick; only the view passed distinguishes it.
 */
class TypeClickListener3 extends DebouncingOnClickListener {
    final TypeFragment_ViewBinding binding;
    final TypeFragment fragment;

    TypeClickListener3(TypeFragment_ViewBinding typeFragment_ViewBinding, TypeFragment typeFragment) {
        binding = typeFragment_ViewBinding;
        fragment = typeFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
