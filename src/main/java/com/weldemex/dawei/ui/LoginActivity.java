/*
 * Runs the login screen, which has four ways in: account and password, phone number with an SMS
 * code, a fixed guest account, and WeChat authorization. Tab clicks on the two LinearLayouts
 * switch between the password and SMS modes, and onClick sends the login button to the matching
 * request. Each request builds a parameter map, appends an MD5 "signature" made from the map's
 * link string plus a key, and posts it through Net. A successful reply stores the token, id and
 * name in DataProvider and the user bean in SpUtils, sets the JPush alias, then opens MainActivity
 * with a "type" extra and finishes. WeChat results arrive asynchronously as an EventBus WXUserInfo
 * event, so the activity stays registered from onCreate to onDestroy.
 */
package com.weldemex.dawei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.ChangePassActivity;
import com.weldemex.dawei.activity.ForgetPasswordActivity;
import com.weldemex.dawei.activity.MainActivity;
import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.bean.WXUserInfo;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.AppUtils;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.RSAUtils2;
import com.weldemex.dawei.utils.ScreenUtil;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.utils.ToastUtil;
import com.weldemex.dawei.views.CountTime;
import com.weldemex.dawei.widget.LoadDialog;
import com.weldemex.dawei.widget.ToastShow;
import com.weldemex.dawei.widget.ValidationCode;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mMimaLLView;
    private LinearLayout mDuanxinLLView;
    private TextView mMimaTextView;
    private TextView mDuanxinTextView;
    private View mMimaLineView;
    private View mDuanxinLineView;
    private EditText mUsernameView;
    private EditText mPassView;
    private TextView mXieyiView;
    private Button mYzmView;
    private Button mYoukeView;
    private ImageView mWeixinView;
    /**
     * Chooses which branch the login button runs in onClick and is only ever set to "1" or "2".
     */
    private String mLoginType = "1";   //1:密码登录  2:验证码登录
    /**
     * Holds the tab shown before the latest tab click. onClick compares against it before
     * overwriting it, so the fields are cleared only on a real switch and re-tapping the current
     * tab keeps what was typed.
     */
    private String mCurrType = "1";   //1:密码登录  2:验证码登录
    private String type;
    /**
     * Read from the launching intent's "id" extra and forwarded as "groupId" to MainActivity by
     * every successful login path when non-empty.
     */
    private String groupId;  //分组id
    /**
     * Static, so it is shared by all instances and replaced on each WXLogin call.
     */
    private static IWXAPI WXapi; //微信登录接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registration must come before any WeChat result can be posted, otherwise the WXUserInfo
        // event reaches no subscriber and the WeChat login never continues.
        EventBus.getDefault().register(this);
        //修改状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.bg_red).init();
        type = getIntent().getStringExtra("type");
        groupId = getIntent().getStringExtra("id");
        initView();

        //从本地SP中获取用户名和密码
        String username = SpUtils.getString(LoginActivity.this, "username");
        String password = SpUtils.getString(LoginActivity.this, "password");
        // Prefills only when both saved values are non-empty. A guest login saves an empty
        // password, so for example username "dwartAppTemporaryAccount" with password "" is not
        // restored here.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && "1".equals(mLoginType)) {
            mUsernameView.setText(username);
            mPassView.setText(password);
        }


        // The forgot-password link uses OnRepeatClickListener directly instead of going through
        // onClick, so it is not subject to the isFastClick check.
        findViewById(R.id.tv_forget_password).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mima:
                // Order matters: mLoginType takes the new tab first, then mCurrType still holds
                // the old tab for the clear check, and only then is it updated.
                mLoginType = "1";
                if (!"1".equals(mCurrType)) {
                    mUsernameView.setText("");
                    mPassView.setText("");
                }
                mCurrType = "1";
                mMimaLineView.setVisibility(View.VISIBLE);
                mDuanxinLineView.setVisibility(View.INVISIBLE);
                mMimaTextView.setTextColor(getResources().getColor(R.color.mima_tab_select));
                mDuanxinTextView.setTextColor(getResources().getColor(R.color.mima_tab_no_select));
                // The dimension resources come back in pixels, and px2dip converts them before
                // setTextSize, which takes sp units by default. The selected tab uses the sp_15
                // size and the other tab uses sp_13.
                mMimaTextView.setTextSize(ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_15)));
                mDuanxinTextView.setTextSize(ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_13)));
                mMimaTextView.getPaint().setFakeBoldText(true);
                mDuanxinTextView.getPaint().setFakeBoldText(false);
                mUsernameView.setHint("请输入您的账号");
                mPassView.setHint("请输入您的密码");
                mYzmView.setVisibility(View.GONE);
                // Refills the saved credentials only when the "remberpass" flag is set, and that
                // flag is written only by a successful password or guest login in getNetData.
                if (SpUtils.getBoolean(LoginActivity.this, "remberpass")) {
                    String username = SpUtils.getString(LoginActivity.this, "username");
                    String password = SpUtils.getString(LoginActivity.this, "password");
                    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && "1".equals(mLoginType)) {
                        mUsernameView.setText(username);
                        mPassView.setText(password);
                    }
                }
                break;
            case R.id.ll_duanxin:
                // Switching to SMS mode clears the fields when coming from password mode, so a
                // saved password never stays in the code field.
                mLoginType = "2";
                if (!"2".equals(mCurrType)) {
                    mUsernameView.setText("");
                    mPassView.setText("");
                }
                mCurrType = "2";
                mMimaLineView.setVisibility(View.INVISIBLE);
                mDuanxinLineView.setVisibility(View.VISIBLE);
                mMimaTextView.setTextColor(getResources().getColor(R.color.mima_tab_no_select));
                mDuanxinTextView.setTextColor(getResources().getColor(R.color.mima_tab_select));
                mMimaTextView.setTextSize(ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_13)));
                mDuanxinTextView.setTextSize(ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_15)));
                mMimaTextView.getPaint().setFakeBoldText(false);
                mDuanxinTextView.getPaint().setFakeBoldText(true);
                mUsernameView.setHint("请输入您的手机号");
                mPassView.setHint("请输入短信验证码");
                mYzmView.setVisibility(View.VISIBLE);

                break;
            case R.id.bt_yzm:   //获取验证码
                // The trimmed phone number is passed on unvalidated apart from the empty check;
                // graphicVCV shows the image check before any SMS request is sent.
                String phone = mUsernameView.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastShow.warn(this, "请输入手机号");
                    return;
                }
                graphicVCV(phone);

                break;
            case R.id.rl_login:
                // Each guarded action runs only when AppUtils.isFastClick() returns true;
                // otherwise the click is ignored with no message.
                if (AppUtils.isFastClick()) {
                    String username = mUsernameView.getText().toString().trim();
                    String password = mPassView.getText().toString().trim();
                    if ("1".equals(mLoginType)) {   //密码登录
                        if (TextUtils.isEmpty(username)) {
                            ToastShow.warn(this, "请输入用户名");
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            ToastShow.warn(this, "请输入密码");
                            return;
                        }

                        // Password login skips the local network check that the SMS branch does,
                        // so an offline attempt fails inside Net rather than with a toast here.
                        getNetData(username, password, "1");
                    } else if ("2".equals(mLoginType)) {  //验证码登录
                        if (TextUtils.isEmpty(username)) {
                            ToastShow.warn(this, "请输入手机号");
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            ToastShow.warn(this, "请输入验证码");
                            return;
                        }
                        // The network check and its toast use the application context, so they do
                        // not depend on this activity's window.
                        if (!NetCheckUtil.checkNet(DaweiApplication.get())) {
                            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
                            return;
                        }
                        // The loading dialog shown here is dismissed as the first step of both
                        // callbacks, so every reply or error closes it.
                        LoadDialog.showDialog(this, null);

                        Map<String, String> data = new HashMap<String, String>();
                        data.put("phone", username);
                        data.put("code", password);
                        // The signature covers only phone and code. It is computed before
                        // "signature" is put into the map, so the signature never signs itself.
                        String temp = Base64Util.createLinkString(data) + "YOUR_SIGN_KEY";
                        String signature = Base64Util.md5(temp);
                        data.put("signature", signature);
                        Net.buildLogin("https://portal.example/online/user/user/phoneLogin", data, new NetCallBack<Result<UserBean>>() {
                            @Override
                            public void myError(Call call, Exception e, int flag) {
                                ToastShow.err(LoginActivity.this, "登录失败");
                                LoadDialog.dissDialog();
                            }

                            @Override
                            public void onResponse(Result<UserBean> result, int flag) {
                                // A null result and a result with null data both stop here with a
                                // toast. The second case shows the server's own message.
                                LoadDialog.dissDialog();
                                if (result == null) {
                                    ToastShow.err(LoginActivity.this, "登录失败");
                                    return;
                                }

                                if (result.getData() == null) {
                                    ToastShow.err(LoginActivity.this, result.getMessage());
                                    return;
                                }

                                UserBean data = result.getData();
                                // Both conditions are needed: success must be exactly the string
                                // "true", and the bean's isResult() must also be true.
                                if ("true".equals(result.getSuccess()) && data.isResult()) {
                                    ToastShow.success(LoginActivity.this, "登录成功");
                                    //将用户id作为Alias
                                    JPushInterface.setAlias(getApplicationContext(), 0, data.getId());
                                    // The session, id and name are stored before MainActivity
                                    // starts, and finish() then removes the login screen from the
                                    // back stack.
                                    DataProvider.setSessionId(data.getToken());
                                    DataProvider.setStudentId(data.getId());
                                    DataProvider.setUserName(data.getName());
                                    SpUtils.putDownFileBean(LoginActivity.this, data);
                                    SpUtils.setString(LoginActivity.this, "head", data.getImgPath());
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    // Type "1" is sent for SMS login. Password login sends its own
                                    // "1" through getNetData, guest login sends "2", and WeChat
                                    // login sends "3".
                                    intent.putExtra("type", "1");
                                    if (!TextUtils.isEmpty(groupId)) {
                                        intent.putExtra("groupId", groupId);
                                    }
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.tv_xieyi2:
                if (AppUtils.isFastClick()) {
                    //协议详情
                    startActivity(new Intent(LoginActivity.this, PrivacyActivity.class));
                }
                break;

            case R.id.bt_into: //游客登录
                if (AppUtils.isFastClick()) {
                    // Guest login goes through the password request with a fixed account name and
                    // an empty password, and passes "2" as the type forwarded to MainActivity.
                    String username = "dwartAppTemporaryAccount";
                    String password = "";
                    getNetData(username, password, "2");
                }
                break;
            case R.id.iv_weixin:  //微信登录
                if (AppUtils.isFastClick()) {
                    WXLogin();
                }
                break;
        }
    }

    /**
     * Sends the password login request and handles its reply. The password is turned into a cipher
     * text first, and on success the plain password is saved to SpUtils for prefilling. Any
     * exception thrown while building the request, including during encryption, is caught and
     * printed, and no request is sent.
     */
    private void getNetData(final String username, final String password, final String types) {
        try {
            // Even the guest login's empty string goes through RSAUtils2.encryptPublicWithBase64,
            // so its cipher text is sent as usual.
            String passwordText = RSAUtils2.encryptPublicWithBase64(password);
            Map<String, String> data = new HashMap<String, String>();
            data.put("phone", username);
            // Carriage returns and newlines are stripped from the Base64 output, so the value that
            // is signed is the same single-line string that gets sent.
            data.put("cipherText", passwordText.trim().replaceAll("\r|\n*", ""));
            // The signature is built over phone and cipherText only, before "signature" is added.
            String temp = Base64Util.createLinkString(data) + "YOUR_SIGN_KEY";
            String signature = Base64Util.md5(temp);
            data.put("cipherText", passwordText.trim().replaceAll("\r|\n*", ""));
            data.put("signature", signature);
            ConstantNetUtils constantNetUtils = new ConstantNetUtils();

            Net.buildLogin("https://portal.example/online/user/user/userLogin", data, new NetCallBack<Result<UserBean>>() {

                @Override
                public void onResponse(Result<UserBean> result, int flag) {
                    // Handles a null result and a null data in one branch. A null result shows a
                    // fixed failure toast; otherwise the server message is shown through
                    // ToastUtil.
                    if (result == null || result.getData() == null) {
                        ToastUtil.showShortToastCenter(result == null ? "登录失败" : result.getMessage());
                    } else if ("true".equals(result.getSuccess()) && result.getData().isResult()) {
                        // The check is on the plain password typed locally, not on anything in the
                        // reply, so none of the session data below is stored on this path.
                        if ("123456".equals(password)) {  //密码为"123456"时跳转修改密码
                            Intent intent = new Intent(LoginActivity.this, ChangePassActivity.class);
                            intent.putExtra("username", username);
                            // Request code 1004 returns through onActivityResult, which reacts
                            // only to result code 1010.
                            startActivityForResult(intent, 1004);
                        } else {   //登录成功
                            ToastShow.success(LoginActivity.this, "登录成功");
                            UserBean data = result.getData();
                            //将用户id作为Alias
                            JPushInterface.setAlias(getApplicationContext(), 0, data.getId());
                            DataProvider.setSessionId(data.getToken());
                            DataProvider.setStudentId(data.getId());
                            DataProvider.setUserName(data.getName());
                            SpUtils.putDownFileBean(LoginActivity.this, data);
                            SpUtils.setString(LoginActivity.this, "head", data.getImgPath());

                            //登录成功后，将账号密码存储到SP
                            SpUtils.setString(LoginActivity.this, "username", username);
                            SpUtils.setString(LoginActivity.this, "password", password);
                            // These three values feed both the prefill in onCreate and the
                            // "remberpass" check when returning to the password tab.
                            SpUtils.setBoolean(LoginActivity.this, "remberpass", true);

                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // Forwards the caller's type, "1" for password login and "2" for guest
                            // login, so MainActivity can tell them apart.
                            intent.putExtra("type", types);
                            if (!TextUtils.isEmpty(groupId)) {
                                intent.putExtra("groupId", groupId);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }
                }

                @Override
                public void myError(Call call, Exception e, int flag) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run before the prefill in onCreate, because that code writes into mUsernameView and
     * mPassView. All clickable views except the forgot-password link route to onClick.
     */
    private void initView() {
        mMimaTextView = (TextView) findViewById(R.id.tv_mima);
        mDuanxinTextView = (TextView) findViewById(R.id.tv_duanxin);

        mMimaLineView = findViewById(R.id.v_mima_line);
        mDuanxinLineView = findViewById(R.id.v_duanxin_line);
        mMimaLLView = (LinearLayout) findViewById(R.id.ll_mima);
        mDuanxinLLView = (LinearLayout) findViewById(R.id.ll_duanxin);

        mUsernameView = (EditText) findViewById(R.id.et_user);
        mPassView = (EditText) findViewById(R.id.et_pass);

        mYzmView = (Button) findViewById(R.id.bt_yzm);
        mXieyiView = (TextView) findViewById(R.id.tv_xieyi2);

        mYoukeView = (Button) findViewById(R.id.bt_into);

        mWeixinView = (ImageView) findViewById(R.id.iv_weixin);


        findViewById(R.id.rl_login).setOnClickListener(this);
        mMimaLLView.setOnClickListener(this);
        mDuanxinLLView.setOnClickListener(this);
        mXieyiView.setOnClickListener(this);
        mYzmView.setOnClickListener(this);
        mYoukeView.setOnClickListener(this);
        mWeixinView.setOnClickListener(this);

    }


    /**
     * 微信登录
     */
    private void WXLogin() {
        // Creates the WeChat API object with the app id and checks for the WeChat client before
        // registering. When WeChat is missing, no request is sent.
        WXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        if (!WXapi.isWXAppInstalled()) {
            //提醒用户没有按照微信
            ToastShow.warn(this, "请先安装微信客户端");
            return;
        }
        WXapi.registerApp("YOUR_WX_APP_ID");

        // The "snsapi_userinfo" scope asks for user profile access. The reply is handled outside
        // this class and comes back as a WXUserInfo event to update.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        WXapi.sendReq(req);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that a destroyed instance stops receiving
        // WXUserInfo events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread by EventBus, so the toasts and activity starts in getWeixinNetData
     * run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(WXUserInfo info) {
        //发起微信登录网络请求
        getWeixinNetData(info);
    }

    //微信登录网络请求
    private void getWeixinNetData(WXUserInfo info) {
        try {

            // The WeChat profile is stored in DataProvider before the request is sent, so it is
            // kept even when the login fails.
            DataProvider.setWeixininfo(info);
            Map<String, String> param = new HashMap<String, String>();
            param.put("nickname", info.getNickname());
            param.put("openid", info.getOpenid());
            // The sex value is converted to a string by concatenation, so for example 1 becomes
            // "1".
            param.put("sex", info.getSex() + "");
            param.put("headimgurl", info.getHeadimgurl());

            // The signature covers the four profile fields and is computed before "signature" is
            // put into the map.
            String temp = Base64Util.createLinkString(param) + "YOUR_SIGN_KEY";
            String signature = Base64Util.md5(temp);
            param.put("signature", signature);

            ConstantNetUtils constantNetUtils = new ConstantNetUtils();
            Net.buildLogin("https://portal.example/online/user/user/wechatLogin", param, new NetCallBack<Result<UserBean>>() {

                @Override
                public void myError(Call call, Exception e, int flag) {

                    ToastShow.err(LoginActivity.this, "登录失败");
                }

                @Override
                public void onResponse(Result<UserBean> result, int flag) {
                    if (result == null) {
                        ToastShow.err(LoginActivity.this, "登录失败");
                    } else {
                        // Unlike the other login paths, only an explicit "false" is treated as
                        // failure. A null or other success value moves on to the data check.
                        if ("false".equals(result.getSuccess())) {
                            ToastShow.err(LoginActivity.this, result.getMessage());
                        } else {
                            UserBean data = result.getData();
                            // A null data or an isResult() of false ends with the generic failure
                            // toast instead of the server message.
                            if (data != null && data.isResult()) {

                                ToastShow.success(LoginActivity.this, "登录成功");
                                //将用户id作为Alias
                                JPushInterface.setAlias(getApplicationContext(), 0, data.getId());
                                DataProvider.setSessionId(data.getToken());
                                DataProvider.setStudentId(data.getId());
                                DataProvider.setUserName(data.getName());
                                SpUtils.putDownFileBean(LoginActivity.this, data);
                                SpUtils.setString(LoginActivity.this, "head", data.getImgPath());
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                // Type "3" marks WeChat login for MainActivity.
                                intent.putExtra("type", "3");  //微信登录
                                if (!TextUtils.isEmpty(groupId)) {
                                    intent.putExtra("groupId", groupId);
                                }
                                startActivity(intent);
                                finish();
                            } else {
                                ToastShow.err(LoginActivity.this, "登录失败");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception raised while building the request is shown to the user as its message
            // after a "::" prefix.
            e.getMessage();
            ToastShow.err(this, "::" + e.getMessage());
        }
    }


    /**
     * 获取短信验证码之前的图片验证
     */
    private void graphicVCV(final String phone) {
        // Before an SMS code is requested, an image check is shown in a dialog that cannot be
        // cancelled, so only the cancel button or a correct answer closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.graphic_vcv_loading, null);
        final ValidationCode validationCode = (ValidationCode) inflate.findViewById(R.id.validationCode);
        final EditText verification_code = (EditText) inflate.findViewById(R.id.et_verification_code);
        View tv_cancel = inflate.findViewById(R.id.tv_cancel);
        View tv_determine = inflate.findViewById(R.id.tv_determine);
        builder.setView(inflate);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        tv_cancel.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                dialog.dismiss();
            }
        });
        tv_determine.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // The comparison ignores case. A wrong entry leaves the dialog open with an error
                // toast so the user can try again.
                if (validationCode.isEqualsIgnoreCase(verification_code.getText().toString())) {
                    dialog.dismiss();
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("phone", phone);
                    // The GET request is signed over the phone number alone, with "signature"
                    // added after the hash is computed.
                    String temp = Base64Util.createLinkString(param) + "YOUR_SIGN_KEY";
                    String signature = Base64Util.md5(temp);

                    param.put("signature", signature);

                    Net.buildGet("https://portal.example/online/user/user/phoneGetCode", param, new NetCallBack<Result>() {
                        @Override
                        public void myError(Call call, Exception e, int flag) {
                            ToastShow.err(LoginActivity.this, "验证码发送失败");
                        }

                        @Override
                        public void onResponse(Result o, int flag) {
                            // Any non-null reply counts as sent. The countdown is 60000 ms ticking
                            // every 1000 ms on mYzmView, which gives 60 steps of one second.
                            if (o != null) {
                                //倒计时
                                CountTime countTime = new CountTime(60000, 1000, mYzmView);
                                countTime.start();
                            } else {
                                ToastShow.err(LoginActivity.this, "验证码发送失败");
                            }

                        }
                    });
                } else {
                    ToastShow.err(LoginActivity.this, "验证码输入错误");
                }
            }
        });
    }


    /**
     * Handles the return from ChangePassActivity started in getNetData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果码为1010时清空密码
        if (resultCode == 1010) {
            // Only the result code is checked, so a 1010 result from any request code clears the
            // password field.
            mPassView.setText("");
        }
    }


}
