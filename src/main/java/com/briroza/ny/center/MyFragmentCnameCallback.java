/*
 * Reads a cname from the reply and passes it, with the stored pid and utoken, to
 * MyFragment.requestData, so the data request goes ahead whether the lookup succeeds or fails.
 */
package com.briroza.ny.center;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class MyFragmentCnameCallback extends com.briroza.ny.core.net.callback.SimpleStringCallback {
  final MyFragment fragment;
  final String pid;
  final String utoken;

  MyFragmentCnameCallback(MyFragment fragment, String pid, String utoken) {
    this.fragment = fragment;
    this.pid = pid;
    this.utoken = utoken;
  }

  @Override public void onFailure(int code, Exception e) {
    // A failed lookup sends "none" as the cname.
    MyFragment.requestData(this.fragment, this.pid, this.utoken, "none");
  }

  @Override public void onRawData(String data) {
    // An empty reply sends "", and a reply lacking the cname key sends null from getString.
    String cname = "";
    if (!TextUtils.isEmpty(data)) {
      JSONObject reply = JSON.parseObject(data);
      cname = reply.getString("cname");
    }
    MyFragment.requestData(this.fragment, this.pid, this.utoken, cname);
  }
}
