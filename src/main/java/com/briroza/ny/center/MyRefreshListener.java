package com.briroza.ny.center;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d_2;

class MyRefreshListener implements d_2 {
  final MyBaseFragment fragment;

  MyRefreshListener(MyBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void b(j refreshLayout) {
    // Does nothing until the template is ready, then updates header items.
    if (this.fragment.templateReady) {
      this.fragment.updateHeaderItems();
    }
  }
}
