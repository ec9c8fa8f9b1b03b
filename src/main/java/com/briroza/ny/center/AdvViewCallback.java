/*
 * Shows a loaded ad view inside the fragment's ad container, then scrolls its list to
 * scrollPosition; onClear empties the container after the base class clear.
 */
package com.briroza.ny.center;

import android.view.View;

// 广告回调
class AdvViewCallback extends com.briroza.ny.core.ad.OverlayCallback {
  final MyFragment fragment;

  AdvViewCallback(MyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdvViewLoaded(View view) {
    // 加载广告
    if (fragment.mAdvContent != null) {
      // Removing the old children first keeps one ad view in the container when loads repeat.
      fragment.mAdvContent.removeAllViews();
      fragment.mAdvContent.addView(view);
    }
    // 广告加载完滚到指定位置
    if (fragment.listView != null) {
      fragment.listView.smoothScrollToPosition(fragment.scrollPosition);
    }
  }

  @Override
  public void onClear() {
    super.onClear();
    if (fragment.mAdvContent != null) {
      fragment.mAdvContent.removeAllViews();
    }
  }
}
