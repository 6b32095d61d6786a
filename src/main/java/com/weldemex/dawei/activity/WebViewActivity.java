package com.weldemex.dawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldemex.dawei.R;
import com.weldemex.dawei.js.JSInteractiveDrainageActivities;
import com.weldemex.dawei.universal.OrdinaryBaseActivity;
import com.weldemex.dawei.widget.NavigationBar;
import com.weldemex.dawei.widget.ToastShow;

/**
 * Shows the web page of the extra "url", titled with the page's title. Extra "type" 2 marks the
 * app's own event pages (links with type=hd or type=pt), which get the app's JS bridge.
 */
public class WebViewActivity extends OrdinaryBaseActivity {
    private static final int TYPE_EVENT_PAGE = 2;

    private NavigationBar mTitleBar;
    private WebView mWebView;

    @Override
    public int getContentViewID() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar = findViewById(R.id.nb_web);
        mWebView = findViewById(R.id.wv_web);
        // Starts untitled until onReceivedTitle fills in the page's title.
        mTitleBar.init(this, "");
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // A null or empty url warns and closes the page at once.
        if (TextUtils.isEmpty(url)) {
            ToastShow.warn(this, "链接地址为空");
            finish();
            return;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Only the app's own event pages may reach the bridge: it hands out the session token.
        if (getIntent().getIntExtra("type", 0) == TYPE_EVENT_PAGE) {
            mWebView.addJavascriptInterface(new JSInteractiveDrainageActivities(this), "android");
        }
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title shows as empty text.
                mTitleBar.title(title == null ? "" : title);
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first. The activity closes only when there is no history
        // left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView must not be used after destroy.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
