/*
 * Rebuilds the fragment's header items on a refresh gesture, doing nothing until templateReady is
 * set.
 */
package com.briroza.ny.center;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class MyRefreshListener implements OnRefreshListener {
  final MyBaseFragment fragment;

  MyRefreshListener(MyBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Without templateReady this gesture triggers no update here.
    if (this.fragment.templateReady) {
      this.fragment.updateHeaderItems();
    }
  }
}
