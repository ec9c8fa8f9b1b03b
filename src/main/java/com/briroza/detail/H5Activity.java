/*
 * Hosts a WebView for the page named by the intent's "link" extra, falling back to "url", with
 * "title" shown in the bar. http and file links load in place. Any other scheme opens a
 * ConfirmDialog whose H5ActionCallback receives the url and the dismiss action, and openUrl then
 * loads the url or hands it to another app. A long press on an image has Glide fetch it into an
 * H5BitmapTarget, which can call saveBitmap. Back steps through the page history before closing
 * the screen.
 */
package com.briroza.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.dialog.ConfirmDialog;
import com.briroza.ny.core.util.CommonUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Web page with a title bar. Extras: "title" and "link" ("url" from the home feed); a long press on
 * an image saves it to the gallery.
 */
public class H5Activity extends RxAppCompatActivity {

    private WebView webView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        titleView = findViewById(R.id.h5_title);
        webView = findViewById(R.id.h5_web_view);
        findViewById(R.id.h5_back).setOnClickListener(v -> onBackPressed());

        String title = getIntent().getStringExtra("title");
        String link = getIntent().getStringExtra("link");
        // When both extras are missing, link stays null and the check below leaves the page blank.
        if (link == null) {
            link = getIntent().getStringExtra("url");
        }
        titleView.setText(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The prefix test also matches https. Returning false lets the WebView load the
                // url itself.
                if (url.startsWith("http") || url.startsWith("file")) {
                    return false;
                }
                ConfirmDialog dialog = new ConfirmDialog(H5Activity.this, "是否打开外部应用？");
                dialog.setListener(new H5ActionCallback(H5Activity.this, url, dialog::dismiss));
                dialog.show();
                // Returning true stops the WebView from loading the url, so the choice is left to
                // the dialog.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The captured extra decides whether page titles are used at all. An empty or
                // missing extra lets every page title replace the bar text.
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult hit = webView.getHitTestResult();
            // Only image hits are handled. Returning false leaves any other long press to default
            // handling.
            if (hit == null || hit.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                return false;
            }
            // For an image hit, getExtra holds the image address. It is used both as the load
            // source and as the name and description given to saveBitmap.
            Glide.with(this).asBitmap().load(hit.getExtra()).into(new H5BitmapTarget(this, hit.getExtra()));
            return true;
        });
        if (!TextUtils.isEmpty(link)) {
            webView.loadUrl(link);
        }
    }

    void openUrl(String url) {
        // Repeats the prefix rule from shouldOverrideUrlLoading: http and file stay in this
        // WebView, anything else goes to an ACTION_VIEW intent.
        if (url.startsWith("http") || url.startsWith("file")) {
            webView.loadUrl(url);
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void saveBitmap(Bitmap bitmap, String url) {
        // The image is named after the last path segment of its address, for example "a.jpg" for
        // ".../img/a.jpg".
        String name = Uri.parse(url).getLastPathSegment();
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, name, url);
        // insertImage returns null when the gallery insert fails, which picks the failure toast.
        CommonUtils.showToast(saved == null ? "保存失败" : "已保存到相册");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
