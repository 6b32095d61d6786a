/*
 * Shows the screen after a group-buy payment: it loads the group details for the id passed in the
 * intent, fills the product, price and group-invitation views from that data, and runs a countdown
 * to the group's end. initData asks the view model for the details and pull-to-refresh asks again;
 * each result reaching the observer set up in initView updates the views and sets the second
 * field. UpdateTime then starts a one-second Timer that feeds the main-thread handler, which
 * decrements second and shows it as days, hours, minutes and seconds until it reaches zero and
 * timeOut stops the timer. The invite button opens a share popup, and the save actions write the
 * group QR image to storage after a permission check.
 */
package com.weldemex.dawei.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.GroupPaymentSuccessfulViewModel;
import com.weldemex.dawei.bean.CommodityInfoBean;
import com.weldemex.dawei.bean.GuideAndGroupBean;
import com.weldemex.dawei.databinding.ActivityGroupPaymentSuccessfulBinding;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.WXfx;
import com.weldemex.dawei.widget.ToastShow;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 拼团成功界面
 */
public class GroupPaymentSuccessfulActivity extends MVBaseActivity<GroupPaymentSuccessfulViewModel, ActivityGroupPaymentSuccessfulBinding> {

    /**
     * Group id read from the "id" intent extra; it drives the initial load, every refresh and both
     * share links, so a missing extra leaves it null for all of them.
     */
    private String id;
    /**
     * Remaining seconds until the group ends, set from getTimeEnd on each result and decremented
     * once per handler tick; zero or less means the countdown is over.
     */
    private long second;
    /**
     * At most one timer exists: UpdateTime creates it only when null, and timeOut and onDestroy
     * cancel it and reset it to null so a later result can start a fresh one.
     */
    private Timer timer;//计时器


