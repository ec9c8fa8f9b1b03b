/*
 * Turns the user-info reply into a UserBean on MyBaseFragment, sets loggedIn to match, and redraws
 * the header items when templateReady is set; on failure it marks the user logged out and notifies
 * userManager if a user was stored.
 */
package com.briroza.ny.center;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.user.UserBean;

class UserInfoCallback extends com.briroza.ny.core.net.callback.SimpleStringCallback {
  final MyBaseFragment fragment;

  UserInfoCallback(MyBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailure(int code, Exception e) {
    try {
      // Exceptions from these steps are caught below and stay inside this method.
      this.fragment.loggedIn = false;
      if (this.fragment.templateReady) {
        this.fragment.updateHeaderItems();
      }
      if (this.fragment.user != null) {
        this.fragment.userManager.onUserFailed();
      }
    } catch (Exception unused) {
    }
  }

  @Override public void onData(String data) {
    // The lock is this callback instance, so it only serialises calls made on the same object.
    synchronized (this) {
      if (!TextUtils.isEmpty(data)) {
        JSONObject userResp = JSON.parseObject(data);
        if (userResp != null) {
          // loggedIn turns true before the bean is built, and an empty reply or one that parses to
          // null leaves all state unchanged.
          fragment.loggedIn = true;

          UserBean userBean = new UserBean();
          userBean.setPid(userResp.getString("pid"));
          userBean.setUtoken(userResp.getString("utoken"));
          userBean.setPhone(userResp.getString("phone"));
          userBean.setWechat(userResp.getString("wechat"));
          userBean.setZwechat(userResp.getString("zwechat"));
          userBean.setPoints(userResp.getLong("points"));
          // The stored user fills in what the reply leaves out before the header shows it.
          if (fragment.userManager != null) {
            fragment.userManager.onUserLoaded(userBean);
          }
          fragment.user = userBean;

          // Header updates wait for templateReady.
          if (fragment.templateReady) {
            fragment.updateHeaderItems();
          }
        }
      }
    }
  }
}
