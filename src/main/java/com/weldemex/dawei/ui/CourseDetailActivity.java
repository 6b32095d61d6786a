/*
 * Shows one course's details and sells it: two signed requests fill the header, price and HTML
 * intro, and the chapter list, and two tabs switch between the intro and the list. Paying needs a
 * logged-in user, opens a bottom popup to choose a method, and for the first method sends a signed
 * pre-order and passes the returned fields to the WeChat payment SDK. The detail response must
 * arrive before paying, because it sets the course name and price that the popup and the pre-order
 * read. The pre-order stores the order number, and any String posted on the default EventBus later
 * makes the activity query that order's status.
 */
package com.weldemex.dawei.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.CourseListAllAdapter;
import com.weldemex.dawei.bean.CourseDetailBean;
import com.weldemex.dawei.bean.PayBean;
import com.weldemex.dawei.bean.PayQueryBean;
import com.weldemex.dawei.bean.TopicListDtoBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.OrdinaryBaseActivity;
import com.weldemex.dawei.utils.AppUtils;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.ScreenUtil;
import com.weldemex.dawei.utils.ToastUtil;
import com.weldemex.dawei.views.DeleteDialog;
import com.weldemex.dawei.widget.LoginReminderDialog;
import com.weldemex.dawei.widget.ToastShow;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//课程详情页面
public class CourseDetailActivity extends OrdinaryBaseActivity {

    /**
     * The message code that mHandler's switch matches on.
     */
    private static final int SDK_PAY_FLAG = 1;

    //接口签名密钥
    private static final String SIGN_KEY = "YOUR_SIGN_PRIVATE_KEY";

    //页面控件
    private RadioGroup mCouseGroupView;
    /**
     * The intro tab; selecting it shows mRemarkView.
     */
    private RadioButton mCouseJieshaoView;
    /**
     * The chapter tab; selecting it shows mRecyclerView.
     */
    private RadioButton mCouseListView;
    private TextView mPayView;
    private RecyclerView mRecyclerView;
    private TextView mCourseName;
    private ImageView mExllentImageView;
    /**
     * Original price, drawn struck through and set to ten times the current price.
     */
    private TextView mExllentYuanPricesView;
    private TextView mExllentNowPricesView;
    private WebView mRemarkView;
    /**
     * Tab underlines; hideLine keeps exactly one of v_line1 and v_line2 visible.
     */
    private View v_line1;
    private View v_line2;

    private CourseListAllAdapter mCourseListAdapter;//多章列表adapter

    private String mCourseId = "";//课程id
    private String mImageUrl = "";//课程图片
    /**
     * Stays empty until the detail response arrives, yet the popup shows it and the pre-order
     * sends it as orderAmount.
     */
    private String mPrices = "";//支付价格
    private String mCourse = "";//课程名字
    /**
     * 1 picks the first payment option and 2 the second; showPay resets it to 1 on every opening.
     */
    private int mType = 1;//支付方式
    /**
     * Set from the pre-order response and sent as orderNo by queryOrder; it is empty if no
     * pre-order has succeeded.
     */
    private String mOrder = "";//当前订单

    @Override
    public int getContentViewID() {
        return R.layout.activity_course_detail;
    }

