package com.briroza.ny.center;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class CnameCallback extends com.briroza.ny.core.net.callback.SimpleStringCallback {
  final MyBaseFragment fragment;
  final String itemId;
  final String itemType;

  CnameCallback(MyBaseFragment fragment, String itemId, String itemType) {
    this.fragment = fragment;
    this.itemId = itemId;
    this.itemType = itemType;
  }

  @Override public void onFailure(int i, Exception e) {
    // Failure passes "none", so requestData can tell it apart from an empty reply.
    MyBaseFragment.requestData(this.fragment, this.itemId, this.itemType, "none");
  }

  @Override public void onRawData(String s) {
    String cname = "";

    // An empty body passes ""; a body without cname passes null.
    if (!TextUtils.isEmpty(s)) {
      JSONObject parseObject = JSON.parseObject(s);
      cname = parseObject.getString("cname");
    }
    MyBaseFragment.requestData(this.fragment, this.itemId, this.itemType, cname);
  }
}
