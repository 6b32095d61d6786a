package com.cytato.liveui.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cytato.livecore.URL;
import com.cytato.liveui.R;

/**
 * Frame that loads the group ranking web page into a child WebView found by id.
 */
public class SmallClassGroupRankPage extends FrameLayout {

    private WebView webView;

    public SmallClassGroupRankPage(Context context) {
        this(context, null);
    }

    public SmallClassGroupRankPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallClassGroupRankPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The WebView is looked up on a later post, after the children are inflated; until then
        // webView is null and loadPage looks it up itself.
        post(() -> webView = findViewById(R.id.group_rank_webview));
    }

    public void loadPage(String lessonId, String token) {
        // Nothing is loaded if either the lesson id or the token is null or empty.
        if (TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(token)) return;

        if (webView == null) webView = findViewById(R.id.group_rank_webview);

        webView.loadUrl(
                URL.GROUP_RANK + "?lessonId=" + lessonId + "&token=" + token + "&deviceName=mobile");
    }
}
