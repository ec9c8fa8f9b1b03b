package com.briroza.ny.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third debounced forwarder to TypeFragment.onClick; only the view passed distinguishes it.
 */
class TypeClickListener3 extends DebouncingOnClickListener {
    final TypeFragment_ViewBinding binding;
    final TypeFragment fragment;

    TypeClickListener3(TypeFragment_ViewBinding paramTypeFragment_ViewBinding, TypeFragment paramTypeFragment) {
        binding = paramTypeFragment_ViewBinding;
        fragment = paramTypeFragment;
    }

    @Override
    public void doClick(View paramView) {
        fragment.onClick(paramView);
    }
}