    @Override
    public int getContentViewID() {
        return R.layout.activity_group_payment_successful;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setGps(mViewModel);
        refreshLoading(mDataBinding.srGps);
        showTypeUI(mDataBinding.svGps);
        //给原价加横线
        mDataBinding.tvGpsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中画线
        id = getIntent().getStringExtra("id");

        /**
         * 刷新
         */
        mDataBinding.srGps.setRefreshHeader(new ClassicsHeader(this));
        mDataBinding.srGps.setOnRefreshListener(refreshLayout -> {
            mViewModel.spellGroupDetails(id);
            // Closes the refresh header after 1500 ms however far the request has got; new data
            // reaches the screen only through the observer below.
            mDataBinding.srGps.finishRefresh(1500);
        });
        mDataBinding.srGps.setEnableLoadmore(false);//禁止加载更多

        /**
         * 保存图片
         */
        mDataBinding.ivGpsQrccode.setOnLongClickListener(view -> {
            savePicture();
            // Returning false leaves the long press unconsumed.
            return false;
        });

        mDataBinding.ptvGpsSavePicture.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                savePicture();
            }
        });

        /**
         * 邀请好友
         */
        mDataBinding.ptvGpsInvite.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // Without the required app installed, only a warning is shown and no popup is
                // built.
                if (!CommonUtil.isWeixinAvilible(GroupPaymentSuccessfulActivity.this)) {
                    ToastShow.warn(GroupPaymentSuccessfulActivity.this, "请您先安装微信");
                    return;

                }
                //获取当前屏幕的view
                View vv = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                View contentView = View.inflate(GroupPaymentSuccessfulActivity.this, R.layout.share_it_popwindow, null);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int widthPixels = dm.widthPixels;
                int heightPixels = dm.heightPixels;
                // The popup is sized to the whole display and shown at 0,0 over the content root,
                // so its translucent background dims the entire screen.
                PopupWindow popupWindow = new PopupWindow(contentView, widthPixels, heightPixels);
                //设置弹出动画
                popupWindow.setAnimationStyle(R.style.AnimBottom);
                //获取焦点
                popupWindow.setFocusable(true);
                //点击外部不消失
                popupWindow.setOutsideTouchable(false);
                //设置背景颜色变暗
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
                //弹出新窗口
                popupWindow.showAtLocation(vv, Gravity.NO_GRAVITY, 0, 0);

                //点击消失的view
                contentView.setOnClickListener((v) -> {
                    // The content view fills the popup, so a tap that no share item handles closes
                    // it.
                    popupWindow.dismiss();
                });

                //分享到朋友圈
                contentView.findViewById(R.id.ll_circle_friends).setOnClickListener((v) -> {
                    popupWindow.dismiss();
                    String title;
                    Bitmap thumb;
                    // The product name and loaded cover bitmap are used only once details with
                    // product info have arrived; otherwise a generic title and the default image
                    // resource are used. The cast requires the cover view to hold a BitmapDrawable
                    // at that moment.
                    if (mViewModel.spellGroupDetails.getValue() != null && mViewModel.spellGroupDetails.getValue().getCommodityInfoBean() != null) {
                        title = "我正在参加星光的" + mViewModel.spellGroupDetails.getValue().getCommodityInfoBean().getName() + "活动，快来和我一起吧~~";
                        thumb = ((BitmapDrawable) (mDataBinding.ivGpsCover).getDrawable()).getBitmap();

                    } else {
                        thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.moren_pic);
                        title = "我正在参加星光的拼团活动，快来和我一起吧~~";
                    }
                    WXfx.wxCircleFriendsWeb(GroupPaymentSuccessfulActivity.this, "http://h5.shop.example/#/?id=" + id,
                            title, title, thumb);
                });


                //分享给微信好友
                contentView.findViewById(R.id.ll_we_chat).setOnClickListener((v) -> {
                    popupWindow.dismiss();
                    String title;
                    Bitmap thumb;
                    // Same title and thumbnail choice as the share above.
                    if (mViewModel.spellGroupDetails.getValue() != null && mViewModel.spellGroupDetails.getValue().getCommodityInfoBean() != null) {
                        title = "我正在参加星光的" + mViewModel.spellGroupDetails.getValue().getCommodityInfoBean().getName() + "活动，快来和我一起吧~~";
                        thumb = ((BitmapDrawable) (mDataBinding.ivGpsCover).getDrawable()).getBitmap();

                    } else {
                        thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.moren_pic);
                        title = "我正在参加星光的拼团活动，快来和我一起吧~~";
                    }
                    // Besides the web link, this passes an in-app page path that carries the same
                    // id as a query parameter.
                    WXfx.wxBuddyApplets(GroupPaymentSuccessfulActivity.this, "http://h5.shop.example/#/?id=" + id, title,
                            "pages/groupBooking/groupBookingIndex/groupBookingIndex?id=" + id, thumb);
                });

            }
        });


        mViewModel.spellGroupDetails.observe(this, spellGroupDetailsBean -> {
            // A null result leaves the current views and countdown as they are.
            if (spellGroupDetailsBean == null) {

                return;
            }
            CommodityInfoBean commodityInfoBean = spellGroupDetailsBean.getCommodityInfoBean();
            if (commodityInfoBean != null) {//活动信息
                GlideUtils.showResPhotoError(this, commodityInfoBean.getSurfacePlot(), R.mipmap.moren_pic, mDataBinding.ivGpsCover);
                mDataBinding.tvGpsEventName.setText(commodityInfoBean.getName());
                mDataBinding.tvGpsCurrentPrice.setText("¥" + commodityInfoBean.getSpellGroupPrice());//拼团金额
                mDataBinding.tvGpsOriginalPrice.setText("¥" + commodityInfoBean.getPayable());//原金额
                // The saving shown is original minus group price, e.g. payable 99 and group price
                // 69 give "优惠￥30".
                mDataBinding.tvGpsYh.setText("使用拼团价格购买，总计优惠￥" + (commodityInfoBean.getPayable() - commodityInfoBean.getSpellGroupPrice())
                        + ",快邀请好友和你一起来拼团吧~");
            }

            GuideAndGroupBean guideAndGroupBean = spellGroupDetailsBean.getGuideAndGroupBean();

            if (guideAndGroupBean != null) {
                mDataBinding.tvGpsTitle.setText(guideAndGroupBean.getTitle());
                mDataBinding.tvGpsDescribe.setText(guideAndGroupBean.getDescribe());
                // The group block is shown only when guide data exists; its QR image is what
                // savePicture later reads back from ivGpsQrccode.
                mDataBinding.llGpsGroup.setVisibility(View.VISIBLE);
                GlideUtils.showResPhotoError(this, guideAndGroupBean.getQrCode(), R.mipmap.moren_pic, mDataBinding.ivGpsQrccode);
            } else {
                mDataBinding.llGpsGroup.setVisibility(View.GONE);
            }


            // If getTimeEnd throws, the exception is swallowed and second keeps its previous
            // value, so the countdown goes on from there.
            try {
                second = spellGroupDetailsBean.getTimeEnd();
            } catch (Exception e) {
                String msg = e.getMessage();
            }
            // Runs on every result; because a running timer is kept, a refresh only resets second
            // and never adds a second timer.
            UpdateTime();
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, and the UI updates triggered by Timer ticks run there, not on the timer
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10030://订单倒计时
                    // Once the total reaches zero, zeros are shown and the timer is cancelled;
                    // ticks already queued also land here and just redraw the zeros.
                    if (second <= 0) {//时间到了

                        mDataBinding.tvGpsDay.setText("0天");
                        mDataBinding.tvGpsT.setText("00");
                        mDataBinding.tvGpsM.setText("00");
                        mDataBinding.tvGpsS.setText("00");
                        timeOut();
                        return;
                    }

                    // The field is decremented here, before a local int of the same name is
                    // declared; from that declaration on, second in this block means the local
                    // seconds component, while the field keeps the remaining total.
                    second--;
                    long millis = second;
                    int day = 0, hour = 0, minutes = 0, second = 0;

                    // The strict comparisons split the total into units; e.g. 90061 gives 1 day
                    // leaving 3661, then 1 hour leaving 61, then 1 minute leaving 1, shown as 1天
                    // 01 01 01.
                    if (millis > 3600 * 24) {
                        day = (int) (millis / (3600 * 24));
                        millis -= (3600 * 24 * day);
                    }
                    if (millis > 3600) {
                        hour = (int) (millis / 3600);
                        millis -= (3600 * hour);
                    }
                    if (millis > 60) {
                        minutes = (int) (millis / 60);
                        millis -= (60 * minutes);
                    }
                    second = (int) millis;

                    mDataBinding.tvGpsDay.setText(day + "天");
                    // Values below 10 get a leading zero so the hour, minute and second fields
                    // each show two digits.
                    if (hour > 9) {
                        mDataBinding.tvGpsT.setText(hour + "");
                    } else {
                        mDataBinding.tvGpsT.setText("0" + hour);
                    }

                    if (minutes > 9) {
                        mDataBinding.tvGpsM.setText(minutes + "");
                    } else {
                        mDataBinding.tvGpsM.setText("0" + minutes);
                    }
                    if (second > 9) {
                        mDataBinding.tvGpsS.setText(second + "");
                    } else {
                        mDataBinding.tvGpsS.setText("0" + second);
                    }

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 保存图片到相册
     */
    private void savePicture() {
        // The details, their guide bean and a non-empty QR URL must all be present; each failure
        // shows the same warning.
        if (mViewModel.spellGroupDetails.getValue() == null || mViewModel.spellGroupDetails.getValue().getGuideAndGroupBean() == null) {
            ToastShow.warn(this, "图片数据异常，保存失败");
            return;
        }

        if (TextUtils.isEmpty(mViewModel.spellGroupDetails.getValue().getGuideAndGroupBean().getQrCode())) {
            ToastShow.warn(this, "图片数据异常，保存失败");
            return;
        }

        if (mViewModel.spellGroupDetails.getValue() != null && mViewModel.spellGroupDetails.getValue().getGuideAndGroupBean() != null
                && !TextUtils.isEmpty(mViewModel.spellGroupDetails.getValue().getGuideAndGroupBean().getQrCode())) {
            // The QR image must have loaded into the view as a BitmapDrawable; any other drawable
            // type is rejected before the cast.
            if (!(mDataBinding.ivGpsQrccode.getDrawable() instanceof BitmapDrawable)) {
                ToastShow.warn(this, "图片数据异常，保存失败");
                return;
            }
            Bitmap bitmap = ((BitmapDrawable) mDataBinding.ivGpsQrccode.getDrawable()).getBitmap();
            if (bitmap == null) {
                ToastShow.warn(this, "图片数据异常，保存失败");
                return;
            }
            try {
                String[] permissions = {Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE};
                // If both storage permissions are already held, the bitmap is saved at once;
                // otherwise the request callback saves only when all requested permissions are
                // granted, and any denial shows a warning.
                if (XXPermissions.isHasPermission(DaweiApplication.get(), permissions)) {
                    CommonUtil.saveBitmap2file(DaweiApplication.get(), bitmap);
                } else {
                    XXPermissions.with(this)
                            .permission(permissions)
                            .request(new OnPermission() {
                                @Override
                                public void noPermission(List<String> denied, boolean never) {
                                    ToastShow.warn(GroupPaymentSuccessfulActivity.this, "为了更好的体验，我们需要您给与我们权限");
                                }

                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    if (all) {
                                        CommonUtil.saveBitmap2file(DaweiApplication.get(), bitmap);
                                    } else {
                                        ToastShow.warn(GroupPaymentSuccessfulActivity.this, "为了更好的体验，我们需要您给与我们权限");
                                    }
                                }
                            });
                }

            } catch (Exception e) {
                // Exceptions from the permission check, the request or the direct save are
                // reported with this toast instead of propagating.
                ToastShow.warn(this, "获取权限时发生了错误");
            }


        } else {
            ToastShow.warn(this, "图片数据异常，保存失败");
        }

    }


    @Override
    public void initData() {
        // Initial load; the result arrives through the spellGroupDetails observer registered in
        // initView.
        mViewModel.spellGroupDetails(id);
    }

    /**
     * 更新时间
     */
    private void UpdateTime() {
        // Exactly zero ends the countdown at once; a negative value passes this check, and the
        // first handler tick then shows zeros and stops the timer.
        if (second == 0) {//时间到了
            mDataBinding.tvGpsDay.setText("0天");
            mDataBinding.tvGpsT.setText("00");
            mDataBinding.tvGpsM.setText("00");
            mDataBinding.tvGpsS.setText("00");
            timeOut();
            return;
        }

        if (timer == null) {
            // A daemon timer that fires immediately (delay 0) and then every 1000 ms; each tick
            // only posts message 10030 and leaves all view work to the handler.
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 10030;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }


    /**
     * 时间到了
     */
    private void timeOut() {
        // The null check makes repeated calls, from UpdateTime and from later ticks, do nothing
        // once the timer is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops new ticks, and removing the handler's messages then drops
        // ticks already queued, so handleMessage does not touch the binding after destruction.
        if (timer != null) {//停止定时器
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


}
