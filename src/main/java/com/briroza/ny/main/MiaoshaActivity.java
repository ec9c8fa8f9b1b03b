/*
 * Hosts a web page from UrlConfig.getMiaoshaUrl in a WebView with no title bar, and opens
 * DetailActivity from openDetail. The other web callbacks are empty, and handleUrl returns false
 * for every URL.
 */
package com.briroza.ny.main;

import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.base.BaseH5Activity;
import com.briroza.ny.core.util.UrlConfig;

public class MiaoshaActivity extends BaseH5Activity {

  @BindView(R2.id.miaosha_web)
  WebView webview;

  @Override
  protected void onWebAction(int status) {}

  @Override
  protected void openDetail(String sid, int supplierId, int shopType) {
    // The base version runs first; the detail screen then gets the sid, the supplier id as a float
    // under fcode, and the shop type.
    super.openDetail(sid, supplierId, shopType);
    Intent intent = new Intent(this, DetailActivity.class);
    intent.putExtra("sid", sid);
    intent.putExtra("fcode", (float) supplierId);
    intent.putExtra("shop_type", shopType);
    startActivity(intent);
  }

  @Override
  protected void onWebStatus(int status) {}

  @Override
  protected int getLayoutId() {
    return R.layout.activity_miaosha;
  }

  @Override
  protected void onWebCommand(int status) {}

  @Override
  protected WebView getWebView() {
    return webview;
  }

  @Override
  protected void onWebEvent(int status) {}

  @Override
  protected boolean handleUrl(String body) {
    return false;
  }

  @Override
  protected void onTitleReceived(String title) {}

  @Override
  protected void initWeb() {
    // The base setup runs before the URL is loaded.
    super.initWeb();
    webview.loadUrl(UrlConfig.getMiaoshaUrl());
  }

  @Override
  protected void onWebMessage(String body) {}

  @Override
  protected void onWebClose() {}

  @Override
  protected boolean needsTitleBar() {
    return false;
  }
}
