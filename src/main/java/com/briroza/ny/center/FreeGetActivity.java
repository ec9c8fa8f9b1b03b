/*
 * Hosts a web page inside a pull-to-refresh layout and lets the page's script check the login
 * state and start a login. The page URL is the static homeUrl, rebuilt from the stored user in
 * initData, loaded in initView and reloaded on refresh. Login runs through LoginActivity with
 * request code 3001, and the returned user replaces user and reloads the page. pageLoaded ties
 * load progress to the refresh spinner. Back closes the screen only on the home URL.
 */
package com.briroza.ny.center;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briroza.detail.LoginActivity;
import com.briroza.ny.core.base.BaseH5Activity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.UrlConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FreeGetActivity extends BaseH5Activity implements OnRefreshListener {

    @BindView(R2.id.free_smart_layout)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.free_web_view)
    WebView mWebView;
    /**
     * Static, so a URL built for one user stays for later instances until initData or a login
     * rebuilds it; with no user, the fixed default is loaded.
     */
    private static String homeUrl = "https://h5.shop-portal.example/mfc";
    /**
     * Cleared before each reload so that the first progress report of 100 ends the spinner once
     * per load.
     */
    private boolean pageLoaded = false;

    private UserManager userManager;
    private UserBean user;

    @Override
    protected void initJsInterface() {
        super.initJsInterface();
        // The page reaches JsInterface under the name "active".
        mWebView.addJavascriptInterface(new JsInterface(), "active");
    }

    // 回调方法
    private class JsInterface {

        @JavascriptInterface
        public int isLogined() {
            // user is set only in initData or after a login result, so the page gets 0 until one
            // of those produces a user.
            if (null == user) {
                CommonUtils.i("isLogin:false");
                return 0;
            }
            return 1;

        }

        @JavascriptInterface
        public void login() {
            Intent intent = new Intent(FreeGetActivity.this.getApplicationContext(), LoginActivity.class);
            // The result returns to onActivityResult, which matches on 3001.
            startActivityForResult(intent, 3001);
        }

    }

    @Override
    protected void onLoadStart(int progress) {

    }

    @Override
    protected void onLoadError(int errorCode) {
    }

    @Override
    protected void onProgressChanged(int progress) {
        if (progress >= 100 && !pageLoaded) {
            pageLoaded = true;
            if (null != mSmartRefresh) {
                mSmartRefresh.finishRefresh();
            }
        }
    }

    @Override
    protected void onLoadFinish(int progress) {
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        userManager = new UserManager();
        user = userManager.getUser();
        if (null != user) {
            // With no user, the previous static value is kept.
            homeUrl = UrlConfig.buildUrl(this, user);
        }
        CommonUtils.e("免费抽:" + homeUrl);
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected void onPageStarted(String url) {
    }

    @Override
    protected void onPageFinished(String url) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_get;
    }

    @Override
    protected void initView() {
        super.initView();
        mSmartRefresh.setOnRefreshListener(this);
        mWebView.loadUrl(homeUrl);
    }

    @Override
    protected void refreshPage() {
        if (null != mWebView) {
            pageLoaded = false;
            // Reloads only while the view still shows the home URL; on any other page nothing
            // reloads, but the spinner still ends after 2000 ms.
            if (homeUrl.equals(mWebView.getUrl())) {
                mWebView.reload();
            }
        }
        if (null != mSmartRefresh) {
            mSmartRefresh.finishRefresh(2000);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (null != mWebView) {
            pageLoaded = false;
            if (homeUrl.equals(mWebView.getUrl())) {
                mWebView.reload();
            }
        }
        if (null != mSmartRefresh) {
            mSmartRefresh.finishRefresh(2000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001) {
            if (null == data) {
                return;
            }
            // Each early return leaves user and the page unchanged when login gives no data, empty
            // JSON or a null parse.
            String userJson = data.getStringExtra("bean");
            if (TextUtils.isEmpty(userJson)) {
                return;
            }
            UserBean loginUser = JSON.parseObject(userJson, UserBean.class);
            if (null == loginUser) {
                return;
            }
            user = loginUser;
            homeUrl = UrlConfig.buildUrl(getApplicationContext(), user);
            if (null != mWebView) {
                mWebView.loadUrl(homeUrl);
            }
        }
    }

    @Override
    public void onBackPressed() {
        CommonUtils.e("url=" + homeUrl);
        CommonUtils.e("getUrl=" + mWebView.getUrl());
        if (homeUrl.equals(mWebView.getUrl())) {
            CommonUtils.e("#############");
            finish();
        } else {
            // Away from the home page, Back is handed to the page script instead of closing the
            // screen.
            callJs("returnUn");
        }
    }

}
