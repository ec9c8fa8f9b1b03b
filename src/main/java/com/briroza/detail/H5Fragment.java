/*
 * Shows a web page with a title as a fragment, built either from a BottomButtonBean's link and
 * name or from a url and title passed directly. Links starting with http stay in the WebView, and
 * every other scheme, file included, goes to an ACTION_VIEW intent. goBack lets the host step back
 * through the page history. onDestroyView releases the WebView.
 */
package com.briroza.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briroza.ny.core.bean.BottomButtonBean;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Web page shown as a bottom tab: http(s) links stay in the page, other schemes go to the app that
 * handles them.
 */
public class H5Fragment extends RxFragment {

    private String url;
    private String title;
    private WebView webView;

    /**
     * This constructor leaves url and title null, so the view shows no title and loads nothing.
     */
    public H5Fragment() {
    }

    public H5Fragment(BottomButtonBean btn) {
        this(btn.getLink(), btn.getName());
    }

    public H5Fragment(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fg_h5, container, false);
        ((TextView) root.findViewById(R.id.h5_title)).setText(title);
        webView = root.findViewById(R.id.h5_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Unlike H5Activity, file links are not kept here; they are sent out like any
                // other non-http scheme.
                if (link.startsWith("http")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
        return root;
    }

    public void goBack() {
        // Does nothing before the view exists, after onDestroyView, or when the page has no
        // history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        // Nulling the reference is what makes goBack skip once the view is gone.
        webView = null;
    }
}
