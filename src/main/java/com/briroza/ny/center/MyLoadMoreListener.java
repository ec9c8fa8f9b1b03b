package com.briroza.ny.center;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;

class MyLoadMoreListener implements b_2 {
  final MyBaseFragment fragment;

  MyLoadMoreListener(MyBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(j refreshLayout) {
    // Does nothing until the template is ready, then updates header items.
    if (this.fragment.templateReady) {
      this.fragment.updateHeaderItems();
    }
  }
}
