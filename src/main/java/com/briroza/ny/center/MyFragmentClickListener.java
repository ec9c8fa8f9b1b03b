/*
 * Forwards a click on one of MyFragment's bound views, once it passes the base class's debounce,
 * to MyFragment.onClick, which chooses the target by the view's id.
 */
package com.briroza.ny.center;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The base class drops rapid repeat clicks; every listener passes the view to fragment.onClick.
 */
class MyFragmentClickListener extends DebouncingOnClickListener {
  final MyFragment_ViewBinding binding;
  final MyFragment fragment;

  MyFragmentClickListener(MyFragment_ViewBinding myFragment_ViewBinding, MyFragment myFragment) {
    this.binding = myFragment_ViewBinding;
    this.fragment = myFragment;
  }

  /**
   * Called by the base class for a click that was not dropped as a repeat.
   */
  @Override public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
