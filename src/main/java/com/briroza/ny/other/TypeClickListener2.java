package com.briroza.ny.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as TypeClickListener, bound to another view and forwarding it to the same onClick.
 */
class TypeClickListener2 extends DebouncingOnClickListener {
    final TypeFragment_ViewBinding binding;
    final TypeFragment fragment;

    TypeClickListener2(TypeFragment_ViewBinding paramTypeFragment_ViewBinding, TypeFragment paramTypeFragment) {
        binding = paramTypeFragment_ViewBinding;
        fragment = paramTypeFragment;
    }

    @Override
    public void doClick(View paramView) {
        fragment.onClick(paramView);
    }
}
