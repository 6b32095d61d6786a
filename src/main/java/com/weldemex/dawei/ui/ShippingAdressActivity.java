/*
 * Screen for entering a shipping address: a name, a phone, a province-city-district chosen from a
 * picker, and a free-text detail line. On creation it fetches any stored address and prefills the
 * fields. Text watchers keep trimmed copies of the boxes and raise the save button's opacity once
 * name, phone and detail all hold text. Clicking save checks the three boxes again, then builds a
 * parameter map, adds a signature computed from that map, and posts it; a successful reply closes
 * the screen. The chosen region lives in mShengfen, which the picker and the prefill write and the
 * save request reads.
 */
package com.weldemex.dawei.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.SaveStudentAdress;
import com.weldemex.dawei.bean.StudentAdress;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.widget.ToastShow;
import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShippingAdressActivity extends AppCompatActivity implements View.OnClickListener {

    //定义成员变量
    private TextView mTextView;
    private ImageView mBackView;
    private TextView mAreaView;
    private Button mSaveView;
    /**
     * Trimmed copies of the three edit boxes, written only by their text watchers. They start
     * empty, so the opacity check stays false until every box has held text.
     */
    private String mUser = "";
    private String mPhone = "";
    private String mMoreAddr = "";
    /**
     * Region sent as consigneeArea. The picker joins province, city and district with no
     * separator, so A, B and C give "ABC" while the label shows "A-B-C". The prefill stores the
     * server's value as it is. If neither runs, it is sent empty.
     */
    private String mShengfen = "";
    private EditText mUserView;
    private EditText mPhoneView;
    private EditText mMoreAreaView;
    private RelativeLayout mSlectAreaView;

    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_adress);
        //沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        //初始化
        initView();
        //查看地址
        getAddress();

    }
    //初始化
    private void initView() {
        mSlectAreaView = (RelativeLayout) findViewById(R.id.rl_area);
        mSlectAreaView.setOnClickListener(this);
        mTextView = (TextView) findViewById(R.id.tv_title);
        mBackView = (ImageView) findViewById(R.id.iv_back);
        mBackView.setOnClickListener(v -> finish());
        mTextView.setText("收货地址");
        mAreaView = (TextView) findViewById(R.id.tv_area);
        //设置监听
        mSaveView = (Button) findViewById(R.id.bt_save);
        mSaveView.setOnClickListener(this);
        mUserView = (EditText) findViewById(R.id.et_name);
        mPhoneView = (EditText) findViewById(R.id.et_phone);
        mMoreAreaView = (EditText) findViewById(R.id.et_addrea);
        mUserView.addTextChangedListener(new TextWatcher() {//文本编辑监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires when getAddress calls setText, so prefilled values reach mUser
                // as well.
                mUser = s.toString().trim();
                // Opacity is only ever raised to 1.0 in this class. The click handler does its own
                // emptiness checks whatever the opacity is.
                if (!(TextUtils.isEmpty(mUser)
                        || TextUtils.isEmpty(mPhone)
                        || TextUtils.isEmpty(mMoreAddr))) {
                    mSaveView.setAlpha(1.0f);
                }
            }
        });
        mPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhone = s.toString().trim();
                if (!(TextUtils.isEmpty(mUser)
                        || TextUtils.isEmpty(mPhone)
                        || TextUtils.isEmpty(mMoreAddr))) {
                    mSaveView.setAlpha(1.0f);
                }
            }
        });
        mMoreAreaView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mMoreAddr = s.toString().trim();
                if (!(TextUtils.isEmpty(mUser)
                        || TextUtils.isEmpty(mPhone)
                        || TextUtils.isEmpty(mMoreAddr))) {
                    mSaveView.setAlpha(1.0f);
                }
            }
        });
    }

    /**
     * 点击事件
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // rl_area opens the region picker, and bt_save validates and then saves.
        switch (v.getId()) {
            case R.id.rl_area:
                chooseArea(mSlectAreaView);
                break;
                //保存地址
            case R.id.bt_save:
                //姓名
                if (TextUtils.isEmpty(mUserView.getText().toString().trim())) {
                    ToastShow.warn(this, "姓名不能为空");
                    return;
                }
                //电话号码
                if (TextUtils.isEmpty(mPhoneView.getText().toString().trim())) {
                    ToastShow.warn(this, "电话号码不能为空");
                    return;
                }
                //地址
                if (TextUtils.isEmpty(mMoreAreaView.getText().toString().trim())) {
                    ToastShow.warn(this, "详细地址不能为空");
                    return;
                }
                // This is reached only when all three boxes hold text. The region is not checked
                // here, so mShengfen may still be empty.
                saveAddress();
                break;
            default:
                break;
        }
    }

    /**
     * 选择省市地区
     * @param view
     */
    public void chooseArea(View view) {
        // 隐藏软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The picker opens only when the input method reports itself active. Otherwise the click
        // hides nothing and shows nothing.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            selectAddress();
        }
    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        // The wheels start on a preset province, city and district. Only the province wheel wraps
        // around, and seven rows are visible.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("湖南省")
                .city("长沙市")
                .district("岳麓区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        // The result array is read by index: 0 province, 1 city, 2 district, 3 postal code. The
        // postal code is taken but not used.
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(data -> {
            //省份
            String province = data[0];
            //城市
            String city = data[1];
            //区县
            String district = data[2];
            //邮编
            String code = data[3];
            mShengfen = province.trim() + city.trim() + district.trim();
            mAreaView.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            // The label is recoloured once a region has been picked.
            mAreaView.setTextColor(getResources().getColor(R.color.tv_black));
        });
    }

    /**
     * 保存收货地址
     */
    private void saveAddress() {
        //封装参数
        Map<String, String> map = new HashMap<String, String>();
        //获取id
        map.put("studentId", DataProvider.getStudentId() + "");
        //获取名字
        map.put("consigneeName", mUserView.getText().toString().trim());
        //获取手机
        map.put("consigneePhone", mPhoneView.getText().toString().trim());
        //地址
        map.put("consigneeArea", mShengfen);
        // The detail address comes from the watcher's cached field, while name and phone are read
        // from the boxes directly.
        map.put("consigneeAddress", mMoreAddr);
        // The signature is the link string built from the five fields, with a fixed suffix
        // appended, passed through Base64Util.md5. It is put into the map only after hashing, so
        // it never feeds into its own input.
        String linkString = Base64Util.createLinkString(map);
        linkString += "SIGN_SECRET_PLACEHOLDER";
        String signature = Base64Util.md5(linkString);
        map.put("signature", signature);
        Net.build("https://student.example/online/user/option/setAddress", map, new NetCallBack<Result<SaveStudentAdress>>() {
            @Override
            public void onResponse(Result<SaveStudentAdress> result, int requestId) {
                // A null result is reported to the user as a request error.
                if (result == null) {
                    ToastShow.err(ShippingAdressActivity.this, "请求异常");
                } else {
                    // Success arrives as a string, so only the exact text "false" counts as
                    // failure and shows the server's message. Any other value falls through to the
                    // data check.
                    if ("false".equals(result.getSuccess())) {
                        ToastShow.err(ShippingAdressActivity.this, result.getMessage());
                        return;
                    }
                    SaveStudentAdress data1 = result.getData();
                    // The screen closes only when the nested data also reports success. Otherwise
                    // the reply leaves the screen open with no message.
                    if (data1 != null && data1.isSuccess()) {
                        ToastShow.success(ShippingAdressActivity.this, "保存成功");
                        finish();

                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int requestId) {

            }
        });
    }

    //获取保存地址
    private void getAddress() {
        // This loads the stored address with no map of its own. Failures are only logged and leave
        // the fields empty.
        Net.buildNoMap("https://student.example/online/user/option/oneWay", this, new NetCallBack<Result<StudentAdress>>() {
            @Override
            public void myError(Call call, Exception e, int requestId) {
                Log.i("wsf", "Exception:" + e);
            }

            @Override
            public void onResponse(Result<StudentAdress> result, int requestId) {
                if (result != null) {
                    StudentAdress data = result.getData();
                    if (data != null) {
                        String consigneeName = data.getConsigneeName();
                        String consigneePhone = data.getConsigneePhone();
                        String consigneeArea = data.getConsigneeArea();
                        String consigneeAddress = data.getConsigneeAddress();
                        // The prefill runs when at least one of the four values is non-empty. Each
                        // box then gets its own value, even if that one is null or empty.
                        if (!TextUtils.isEmpty(consigneeName)
                                || !TextUtils.isEmpty(consigneePhone)
                                || !TextUtils.isEmpty(consigneeArea)
                                || !TextUtils.isEmpty(consigneeAddress)) {
                            mUserView.setText(consigneeName);
                            mPhoneView.setText(consigneePhone);
                            mAreaView.setText(consigneeArea);
                            mMoreAreaView.setText(consigneeAddress);
                            // The button is relabelled to show that an existing address is being
                            // changed.
                            mSaveView.setText("修改地址");
                            // Keeping the server's area means saving without reopening the picker
                            // sends the same region back.
                            mShengfen = consigneeArea;
                        }
                    }

                }
            }
        });
    }
}
