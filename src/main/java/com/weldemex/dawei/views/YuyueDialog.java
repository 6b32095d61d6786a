/*
 * Shows a dialog where the user enters a name, a phone number and an SMS verification code to sign
 * up for a course and log in by phone. The code button sends a signed GET with the phone number.
 * The submit view checks all three fields, dismisses the dialog and sends a signed check request
 * that includes the course id. A successful check marks the app as logged in and stores the token,
 * id, name, user bean and avatar path through DataProvider and SpUtils. It then calls the
 * ResultListener given to the constructor.
 */
package com.weldemex.dawei.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class YuyueDialog extends Dialog implements View.OnClickListener {

    private EditText mEditNameView;
    private EditText mEditPhoneView;
    private EditText mEditPassView;
    private Button mYanzhengmaView;
    private TextView mYuYueView;

    private Context mContext;
    /**
     * Starts as an empty string, is replaced by the constructor's id, and is sent as classId in
     * the check request.
     */
    private String mCourseId="";

    public YuyueDialog(Context context,String id,ResultListener mLister) {
        super(context, R.style.dialog);
        mContext=context;
        mCourseId=id;
        mLisener=mLister;

        setCanceledOnTouchOutside(true);
    }

    private OnCloseListener listener;
    /**
     * Called with no null check after a successful check, so callers must pass a non-null
     * listener.
     */
    private ResultListener mLisener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yuye);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * Must run after setContentView in onCreate, because findViewById only finds these views once
     * the layout is inflated.
     */
    private void initView() {
        mEditNameView=findViewById(R.id.et_user);
        mEditPhoneView=findViewById(R.id.et_phone);
        mEditPassView=findViewById(R.id.et_pass);
        mYanzhengmaView=findViewById(R.id.bt_yzm);
        mYuYueView=findViewById(R.id.tv_login);
        mYanzhengmaView.setOnClickListener(this);
        mYuYueView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.bt_yzm:
                String phone=mEditPhoneView.getText().toString().trim();
                // Because of the trim, input made only of spaces counts as empty and stops the
                // request.
                if (phone==null||phone.equals("")){
                    ToastUtil.showShortToastCenter("请输入手机号");
                    return;
                }
                Map<String, String> mapYanzheng=new HashMap<String, String>();
                mapYanzheng.put("phone",phone);
                // sign the request parameters with the shared key
                String signYanzheng=Base64Util.md5(Base64Util.createLinkString(mapYanzheng) + "YOUR_SIGN_PRIVATE_KEY");
                mapYanzheng.put("signature",signYanzheng);
                Net.buildGet("https://student.example/online/user/user/phoneGetCode", mapYanzheng, new NetCallBack<Result>() {
                    @Override
                    public void onResponse(Result response, int id) {
                        if (response!=null){
                            // Any non-null response starts a new CountTime on the code button,
                            // lasting 60000 ms and ticking every 1000 ms, which is 60 one-second
                            // steps.
                            CountTime mTimer=new CountTime(60000L, 1000L,mYanzhengmaView);
                            mTimer.start();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
                break;
            case R.id.tv_login:
                // The close listener is told confirm is false before the fields are checked, so it
                // fires even when validation later fails.
                if (listener != null) {
                    listener.onClick(this, false);
                }
                String name=mEditNameView.getText().toString().trim();
                String phone1=mEditPhoneView.getText().toString().trim();
                String password=mEditPassView.getText().toString().trim();
                if (name==null||name.equals("")){
                    ToastUtil.showShortToastCenter("请输入用户名");
                    return;
                }
                if (phone1==null||phone1.equals("")){
                    ToastUtil.showShortToastCenter("请输入手机号");
                    return;
                }
                if (password==null||password.equals("")){
                    ToastUtil.showShortToastCenter("请输入验证码");
                    return;
                }
                // The dialog closes before the request is sent, so the outcome can only be shown
                // by toast or through mLisener.
                dismiss();
                Yuyue(name,phone1,password);
                break;
        }
    }

    private void Yuyue(String name, String phone, String password) {
        Map<String, String> mapYuY=new HashMap<String, String>();
        mapYuY.put("phone",phone);
        mapYuY.put("code",password);
        mapYuY.put("name",name);
        mapYuY.put("classId",mCourseId);
        // The signature is computed over phone, code, name and classId before it is added to the
        // map. The signature field itself is therefore not signed, and it must be put in only
        // after this line.
        String signUser=Base64Util.md5(Base64Util.createLinkString(mapYuY) + "YOUR_SIGN_PRIVATE_KEY");
        mapYuY.put("signature", signUser);
        Net.buildNoToken("https://student.example/online/user/user/phoneCheck", mapYuY, new NetCallBack<Result<UserBean>>() {
            @Override
            public void onResponse(Result<UserBean> response, int id) {
                if (response!=null&&response.getData()!=null){
                    // Both the response's success string "true" and the data's isResult flag are
                    // required; if either is missing, nothing is stored and no toast appears.
                    if (response.getSuccess().equals("true")&&response.getData().isResult()){
                        ConstantNetUtils.IsLogin=true;
                        ToastUtil.showShortToastCenter("登录成功");
                        DataProvider.setSessionId(response.getData().getToken());
                        DataProvider.setStudentId(response.getData().getId());
                        DataProvider.setUserName(response.getData().getName());
                        SpUtils.putDownFileBean(mContext,response.getData());
                        SpUtils.setString(mContext, "head", response.getData().getImgPath());
                        mLisener.isResult();
                    }
                }else if (response!=null){
                    ToastUtil.showShortToastCenter(response.getMessage());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // Transport or parsing errors show a generic retry toast, and the listener is not
                // called.
                ToastUtil.showShortToastCenter("登录失败，请重试");
            }
        });
    }

    /**
     * Lets a holder react to the submit tap, receiving the dialog and a confirm flag.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
    /**
     * Tells the caller that the phone check succeeded and the login data has been stored.
     */
    public interface ResultListener{
        void isResult();
    }

}
