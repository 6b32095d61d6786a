/*
 * Shows one group-buying event: it loads the event's details through the view model and renders
 * the cover, prices, description tabs and a countdown. It also lets the user share the event, buy
 * it alone or join a group. Details are requested on every onResume and on pull-to-refresh. The
 * eventDetails observer then picks which bottom buttons appear and restarts the countdown through
 * UpdateTime, whose Timer posts one message a second to a main-thread Handler that decrements the
 * shared second field. A solo purchase creates an order, hands the returned WeChat order info to
 * the WeChat SDK, receives the outcome as a WeChatPayEvent over EventBus, and on success queries
 * the payment result, which either reloads the details or opens the failure screen.
 */
package com.weldemex.dawei.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.EventDetailsViewModel;
import com.weldemex.dawei.adapter.WebViewAdapter;
import com.weldemex.dawei.bean.EventDetailsBean;
import com.weldemex.dawei.bean.MessageEvent;
import com.weldemex.dawei.bean.WeChatPayEvent;
import com.weldemex.dawei.bean.WeiXingZiFu;
import com.weldemex.dawei.databinding.ActivityEventDetailsBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.Utils;
import com.weldemex.dawei.utils.WXfx;
import com.weldemex.dawei.widget.PayPopupWindow;
import com.weldemex.dawei.widget.ScaleTransitionPagerTitleView;
import com.weldemex.dawei.widget.ToastShow;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cytato.scribble.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情
 */
public class EventDetailsActivity extends MVBaseActivity<EventDetailsViewModel, ActivityEventDetailsBinding> {

    /**
     * Event id read from the launching intent's "id" extra; every details, order and share request
     * uses it, and it is forwarded to each screen opened from here.
     */
    private String id;
    /**
     * Seconds left on the countdown. The details observer sets it, and the Handler decrements it
     * once per tick. Every screen update and the zero check read this one shared value.
     */
    private long second;
    /**
     * Non-null only while a countdown is running; UpdateTime creates it at most once and timeOut
     * cancels and clears it.
     */
    private Timer timer;

    /**
     * Amount of the last solo purchase, kept so the payment-failed screen can show it when the
     * result query reports failure.
     */
    private String prices;

    /**
     * Purchase type sent with the order request; the solo-purchase flow sets it to 2 just before
     * creating the order.
     */
    private int buyType;
    /**
     * Created on the first details load and reused afterwards, so later refreshes only swap the
     * page data instead of replacing the pager adapter.
     */
    private WebViewAdapter webViewAdapter;


