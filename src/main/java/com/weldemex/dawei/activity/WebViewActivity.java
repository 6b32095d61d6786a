package com.weldemex.dawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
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
 * app's event pages (links with type=hd or type=pt), which get the app's JS bridge when they are on
 * the app's own hosts.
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
        mTitleBar.init(this, "");
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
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
        boolean bridged = getIntent().getIntExtra("type", 0) == TYPE_EVENT_PAGE && isOwnPage(url);
        if (bridged) {
            mWebView.addJavascriptInterface(new JSInteractiveDrainageActivities(this), "android");
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Another site's page never loads beside the bridge: the phone's browser opens it.
                Uri page = request.getUrl();
                boolean web = "http".equals(page.getScheme()) || "https".equals(page.getScheme());
                if (bridged && web && !isOwnPage(page.toString())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, page));
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleBar.title(title == null ? "" : title);
            }
        });
        mWebView.loadUrl(url);
    }

    /** The app's own pages are on its hosts, all under .example. */
    private static boolean isOwnPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.endsWith(".example");
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
