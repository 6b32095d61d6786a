package com.weldemex.dawei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldemex.dawei.bean.WeChatPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat returns after a payment: hands the result code (0 paid, -1 error, -2 cancelled) to
 * the screens that wait for it, as a WeChatPayEvent and, for the course detail, as a String.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
        // Finishes at once; the activity shows nothing and only receives the result.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment results are forwarded.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeChatPayEvent(resp.errCode));
            // Posted twice, so WeChatPayEvent subscribers and String subscribers both get the
            // code; a String subscriber gets "-2" for a cancel.
            EventBus.getDefault().post(String.valueOf(resp.errCode));
        }
    }
}
