/*
 * Binds HelpView's three @BindView fields from a source view and routes retry-button clicks to
 * onRetry through a debouncing listener. ButterKnife.bind(this) in HelpView locates this class by
 * name. unbind clears the fields and the click listener, and can succeed only once.
 */
package com.cytato.liveui.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.liveui.R;

public class HelpView_ViewBinding implements Unbinder {

    private HelpView target;

    private View btnRetryView;

    public HelpView_ViewBinding(HelpView target) {
        // Uses the HelpView itself as the source, since the layout was inflated into it.
        this(target, target);
    }

    public HelpView_ViewBinding(final HelpView target, View source) {
        this.target = target;

        View view;
        target.webViewHelp = Utils.findRequiredViewAsType(source, R.id.web_view_help, "field 'webViewHelp'", WcrWebView.class);
        // Lookups throw if the id is absent, naming the field in the message.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onRetry'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        btnRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetry();
            }
        });
        target.rlNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HelpView target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webViewHelp = null;
        target.btnRetry = null;
        target.rlNoNetwork = null;

        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
    }
}
