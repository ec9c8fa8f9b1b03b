/*
 * Hosts a web page in a tab and bridges its login state. onCreateView enables JavaScript and DOM
 * storage, registers a JsInterface under the name "active", and loads homeUrl; when UserManager
 * already has a user, homeUrl is first replaced by the per-user address from UrlConfig.buildUrl.
 * The page asks isLogined and calls login. login opens LoginActivity, and onActivityResult parses
 * the returned user, stores it, rebuilds homeUrl and reloads the page. goBack compares the
 * WebView's current address with homeUrl, so homeUrl must always hold the start address that was
 * last loaded.
 */
package com.briroza.ny.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.briroza.detail.LoginActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.util.UrlConfig;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * The free-draw page as a bottom tab (the tab twin of FreeGetActivity), with the same JS object
 * "active".
 */
public class FreeChouFragment extends RxFragment {

    private String homeUrl = "https://h5.shop-portal.example/mfc";
    private WebView webView;
    private UserBean user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fg_free_chou, container, false);
        webView = root.findViewById(R.id.free_chou_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes link navigation load inside this WebView rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // The page's script reaches these methods through the global object "active", so the name
        // cannot change on one side only.
        webView.addJavascriptInterface(new JsInterface(), "active");
        user = new UserManager().getUser();
        if (user != null) {
            homeUrl = UrlConfig.buildUrl(getContext(), user);
        }
        webView.loadUrl(homeUrl);
        return root;
    }

    private class JsInterface {

        @JavascriptInterface
        public int isLogined() {
            // Returns 1 when a user was found at creation or set by a login result, otherwise 0;
            // the page reads it as a number.
            return user == null ? 0 : 1;
        }

        @JavascriptInterface
        public void login() {
            // Request code 3001 is what onActivityResult checks, so the two must match.
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 3001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a result without data, or an empty "bean" extra leaves the user and
        // the page as they are.
        if (requestCode != 3001 || data == null || TextUtils.isEmpty(data.getStringExtra("bean"))) {
            return;
        }
        UserBean loginUser = JSON.parseObject(data.getStringExtra("bean"), UserBean.class);
        // webView is null after onDestroyView, so a login result arriving after that is dropped
        // instead of loaded.
        if (loginUser != null && webView != null) {
            user = loginUser;
            homeUrl = UrlConfig.buildUrl(getContext(), user);
            webView.loadUrl(homeUrl);
        }
    }

    /** Back on another page calls the page's "returnUn"; on the home page it does nothing. */
    public void goBack() {
        if (webView != null && !homeUrl.equals(webView.getUrl())) {
            webView.loadUrl("javascript:returnUn()");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        webView = null;
    }
}