    /**
     * Runs before initData, so every view field is bound before the listeners there use it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //注册event bus
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            // getStringExtra returns null for a missing extra, which replaces the empty-string
            // default.
            mCourseId = getIntent().getStringExtra("courseid");
            mImageUrl = getIntent().getStringExtra("imageurl");
        }
        mCouseGroupView = (RadioGroup) findViewById(R.id.gr_study);
        mCouseJieshaoView = (RadioButton) findViewById(R.id.rb_nowclass);
        mCouseListView = (RadioButton) findViewById(R.id.rb_startclass);
        mPayView = (TextView) findViewById(R.id.tv_pay);

        v_line1 = findViewById(R.id.v_line1);
        v_line2 = findViewById(R.id.v_line2);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_more);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts without data; getCourseAllTopicData supplies the list when its response arrives.
        mCourseListAdapter = new CourseListAllAdapter(CourseDetailActivity.this, null);
        mRecyclerView.setAdapter(mCourseListAdapter);

        mCourseName = (TextView) findViewById(R.id.tv_tuijian_name);
        mExllentImageView = (ImageView) findViewById(R.id.iv_image);
        mExllentYuanPricesView = (TextView) findViewById(R.id.tv_name3);
        mExllentNowPricesView = (TextView) findViewById(R.id.tv_name5);
        mRemarkView = (WebView) findViewById(R.id.tv_remark);
        mRemarkView.getSettings().setDefaultTextEncodingName("utf-8");
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again together
        // with the strike-through.
        mExllentYuanPricesView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Both requests start at once with no ordering between their responses; each callback
        // updates only its own views.
        getCourseDetailData();
        getCourseAllTopicData();
    }

    @Override
    public void initData() {

        // The tab change restyles the tabs through hideLine and shows either the HTML intro or the
        // chapter list, never both.
        mCouseGroupView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_nowclass: {
                    hideLine(1);
                    mRemarkView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
                case R.id.rb_startclass: {
                    hideLine(2);
                    mRemarkView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            }
        });

        mPayView.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // ConstantNetUtils.IsLogin is read at click time, so a login done after the page
                // opened still lets the popup open.
                if (ConstantNetUtils.IsLogin) {
                    showPay();
                } else {
                    //显示登录弹窗
                    LoginReminderDialog.getInstance().showDialog(CourseDetailActivity.this);
                }
            }
        });
    }

    //根据选中的项改变页面样式
    private void hideLine(int type) {

        // Type 1 enlarges and bolds the intro tab, type 2 does the same for the chapter tab, and
        // any other value changes nothing; getDimension yields pixels, which are converted back
        // before setTextSize.
        if (type == 1) {
            mCouseJieshaoView.setTextSize(ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_15)));//转换为sp
            mCouseJieshaoView.getPaint().setFakeBoldText(true);

            mCouseListView.setTextSize(ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_13)));//转换为sp
            mCouseListView.getPaint().setFakeBoldText(false);

            v_line1.setVisibility(View.VISIBLE);
            v_line2.setVisibility(View.GONE);
        } else if (type == 2) {
            mCouseJieshaoView.setTextSize(ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_13)));//转换为sp
            mCouseJieshaoView.getPaint().setFakeBoldText(false);

            mCouseListView.setTextSize(ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_15)));//转换为sp
            mCouseListView.getPaint().setFakeBoldText(true);

            v_line1.setVisibility(View.GONE);
            v_line2.setVisibility(View.VISIBLE);
        }
    }

    //选择弹出支付窗体
    private void showPay() {
        // Resetting here makes the first option the choice each time the popup opens, whatever was
        // picked last time.
        mType = 1;
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_show_pay, null);
        View mSelectWxView = contentView.findViewById(R.id.v_select);
        View mSelectAliView = contentView.findViewById(R.id.v_select2);
        View mCloseView = contentView.findViewById(R.id.v_close);
        TextView mComnitView = contentView.findViewById(R.id.tv_pay);
        TextView mPricesView = contentView.findViewById(R.id.tv_price);
        // Shows just the currency sign if the detail response has not arrived yet.
        mPricesView.setText("￥" + mPrices);
        // 创建一个PopuWidow对象
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background is set so that outside touches and the back key can dismiss the popup.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 获取焦点
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_course_detail, null),
                Gravity.BOTTOM, 0, 0);
        // The activity window is dimmed to half alpha while the popup shows; the dismiss listener
        // sets alpha back to 1 on the same params object.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            //当popupWindow消失的时候，把屏幕的透明度恢复
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        // The two selectors act as a radio pair: each swaps both backgrounds and records its
        // option in mType, which is read only when the pay button is pressed.
        mSelectWxView.setOnClickListener(v -> {
            mSelectWxView.setBackground(getDrawable(R.mipmap.ic_selected));
            mSelectAliView.setBackground(getDrawable(R.mipmap.selected_nor));
            mType = 1;
        });

        mSelectAliView.setOnClickListener(v -> {
            mSelectWxView.setBackground(getDrawable(R.mipmap.selected_nor));
            mSelectAliView.setBackground(getDrawable(R.mipmap.ic_selected));
            mType = 2;
        });

        // The popup closes only when the dialog callback reports confirm as false; the dialog
        // closes in every case.
        mCloseView.setOnClickListener(v -> {
            //跳转提示弹窗
            new DeleteDialog(this, R.style.dialog, (dialog, confirm) -> {
                if (!confirm) {
                    popupWindow.dismiss();
                }
                dialog.dismiss();
            }).show();

        });

        // goPay reads mType before the popup closes; dismissing it also clears the dim through the
        // dismiss listener.
        mComnitView.setOnClickListener(v -> {
            goPay(mType);//去支付
            popupWindow.dismiss();
        });
    }

    // 支付模块
    private void goPay(int type) {
        if (type == 1) {

            //未安装微信客户端
            if (!AppUtils.isInstall(this, "com.tencent.mm")) {
                ToastUtil.showShortToast("未安装微信客户端");
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("optType", "0");
            // orderTime and expireTime come from separate Calendar reads, with expireTime 15
            // minutes later.
            params.put("orderTime", getOrderTime(false));
            params.put("orderTitle", mCourse);
            params.put("expireTime", getOrderTime(true));
            params.put("orderSubject", mCourse);
            params.put("orderAmount", mPrices);
            params.put("courseId", mCourseId);
            // The signature covers only the fields put so far, so it is computed before the
            // signature field itself is added.
            String secretStr = Base64Util.createLinkString(params) + SIGN_KEY;
            params.put("signature", Base64Util.md5(secretStr));
            //网络请求微信支付
            Net.build("https://student.example/online/pay/payService/preOrder", params,
                    new NetCallBack<Result<PayBean>>() {
                @Override
                public void onResponse(Result<PayBean> result, int id) {
                    Log.i("wsf", "order info:" + JSON.toJSONString(result));
                    // On success the server-supplied app id registers the API, the order number is
                    // kept for queryOrder, and the prepay fields are copied one-to-one into PayReq
                    // for the WeChat app; the payment result is not handled in this callback.
                    if (result != null && result.getData() != null) {
                        IWXAPI api = WXAPIFactory.createWXAPI(CourseDetailActivity.this, result.getData().getAppId());
                        api.registerApp(result.getData().getAppId());
                        mOrder = result.getData().getOrderId();
                        PayReq request = new PayReq();
                        request.appId = result.getData().getAppId();
                        request.partnerId = result.getData().getPartnerId();
                        request.prepayId = result.getData().getPrepayId();
                        request.packageValue = result.getData().getWxPackage();
                        request.nonceStr = result.getData().getNonceStr();
                        request.timeStamp = result.getData().getTimeStamp();
                        request.sign = result.getData().getSign();
                        api.sendReq(request);
                    } else if (result != null && result.getMessage() != null) {
                        ToastUtil.showShortToastCenter(result.getMessage());
                    }
                }

                @Override
                public void myError(Call call, Exception e, int id) {
                }
            });
        } else if (type == 2) {

            // The second option ends here with a warning toast.
            if (type == 2) {
                ToastShow.warn(this, "暂不支持支付宝支付");
                return;
            }

            Runnable payRunnable = () -> {
                JsonObject object = null;
                PayTask payTask = new PayTask(CourseDetailActivity.this);
                String result = payTask.pay(object.get("payData").getAsString(), true);
                object.addProperty("result", result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = null;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    //支付宝回调处理
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                }
                break;
                default:
                    break;
            }
        }
    };

    //获取课程主要信息
    private void getCourseDetailData() {
        // Course info is fetched by id and signed in the same way as the payment requests.
        Map<String, String> params = new HashMap<>();
        params.put("id", mCourseId);
        String secretStr = Base64Util.createLinkString(params) + SIGN_KEY;
        params.put("signature", Base64Util.md5(secretStr));
        Net.build("https://student.example/online/adviser/dwsalecourse/showoneInfo", params,
                new NetCallBack<Result<CourseDetailBean>>() {
            @Override
            public void onResponse(Result<CourseDetailBean> result, int id) {
                if (result != null && result.getData() != null) {
                    CourseDetailBean bean = result.getData();
                    //圆角处理
                    RequestOptions options1 = new RequestOptions();
                    // The rounded-corner transform replaces the empty options built on the line
                    // above; the image comes from the intent's URL, not from the response.
                    options1 = RequestOptions.bitmapTransform(new RoundedCorners((30)));
                    Glide.with(CourseDetailActivity.this).load(mImageUrl).apply(options1).into(mExllentImageView);

                    mCourseName.setText(bean.getCourseName());

                    // Kept as the order title and subject for the pre-order.
                    mCourse = bean.getCourseName();

                    mExllentNowPricesView.setText("¥ " + bean.getCoursePrice());
                    // Appending an empty string turns the numeric price into the amount text, so a
                    // price of 20 is sent as "20".
                    mPrices = bean.getCoursePrice() + "";

                    // With a price of 20 this shows "¥ 200.0", because multiplying by 10.0f makes
                    // the result a floating-point number.
                    mExllentYuanPricesView.setText("¥ " + bean.getCoursePrice() * 10.0f);
                    if (bean.getReamrk() != null) {
                        // replace edits every img tag, so "<img src=..." becomes "<img height=
                        // auto; width=100%  src=..." and pictures fit the WebView width; the intro
                        // stays blank when the remark is null.
                        String data = bean.getReamrk().replace("<img", "<img height= auto; width=100% ");
                        mRemarkView.loadData(data, "text/html; charset=UTF-8", null);
                    }

                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }

    //获取课程多章主要信息
    private void getCourseAllTopicData() {
        Map<String, String> params = new HashMap<>();
        // The chapter list is keyed by courseId rather than id, and the signature covers only that
        // field.
        params.put("courseId", mCourseId);
        String secretStr = Base64Util.createLinkString(params) + SIGN_KEY;
        params.put("signature", Base64Util.md5(secretStr));
        Net.build("https://student.example/online/app/course/topicListDtoList", params,
                new NetCallBack<Result<List<TopicListDtoBean>>>() {
            @Override
            public void onResponse(Result<List<TopicListDtoBean>> result, int id) {
                if (result != null && result.getData() != null) {
                    // The adapter is filled only on a non-null data list; other results leave it
                    // unchanged.
                    mCourseListAdapter.setData(result.getData());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    //获取订单时间，isBack为true时取15分钟后的过期时间
    private String getOrderTime(boolean isBack) {
        // Builds a 14-digit yyyyMMddHHmmss string in the device's local time zone; month gets 1
        // added because Calendar months start at 0.
        Calendar calendar = Calendar.getInstance();
        if (isBack) {
            // Calendar carries the overflow into the larger fields, so 23:50 plus 15 minutes
            // becomes 00:05 on the next day.
            calendar.add(Calendar.MINUTE, 15);
        }
        int year = calendar.get(Calendar.YEAR);
        String yearStr = year + "";
        int month = calendar.get(Calendar.MONTH) + 1;
        // Each field below 10 gets a leading zero, so month 3 becomes "03" and every field stays
        // two digits wide.
        String monthStr = month < 10 ? "0" + month : month + "";
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = day < 10 ? "0" + day : day + "";
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        int minute = calendar.get(Calendar.MINUTE);
        String minuseStr = minute < 10 ? "0" + minute : minute + "";
        int second = calendar.get(Calendar.SECOND);
        String secondStr = second < 10 ? "0" + second : second + "";
        return yearStr + monthStr + dayStr + hourStr + minuseStr + secondStr;
    }

    /**
     * Any String posted on the default bus starts a query on the main thread; the event's content
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(String bean) {
        //查询订单
        queryOrder();
    }

    //查询订单
    private void queryOrder() {

        Map<String, String> params = new HashMap<>();
        // Uses the order number saved by the last successful pre-order, or an empty string if
        // there was none.
        params.put("orderNo", mOrder);
        String secretStr = Base64Util.createLinkString(params) + SIGN_KEY;
        params.put("signature", Base64Util.md5(secretStr));
        Net.build("https://student.example/online/pay/payService/queryOrder", params,
                new NetCallBack<Result<PayQueryBean>>() {
            @Override
            public void onResponse(Result<PayQueryBean> result, int id) {
                Log.i("wsf", "PayQueryBean" + JSON.toJSONString(result));
                if (result != null && result.getData() != null) {
                    // Status 0 counts as paid; any other status shows the server's message
                    // instead.
                    if (result.getData().getStatus() == 0) {//代表支付成功
                        ToastUtil.showShortToastCenter("支付成功");
                    } else {
                        ToastUtil.showShortToastCenter(result.getMessage());
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initView registered, so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
