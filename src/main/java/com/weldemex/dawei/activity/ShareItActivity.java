/*
 * Shows a picture for a student, loaded by the view model from the id intent extra, and lets the
 * user save it or send it to WeChat. Saving checks camera and storage permissions and asks for any
 * that are missing; savePicture runs only when all are granted. Sharing needs WeChat installed,
 * opens a full-screen chooser popup, and sends the view model's select_img bitmap as an image
 * message to a chat or to Moments. A share result arrives as an EvebtShareIt on the EventBus, and
 * a result of 1 calls successfulSharing with the same student id.
 */
package com.weldemex.dawei.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ShareItViewModel;
import com.weldemex.dawei.bean.EvebtShareIt;
import com.weldemex.dawei.databinding.ActivityShareItBinding;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.widget.ToastShow;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class ShareItActivity extends MVBaseActivity<ShareItViewModel, ActivityShareItBinding> {
    /**
     * Read in initData and reused when a share result arrives.
     */
    private String studentId;

    @Override
    public int getContentViewID() {
        return R.layout.activity_share_it;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setShareIt(mViewModel);

        // 注册UI广播
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        studentId = getIntent().getStringExtra("id");

        mViewModel.initializationData(studentId);

        //保存图片
        findViewById(R.id.ll_save_picture).setOnClickListener(view -> {
            try {
                // All three must be granted; a partial grant is treated like a refusal.
                String[] permissionArray = new String[]{Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE};
                // The check uses the application context, while the request below uses this
                // activity.
                if (XXPermissions.isHasPermission(DaweiApplication.get(), permissionArray)) {
                    mViewModel.savePicture();
                } else {
                    XXPermissions.with(this)
                            .permission(permissionArray)
                            .request(new OnPermission() {
                                @Override
                                public void noPermission(List<String> denied, boolean never) {
                                    ToastShow.warn(ShareItActivity.this, "为了更好的体验，我们需要您给与我们权限");
                                }

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    if (isAll) {
                                        mViewModel.savePicture();
                                    } else {
                                        ToastShow.warn(ShareItActivity.this, "为了更好的体验，我们需要您给与我们权限");
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                ToastShow.warn(this, "获取权限时发生了错误");
            }
        });

        //分享作品
        findViewById(R.id.ll_share_it).setOnClickListener(view -> {
            if (!CommonUtil.isWeixinAvilible(ShareItActivity.this)) {
                ToastShow.warn(ShareItActivity.this, "请您先安装微信");
                return;
            }

            //管理窗口
            View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            View level = View.inflate(ShareItActivity.this, R.layout.share_it_popwindow, null);
            // The popup is sized to the full display, so its tinted background covers the screen,
            // and tapping the popup layout dismisses it.
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            PopupWindow popupWindow = new PopupWindow(level, width, height);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // 0x30000000 is ARGB black with alpha 0x30 out of 0xFF, about 19% opaque.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
            popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            level.setOnClickListener(v -> {
                popupWindow.dismiss();
            });

            //朋友圈
            level.findViewById(R.id.ll_circle_friends).setOnClickListener(v -> {
                popupWindow.dismiss();
                sharePictures(2);
            });

            //微信
            level.findViewById(R.id.ll_we_chat).setOnClickListener(v -> {
                popupWindow.dismiss();
                sharePictures(1);
            });
        });
    }

    /**
     * 分享结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(EvebtShareIt evebtShareIt) {
        // Only result 1 counts as a finished share; other results are ignored.
        if (evebtShareIt.getResult() == 1) mViewModel.successfulSharing(studentId);
    }


    /**
     * 分享图片
     *
     * @param type 1 微信 2朋友圈
     */
    private void sharePictures(int type) {
        // Null until the view model has produced the picture; the share is then dropped with a
        // notice.
        Bitmap bitmap = mViewModel.select_img.getValue();
        if (bitmap == null) {
            ToastShow.warn(DaweiApplication.get(), "分享图片异常");
            return;
        }
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        String WXAPPID = "YOUR_WECHAT_APP_ID";
        // The third argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WXAPPID, true);
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = "小卫";
        msg.description = "小卫";
        msg.mediaObject = wxImageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" followed by the current time in milliseconds, so two requests made
        // in different milliseconds get different tags.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        //设置分享到朋友圈标志,默认为分享到会话（好友），SendMessageToWX.Req.WXSceneSession
        if (type == 2) req.scene = SendMessageToWX.Req.WXSceneTimeline;
        else req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond timestamp as a string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