    /**
     * Runs before onResume, so listeners and observers are in place before the first details
     * request is made.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setEd(mViewModel);
        refreshLoading(mDataBinding.srEd);
        showTypeUI(mDataBinding.svEd);
        EventBus.getDefault().register(this);
        // If the extra is absent, id stays null and is still passed to every request and share
        // link below.
        id = getIntent().getStringExtra("id");
        mDataBinding.srEd.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh reloads the details and ends the refresh animation after a fixed 1500
        // ms, whether or not the request has finished by then.
        mDataBinding.srEd.setOnRefreshListener(refreshLayout -> {
            mViewModel.getEventDetails(id);
            mDataBinding.srEd.finishRefresh(1500);
        });
        // Only pull-down refresh is used; the page has no paging.
        mDataBinding.srEd.setEnableLoadmore(false);
        // Wires all click handlers and LiveData observers once; the observers stay bound to this
        // activity's lifecycle.
        someEvents();
    }

    @Override
    public void initData() {

    }

    /**
     * Builds the description pager and its tab strip from one details bean; the pages list and the
     * tab-name list are filled in the same order so tab index N matches page N.
     */
    private void initMagicIndicator(EventDetailsBean bean) {
        final List<String> fragmentName = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add(bean.getIntroduce());
        fragmentName.add("活动介绍");
        // The goods-details tab is added only when the bean says such details exist, so the strip
        // has either one tab or two.
        if (bean.isCommodityDetails()) {
            list.add(bean.getParticulars());
            fragmentName.add("商品详情");
        }
        // First call creates the adapter; later calls (each details reload) hand the new page
        // contents to the existing one.
        if(webViewAdapter == null){
            webViewAdapter = new WebViewAdapter(mDataBinding.viewPagerEd, list);
            mDataBinding.viewPagerEd.setAdapter(webViewAdapter);
        }else{
            webViewAdapter.setNewData(list);
        }
        // The pager's height is recomputed for each selected page, presumably because the pages
        // have different content heights; the initial page 0 is sized right after.
        mDataBinding.viewPagerEd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mDataBinding.viewPagerEd.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mDataBinding.viewPagerEd.resetHeight(0);
        // Tabs are drawn by a CommonNavigator whose count and titles come from fragmentName, so
        // they stay in step with the pages list above.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65F);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentName.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(fragmentName.get(position));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                // setTextSize takes sp, so the pixel value of the sp_15 dimension is converted
                // back to sp first.
                simplePagerTitleView.setTextSize(DisplayUtil.px2sp(EventDetailsActivity.this, EventDetailsActivity.this.getResources().getDimension(R.dimen.sp_15)));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E85525"));
                // Tapping a tab jumps the pager to the matching page; ViewPagerHelper.bind below
                // keeps the tab highlight following pager swipes.
                simplePagerTitleView.setOnClickListener(view -> mDataBinding.viewPagerEd.setCurrentItem(position));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-size rounded underline: 10 dp wide, 6 dp tall, 3 dp corner radius, drawn
                // in the selected-title colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#E85525"));
                return indicator;
            }
        });
        mDataBinding.magicEd.setNavigator(navigator);
        ViewPagerHelper.bind(mDataBinding.magicEd, mDataBinding.viewPagerEd);
    }


    @Override
    public int getContentViewID() {
        return R.layout.activity_event_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the details every time the screen returns to the foreground, for example after
        // coming back from order confirmation or a payment result screen.
        mViewModel.getEventDetails(id);
    }

    /**
     * 一些事件
     */
    private void someEvents() {
        //分享
        mDataBinding.pllEdShareIt.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // Both share targets go through WeChat, so without the app installed the user only
                // gets a warning and no popup opens.
                if (!CommonUtil.isWeixinAvilible(EventDetailsActivity.this)) {
                    ToastShow.warn(EventDetailsActivity.this, "请您先安装微信");
                    return;
                }
                // 填充视图
                View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                View contentView = View.inflate(EventDetailsActivity.this, R.layout.share_it_popwindow, null);
                int w = getResources().getDisplayMetrics().widthPixels;
                int h = getResources().getDisplayMetrics().heightPixels;
                // 创建PopupWindow
                final PopupWindow popupWindow = new PopupWindow(contentView, w, h);
                popupWindow.setAnimationStyle(R.style.AnimBottom);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
                popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
                contentView.setOnClickListener(v -> {
                    popupWindow.dismiss();
                });
                contentView.findViewById(R.id.ll_circle_friends).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    String des = "";
                    Bitmap bitmap = null;
                    // With details loaded, the share text names the event and the image is the
                    // bitmap currently shown in the cover view; without details, a generic text
                    // and the default picture are used.
                    if (mViewModel.eventDetails.getValue() != null) {
                        des = "我正在参加小卫的" + mViewModel.eventDetails.getValue().getName() + "活动，快来和我一起吧~~";
                        bitmap = ((BitmapDrawable) mDataBinding.ivEdCover.getDrawable()).getBitmap();
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.moren_pic);
                        des = "我正在参加小卫的拼团活动，快来和我一起吧~~";
                    }
                    // Shares a web link built from the event id to WeChat Moments.
                    WXfx.wxCircleFriendsWeb(EventDetailsActivity.this, "http://h5.share.example/#/?id=" + id, des, des, bitmap);
                });
                contentView.findViewById(R.id.ll_we_chat).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    String des = "";
                    Bitmap bitmap = null;
                    if (mViewModel.eventDetails.getValue() != null) {
                        des = "我正在参加小卫的" + mViewModel.eventDetails.getValue().getName() + "活动，快来和我一起吧~~";
                        bitmap = ((BitmapDrawable) mDataBinding.ivEdCover.getDrawable()).getBitmap();
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.moren_pic);
                        des = "我正在参加小卫的拼团活动，快来和我一起吧~~";
                    }
                    // Shares to a WeChat chat as a mini-program card whose page path carries the
                    // event id; the web link is passed as well.
                    WXfx.wxBuddyApplets(EventDetailsActivity.this, "http://h5.share.example/#/?id=" + id, des, "pages/groupBooking/groupBookingIndex/groupBookingIndex?id=" + id, bitmap);
                });
            }
        });
        //单独购买
        mDataBinding.pllEdIndividualShopping.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // All three bottom actions need loaded details and stop with a data-error warning
                // while eventDetails is still null.
                EventDetailsBean value = mViewModel.eventDetails.getValue();
                if (value == null) {
                    ToastShow.warn(EventDetailsActivity.this, "数据异常!");
                    return;
                }
                // Shows the payment sheet for the solo price; only when the user confirms is the
                // order created, and its response arrives later through the groupPaymentBean
                // observer.
                PayPopupWindow.showPay(EventDetailsActivity.this, value.getPayable() + "", payType -> {
                    prices = value.getPayable() + "";
                    buyType = 2;
                    mViewModel.CreateOrderGroup(id, value.getPayable() + "", buyType);
                });
            }
        });
        //一起拼
        mDataBinding.pllEdJoinTogether.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                EventDetailsBean value = mViewModel.eventDetails.getValue();
                if (value == null) {
                    ToastShow.warn(EventDetailsActivity.this, "数据异常!");
                    return;
                }
                // Joining a group is blocked while the event has not started; otherwise the user
                // moves on to order confirmation with the event id.
                if("未开始".equals(value.getGroupBookingStatus())){
                    ToastShow.warn(EventDetailsActivity.this, "活动未开始");
                    return;
                }
                Intent intent = new Intent(EventDetailsActivity.this, OrderConfirmationActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        //查看课程或订单
        mDataBinding.ptvEdOverCkqx.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                EventDetailsBean value = mViewModel.eventDetails.getValue();
                if (value == null) {
                    ToastShow.warn(EventDetailsActivity.this, "数据异常!");
                    return;
                }
                // This button's action depends on the label the details observer gave it, so a
                // label change in the observer must be matched here.
                if ("已结束".equals(mDataBinding.ptvEdOverCkqx.getText().toString())) {
                    if (!TextUtils.isEmpty(value.getOrderId())) {
                        Intent intent;
                        // Crew status 1 leads to the group-success screen; any other value leads
                        // to the group-failed screen.
                        if (value.getCrewStatus() == 1) {
                            intent = new Intent(EventDetailsActivity.this, GroupSuccessActivity.class);
                        } else {
                            intent = new Intent(EventDetailsActivity.this, GroupFailedActivity.class);
                        }
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                } else if ("查看课程".equals(mDataBinding.ptvEdOverCkqx.getText().toString())) {
                    // Posts MessageEvent(7) to the subscribers elsewhere in the app and closes
                    // this screen.
                    EventBus.getDefault().post(new MessageEvent(7));
                    finish();
                } else {
                    // Any other label (the order-details case) opens a result screen only when an
                    // order exists, chosen by crew status: 0 opens payment-successful, 1 opens
                    // group-success, and any other value opens group-failed.
                    if (!TextUtils.isEmpty(value.getOrderId())) {
                        Intent intent;
                        if (value.getCrewStatus() == 0) {
                            intent = new Intent(EventDetailsActivity.this, GroupPaymentSuccessfulActivity.class);
                        } else if (value.getCrewStatus() == 1) {
                            intent = new Intent(EventDetailsActivity.this, GroupSuccessActivity.class);
                        } else {
                            intent = new Intent(EventDetailsActivity.this, GroupFailedActivity.class);
                        }
                        intent.putExtra("id", id);

                        startActivity(intent);
                    }
                }
            }
        });
        //活动详情
        mViewModel.eventDetails.observe(this, bean -> {
            if (bean != null) {
                mDataBinding.llEdBottom.setVisibility(View.VISIBLE);
                GlideUtils.showResPhotoError(EventDetailsActivity.this, bean.getSurfacePlot(), R.mipmap.moren_pic, mDataBinding.ivEdCover);
                mDataBinding.tvEdGroupPrice.setText("¥" + bean.getSpellGroupPrice());
                mDataBinding.tvEdEventName.setText(bean.getName());
                mDataBinding.tvEdIndividualShopping.setText("¥" + bean.getPayable());
                mDataBinding.tvEdJoinTogether.setText("¥" + bean.getSpellGroupPrice());
                initMagicIndicator(bean);
                if (!TextUtils.isEmpty(bean.getGroupBookingStatus())) {
                    switch (bean.getGroupBookingStatus()) {
                        case "进行中":
                            mDataBinding.tvEdType.setText("距结束，仅剩");
                            // In progress with no order: the solo-buy and join buttons show. With
                            // an order: a single button shows, labelled view course when status is
                            // 2 and view order details otherwise.
                            if (TextUtils.isEmpty(bean.getOrderId())) {
                                mDataBinding.pllEdIndividualShopping.setVisibility(View.VISIBLE);
                                mDataBinding.pllEdJoinTogether.setVisibility(View.VISIBLE);
                                mDataBinding.pllEdJoinTogether.setBackgroundResource(R.drawable.join_together_bg);
                                mDataBinding.ptvEdOverCkqx.setVisibility(View.GONE);
                            } else {
                                mDataBinding.pllEdIndividualShopping.setVisibility(View.GONE);
                                mDataBinding.pllEdJoinTogether.setVisibility(View.GONE);
                                mDataBinding.ptvEdOverCkqx.setVisibility(View.VISIBLE);
                                if (bean.getStatus() == 2) {
                                    mDataBinding.ptvEdOverCkqx.setText("查看课程");
                                } else {
                                    mDataBinding.ptvEdOverCkqx.setText("查看订单详情");
                                }
                                mDataBinding.ptvEdOverCkqx.setBackgroundResource(R.drawable.red_gradient_rounded_corners_bg);
                            }
                            // The end time is read as a plain number of seconds left. If it does
                            // not parse, second keeps its previous value and the countdown
                            // continues from there.
                            try {
                                second = Long.parseLong(bean.getTimeEnd());
                            } catch (Exception e) {
                                String message = e.getMessage();
                            }
                            // A running timer is kept and just keeps reading the new second value;
                            // a fresh timer starts only if none is active.
                            UpdateTime();
                            break;
                        case "已结束":
                            mDataBinding.pllEdIndividualShopping.setVisibility(View.GONE);
                            mDataBinding.pllEdJoinTogether.setVisibility(View.GONE);
                            mDataBinding.ptvEdOverCkqx.setVisibility(View.VISIBLE);
                            mDataBinding.tvEdType.setText("（已结束）活动时间：");
                            // Start and end times have their 'T' separator replaced by a space and
                            // are joined with a dash, and that range takes the countdown's place.
                            String times = bean.getStartTime().replaceAll("T", " ") + "-" + bean.getEndTime().replaceAll("T", " ");
                            mDataBinding.tvEdTime.setText(times);
                            // An ended event with an order offers view course or view order
                            // details; without an order, the button reads ended on a grey
                            // background and its click opens nothing.
                            if (!TextUtils.isEmpty(bean.getOrderId())) {
                                if (bean.getStatus() == 2) {
                                    mDataBinding.ptvEdOverCkqx.setText("查看课程");
                                } else {
                                    mDataBinding.ptvEdOverCkqx.setText("查看订单详情");
                                }
                                mDataBinding.ptvEdOverCkqx.setBackgroundResource(R.drawable.red_gradient_rounded_corners_bg);
                            } else {
                                mDataBinding.ptvEdOverCkqx.setText("已结束");
                                mDataBinding.ptvEdOverCkqx.setBackgroundResource(R.drawable.grey_fillet_bg);
                            }
                            break;
                        case "未开始":
                            // Before the start, the buy buttons show unless the user already has
                            // an order with status 2, in which case only view course shows; the
                            // join button is greyed in both cases.
                            if (TextUtils.isEmpty(bean.getOrderId()) || bean.getStatus() != 2) {
                                mDataBinding.pllEdIndividualShopping.setVisibility(View.VISIBLE);
                                mDataBinding.pllEdJoinTogether.setVisibility(View.VISIBLE);
                                mDataBinding.pllEdJoinTogether.setBackgroundResource(R.drawable.grey_fillet_right_bg);
                                mDataBinding.ptvEdOverCkqx.setVisibility(View.GONE);
                            } else {
                                mDataBinding.pllEdIndividualShopping.setVisibility(View.GONE);
                                mDataBinding.pllEdJoinTogether.setVisibility(View.GONE);
                                mDataBinding.pllEdJoinTogether.setBackgroundResource(R.drawable.grey_fillet_right_bg);
                                mDataBinding.ptvEdOverCkqx.setVisibility(View.VISIBLE);
                                mDataBinding.ptvEdOverCkqx.setText("查看课程");
                            }
                            mDataBinding.tvEdType.setText("距开始，仅剩");
                            // The countdown runs to the start time, converted to seconds by
                            // Utils.getTempDate.
                            second = Utils.getTempDate(bean.getStartTime());
                            UpdateTime();
                            break;
                    }
                }
            } else {
                mDataBinding.llEdBottom.setVisibility(View.GONE);
            }
        });
        //拼团介绍
        mDataBinding.tvEdTeamPlay.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                briefIntroductionJoiningGroups();
            }
        });
        //微信支付
        mViewModel.groupPaymentBean.observe(this, bean -> {
            // Fires after an order is created; only a response carrying WeChat order info starts a
            // payment.
            if (bean != null && bean.getWxOrderInfo() != null) {
                WeiXingZiFu weiXingZiFu = bean.getWxOrderInfo();
                // The API is created and registered with the app id returned by the server, so the
                // payment uses whatever app the order was issued for.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(EventDetailsActivity.this, weiXingZiFu.getAppId());
                msgApi.registerApp(weiXingZiFu.getAppId());
                PayReq request = new PayReq();
                request.appId = weiXingZiFu.getAppId();
                request.partnerId = weiXingZiFu.getPartnerId();
                request.prepayId = weiXingZiFu.getPrepayId();
                request.packageValue = weiXingZiFu.getWxPackage();
                request.nonceStr = weiXingZiFu.getNonceStr();
                request.timeStamp = weiXingZiFu.getTimeStamp();
                request.sign = weiXingZiFu.getSign();
                // Hands the signed request to the WeChat app; the outcome comes back later as a
                // WeChatPayEvent handled in setWxPayEvent.
                msgApi.sendReq(request);
            }
        });
        // Answer to the payment-result query started by a successful WeChat callback; any result
        // other than the two handled strings does nothing.
        mViewModel.orderPaymentResult.observe(this, result -> {
            if ("失败".equals(result)) {
                // Passes the event id and the remembered price so the failure screen can retry the
                // payment or show the amount.
                Intent intent = new Intent(this, PaymentFailedActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("prices", prices);
                startActivity(intent);
            } else if ("成功".equals(result)) {
                ToastShow.success(this, "支付成功！");
                // Reloading after success lets the observer switch the bottom bar to the bought
                // state.
                mViewModel.getEventDetails(id);
            }
        });
    }

    /**
     * 拼团介绍
     */
    private void briefIntroductionJoiningGroups() {
        // Shows a static explanation of group buying. The close button, the OK button, back and an
        // outside tap all only dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.lj_dialog);
        View loadingView = LayoutInflater.from(this).inflate(R.layout.brief_introduction_joining_groups_loading, null);
        builder.setView(loadingView);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.show();
        loadingView.findViewById(R.id.piv_bijgl_close).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                if (alertDialog == null) {
                    return;
                }
                alertDialog.dismiss();
            }
        });
        loadingView.findViewById(R.id.ptv_bijgl_ok).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                if (alertDialog == null) {
                    return;
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxPayEvent(WeChatPayEvent messageEvent) {
        // Delivered on the main thread. Codes -2 and -1 both show the same failure toast. Code 0
        // does not trust the client result and asks the view model for the server's payment
        // result. Any other code is ignored.
        if (messageEvent == null) {
            return;
        }
        int message = messageEvent.getMessage();
        switch (message) {
            case -2://取消支付
            case -1://支付失败
                ToastShow.err(this, "订单支付失败！");
                break;
            case 0:
                // The server's answer to this query arrives through the orderPaymentResult
                // observer.
                mViewModel.OrderPaymentResult();
                break;
        }
    }

    /**
     * Created during construction on the main thread, so it handles the timer's messages there and
     * can touch views; message code 10030 is the per-second tick posted by UpdateTime's task.
     */
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10030) {
                // At zero the timer stops. If the event was still not started or in progress, the
                // details are reloaded, so the observer can move to the next status and start a
                // new countdown.
                if (second <= 0) {
                    mDataBinding.tvEdTime.setText("0天 00:00:00");
                    timeOut();
                    if (mViewModel.eventDetails.getValue() != null && ("未开始".equals(mViewModel.eventDetails.getValue().getGroupBookingStatus()) || "进行中".equals(mViewModel.eventDetails.getValue().getGroupBookingStatus()))) {
                        mViewModel.getEventDetails(id);
                    }
                    return;
                }
                // The value is decremented before formatting, and the first tick fires with no
                // delay, so a starting value of 5 first shows 0天 00:00:04.
                second = second - 1;
                int days = 0;//天
                int hours = 0;//时
                int minutes = 0;//分
                // Splits the remaining seconds into days, hours, minutes and seconds; for example
                // 90062 is decremented to 90061, which gives 1 day, then 3661 gives 1 hour, then
                // 61 gives 1 minute, leaving 1, shown as 1天 01:01:01.
                long sum = second;
                if (sum > 24 * 60 * 60) {
                    days = (int) (sum / (24 * 60 * 60));
                    sum -= days * 3600 * 24;
                }
                if (sum > 60 * 60) {
                    hours = (int) (sum / 3600);
                    sum -= hours * 3600;
                }
                if (sum > 60) {
                    minutes = (int) (sum / 60);
                    sum -= minutes * 60;
                }
                // Hours, minutes and seconds are zero-padded to two digits; days are written
                // unpadded.
                StringBuilder builder = new StringBuilder();
                builder.append(days + "天 ");
                if (hours > 9) {
                    builder.append(hours);
                } else {
                    builder.append("0" + hours);
                }
                builder.append(":");
                if (minutes > 9) {
                    builder.append(minutes);
                } else {
                    builder.append("0" + minutes);
                }
                builder.append(":");
                if (sum > 9) {
                    builder.append(sum);
                } else {
                    builder.append("0" + sum);
                }
                mDataBinding.tvEdTime.setText(builder.toString());
            }
        }
    };

    private void UpdateTime() {
        // Zero or a negative value shows zero and stops any running timer, so no new timer is
        // started.
        if (second <= 0) {
            mDataBinding.tvEdTime.setText("0天 00:00:00");
            timeOut();
            return;
        }
        // The null check keeps repeated calls, one per details reload, from stacking timers that
        // would each decrement second.
        if (timer == null) {
            // A daemon timer thread, so it does not keep the process alive; it only posts messages
            // and never touches views itself.
            timer = new Timer(true);
            // First tick immediately, then one every 1000 ms until timeOut cancels it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //需要做的事:发送消息
                    Message message = new Message();
                    message.what = 10030;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    /**
     * Safe to call repeatedly; after it runs, the next UpdateTime with a positive second starts a
     * new timer.
     */
    private void timeOut() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timeOut();
        // Ticks already queued before the timer was cancelled are dropped, so none reach the
        // binding after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
