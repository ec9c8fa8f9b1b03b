/*
 * Rebuilds the fragment's header items on a load-more gesture, doing nothing until templateReady
 * is set.
 */
package com.briroza.ny.center;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class MyLoadMoreListener implements OnLoadMoreListener {
  final MyBaseFragment fragment;

  MyLoadMoreListener(MyBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Without templateReady this gesture triggers no update here.
    if (this.fragment.templateReady) {
      this.fragment.updateHeaderItems();
    }
  }
}
