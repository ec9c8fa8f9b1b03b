package com.briroza.ny.center;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.user.UserBean;

class MyFragmentUserCallback extends com.briroza.ny.core.net.callback.SimpleStringCallback {
  final MyFragment fragment;

  MyFragmentUserCallback(MyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailure(int code, Exception e) {
    // Exceptions are swallowed; onUserFailed runs only when userData is set.
    try {
      // Cleared before showUserInfo so that call sees the logged-out state.
      this.fragment.userLoggedIn = false;
      this.fragment.showUserInfo();
      if (this.fragment.userData != null) {
        this.fragment.userHelper.onUserFailed();
      }
    } catch (Exception unused) {
    }
  }

  @Override public void onData(String data) {
    // Locks only this callback instance.
    synchronized (this) {
      if (!TextUtils.isEmpty(data)) {
        JSONObject userResp = JSON.parseObject(data);
        if (userResp != null) {
          // Set before showUserInfo; empty or null-parsing replies change nothing.
          fragment.userLoggedIn = true;

          UserBean userBean = new UserBean();
          userBean.setPid(userResp.getString("pid"));
          userBean.setUtoken(userResp.getString("utoken"));
          userBean.setPhone(userResp.getString("phone"));
          userBean.setWechat(userResp.getString("wechat"));
          userBean.setZwechat(userResp.getString("zwechat"));
          userBean.setPoints(userResp.getLong("points"));
          // The stored user fills in what the reply leaves out before the header shows it.
          if (fragment.userHelper != null) {
            fragment.userHelper.onUserLoaded(userBean);
          }
          fragment.userData = userBean;

          fragment.showUserInfo();
        }
      }
    }
  }
}
