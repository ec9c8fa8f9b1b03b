/*
 * Turns the WebView a subclass supplies into a hosted page. initView calls initWeb, which turns on
 * script and DOM storage, wires the WebViewClient and WebChromeClient to overridable hooks, and
 * exposes PageBridge to the page. getWebView must already return the bound view when initView
 * runs, since initWeb uses it without a null check. Back walks the page history before leaving the
 * screen. onDestroy destroys the WebView before the base class unbinds the views.
 */
package com.briroza.ny.core.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briroza.ny.core.util.CommonUtils;

/**
 * Activity of one web page: sets up the page's WebView in initView/initWeb and passes the page's
 * load events, and the calls its script makes on the "android" object, to the hooks below.
 */
public abstract class BaseH5Activity extends BaseActivity {

    protected abstract WebView getWebView();

    @Override
    protected void initLayout() {
        super.initLayout();
        // Hidden when either flag is false. Both default to true, so the action bar stays unless a
        // subclass turns one off.
        if ((!isTitleVisible() || !needsTitleBar()) && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initWeb();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initWeb() {
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result keeps the WebView from loading the url itself. handleUrl is asked
                // only when shouldOverrideUrl returns false.
                return shouldOverrideUrl(url) || handleUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                BaseH5Activity.this.onPageStarted(url);
                // Start and finish report fixed progress values of 0 and 100, separate from the
                // real progress passed to onProgressChanged.
                onLoadStart(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                BaseH5Activity.this.onPageFinished(url);
                onLoadFinish(100);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This fires for any failed request of the page, subresources included, so
                // onLoadError can run more than once per load.
                onLoadError(error.getErrorCode());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BaseH5Activity.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                onTitleReceived(title);
            }
        });
        // The page reaches the bridge as the global object android, and only methods marked
        // JavascriptInterface are visible to it.
        webView.addJavascriptInterface(new PageBridge(), "android");
        // Runs after the bridge is added, so a subclass can add further objects here.
        initJsInterface();
    }

    /** Calls of the page's script; each runs on the main thread. */
    private class PageBridge {
        /**
         * The WebView calls these methods on a background thread, which is why each one posts its
         * hook through runOnUiThread.
         */
        @JavascriptInterface
        public void openDetail(String sid, int fcode, int shopType) {
            runOnUiThread(() -> BaseH5Activity.this.openDetail(sid, fcode, shopType));
        }

        @JavascriptInterface
        public void close() {
            runOnUiThread(BaseH5Activity.this::onWebClose);
        }

        @JavascriptInterface
        public void message(String body) {
            runOnUiThread(() -> onWebMessage(body));
        }

        @JavascriptInterface
        public void action(int status) {
            runOnUiThread(() -> onWebAction(status));
        }

        @JavascriptInterface
        public void status(int status) {
            runOnUiThread(() -> onWebStatus(status));
        }

        @JavascriptInterface
        public void command(int status) {
            runOnUiThread(() -> onWebCommand(status));
        }

        @JavascriptInterface
        public void event(int status) {
            runOnUiThread(() -> onWebEvent(status));
        }
    }

    /** Calls the page's script function fn with no arguments. */
    protected void callJs(String fn) {
        // fn is pasted into the script as is, so it must be a bare function name; the result is
        // discarded.
        getWebView().evaluateJavascript("javascript:" + fn + "()", null);
    }

    protected void refreshPage() {
        getWebView().reload();
    }

    @Override
    public void onBackPressed() {
        // Without a WebView, or at the first page of its history, back falls through to the
        // default and leaves the screen.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, which unbinds the views.
        if (getWebView() != null) {
            getWebView().destroy();
        }
        super.onDestroy();
    }

    protected void initJsInterface() {
    }

    protected boolean isTitleVisible() {
        return true;
    }

    protected boolean needsTitleBar() {
        return true;
    }

    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    protected boolean handleUrl(String url) {
        return false;
    }

    protected void onPageStarted(String url) {
    }

    protected void onPageFinished(String url) {
    }

    protected void onLoadStart(int progress) {
    }

    protected void onLoadFinish(int progress) {
    }

    protected void onLoadError(int errorCode) {
    }

    protected void onProgressChanged(int progress) {
    }

    protected void onTitleReceived(String title) {
    }

    protected void openDetail(String sid, int fcode, int shopType) {
        // By default this only logs the sid; a subclass overrides it to act on the request.
        CommonUtils.log("openDetail sid=" + sid);
    }

    protected void onWebClose() {
        // By default, a close from the page ends the activity.
        finish();
    }

    protected void onWebMessage(String body) {
    }

    protected void onWebAction(int status) {
    }

    protected void onWebStatus(int status) {
    }

    protected void onWebCommand(int status) {
    }

    protected void onWebEvent(int status) {
    }
}
