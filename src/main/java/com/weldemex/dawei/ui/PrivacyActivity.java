/*
 * Displays the bundled privacy.html asset in a WebView under a white status bar with dark icons.
 */
package com.weldemex.dawei.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.dawei.R;
import com.gyf.immersionbar.ImmersionBar;

public class PrivacyActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // fitsSystemWindows keeps the page content below the transparent status bar instead of
        // under it.
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mWebView = findViewById(R.id.webview);

        WebSettings webSettings = mWebView.getSettings();
        // UTF-8 is the fallback charset, used when the page does not declare its own encoding.
        webSettings.setDefaultTextEncodingName("utf-8");

        //开启混合模式加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.loadUrl("file:///android_asset/privacy.html");
    }
}
