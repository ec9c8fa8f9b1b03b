package com.briroza.ny.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as TypeClickListener, bound to another view and forwarding it to the same onClick.
 */
class TypeClickListener2 extends DebouncingOnClickListener {
    final TypeFragment_ViewBinding binding;
    final TypeFragment fragment;

    TypeClickListener2(TypeFragment_ViewBinding typeFragment_ViewBinding, TypeFragment typeFragment) {
        binding = typeFragment_ViewBinding;
        fragment = typeFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
