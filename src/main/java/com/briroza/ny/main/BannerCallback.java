/*
 * Turns a banner response into images on the fragment's banner. A non-empty JSON list replaces the
 * fragment's banner beans and image list and then starts the banner. An empty list, a parse error
 * or a network failure ends the pull-to-refresh, and hides the banner only when no images were
 * loaded before.
 */
package com.briroza.ny.main;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.BannerBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.ArrayList;
import java.util.List;

/** Fills the banner of a TjFragment with the loaded banner images. */
class BannerCallback extends SimpleStringCallback {

  final TjFragment fragment;

  BannerCallback(TjFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(int code, Exception e) {
    fragment.mSmartRefresh.finishRefresh();
    // Images from an earlier successful load keep the banner visible after a failed reload.
    if (fragment.bannerImages == null || fragment.bannerImages.size() <= 0) {
      fragment.banner.setVisibility(View.GONE);
    }
  }

  @Override
  public void onData(String data) {
    try {
      List<BannerBean> list = JSON.parseArray(data, BannerBean.class);
      if (list != null && list.size() > 0) {
        fragment.bannerList = list;
        // An existing image list is cleared and refilled in place rather than replaced.
        if (fragment.bannerImages == null) {
          fragment.bannerImages = new ArrayList<>();
        } else {
          fragment.bannerImages.clear();
        }
        for (BannerBean bean : fragment.bannerList) {
          fragment.bannerImages.add(bean.getBicon());
        }
        fragment.banner.setImages(fragment.bannerImages);
        fragment.banner.start();
        fragment.mSmartRefresh.finishRefresh();
      } else {
        onFailure(-1, null);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // A page whose views are gone has no refresh to finish.
      if (fragment.mSmartRefresh != null) onFailure(-1, e);
    }
  }
}
