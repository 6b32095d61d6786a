/*
 * Shows the avatar, name, sex and birthday passed in the launching intent through a bound view
 * model, and lets a logged-in user replace the avatar. Replacing runs a permission check, then a
 * one-photo album picker, then an upload on a new thread whose resulting address goes to the view
 * model. Two entry points, the save button and the confirm button of a dialog, both clear the
 * stored file bean and session id, start the login screen and finish every tracked activity.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.UserInfoViewModel;
import com.weldemex.dawei.databinding.ActivityUserInfoBinding;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.AppManager;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.GlideEngine;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.OssService;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.utils.Utils;
import com.weldemex.dawei.widget.ToastShow;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class UserInfoActivity extends MVBaseActivity<UserInfoViewModel, ActivityUserInfoBinding> {
    @Override
    public void initView(Bundle savedInstanceState) {
        // The view model is bound before its values are set, so the layout picks up the intent
        // values as they arrive.
        mDataBinding.setUserInfo(mViewModel);
        if(getIntent()!=null){
            // Missing string extras leave these values null; a missing sex extra defaults to 0.
            mViewModel.avatar.setValue(getIntent().getStringExtra("imageurl"));
            mViewModel.name.setValue(getIntent().getStringExtra("name"));
            mViewModel.mSex.setValue(getIntent().getIntExtra("sex",0));
            mViewModel.birthday.setValue(getIntent().getStringExtra("brithday"));
        }
        // A null or empty avatar falls back to a bundled icon chosen by sex: 0 picks the girl
        // icon, any other value the boy icon.
        if(TextUtils.isEmpty(mViewModel.avatar.getValue())){
            if(mViewModel.mSex.getValue()==0){
                Glide.with(this).load(R.mipmap.icon_girl).into(mDataBinding.ivAvatar);
            }else {
                Glide.with(this).load(R.mipmap.icon_boy).into(mDataBinding.ivAvatar);
            }
        }else {
            Glide.with(this).load(mViewModel.avatar.getValue()).into(mDataBinding.ivAvatar);
        }
    }

    @Override
    public void initData() {
        mDataBinding.btSave.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // The login screen is started before AppManager finishes the tracked activities
                // and this one, so the app always has a screen to land on.
                SpUtils.putDownFileBean(UserInfoActivity.this, null);
                DataProvider.setSessionId(null);
                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                AppManager.getInstance().finishAllActivity();
                finish();
            }
        });
        mDataBinding.btLogout.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                logoutAccountPopup();
            }
        });
        //设置头像
        mDataBinding.llAvatar.setOnClickListener(v -> {
            // Guests get only a warning toast; the permission and picker flow runs solely when
            // ConstantNetUtils.IsLogin is set.
            if(ConstantNetUtils.IsLogin){
                //上传图片
                requestPermission();
            }else {
                ToastShow.warn(UserInfoActivity.this,"您当前为游客登录，部分功能无法使用");
            }
        });

        mViewModel.judgmentShowLogoutFunction();
    }

    private void logoutAccountPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.lj_dialog);
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_logout_account_popup, null);
        builder.setView(mView);
        builder.setCancelable(true);
        // show() returns the dialog, which both click handlers need so they can dismiss it.
        AlertDialog alertDialog = builder.show();
        mView.findViewById(R.id.tv_cancel).setOnClickListener(view -> alertDialog.dismiss());
        //确定注销账号
        mView.findViewById(R.id.tv_confirm_logout).setOnClickListener(view -> {
            // The dialog is dismissed first, so it is not left attached to an activity that is
            // about to finish; the steps after it match the save button's handler.
            alertDialog.dismiss();
            SpUtils.putDownFileBean(UserInfoActivity.this, null);
            DataProvider.setSessionId(null);
            Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppManager.getInstance().finishAllActivity();
            finish();
        });
    }

    /**
     * 申请权限后选择头像图片
     */
    private void requestPermission() {
        String[] permissions = {
                "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"
        };
        // Both permissions are required; a partial grant leaves the picker closed.
        if (XXPermissions.isHasPermission(this, permissions)) {
            //有权限直接选择图片
            choosePhoto();
        } else {
            XXPermissions.with(this)
                    .permission(permissions)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // When only some permissions are granted, nothing happens and the
                            // picker stays closed.
                            if (all) {
                                choosePhoto();
                            }
                        }
                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            //权限被永久拒绝时引导到系统设置中
                            if (never) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
                                builder.setTitle("开启权限引导");
                                builder.setMessage("被您永久禁用的权限为应用必要权限，是否需要引导您去手动开启权限呢？");
                                //当点击确定时跳转到系统权限设置中
                                builder.setPositiveButton("好的", (dialog, which) -> XXPermissions.gotoPermissionSettings(UserInfoActivity.this));
                                // The negative button only closes the dialog.
                                builder.setNegativeButton("下一次",(dialog, which) -> {});
                                builder.show();
                            }
                        }
                    });
        }
    }

    private void choosePhoto() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//第二个参数true为显示相机
                .setFileProviderAuthority("com.weldemex.dawei.fileprovider")
                .setCount(1)//参数说明：最大可选数
                .setGif(false)//参数说明：supportGif：是否支持显示选择gif
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {//photos：返回了选择的图片details；		paths：返回了选择的原图地址的集合；		isOriginal：选择是否使用原图；
                        //只取第一张图片
                        Iterator<Photo> iterator = photos.iterator();
                        // An empty result list leaves the current avatar untouched; with a count
                        // of 1, at most one photo is used.
                        if (iterator.hasNext()) {
                            Photo photo = iterator.next();
                            // The local file is previewed at once, before the upload finishes.
                            Glide.with(UserInfoActivity.this).load(photo.path).into(mDataBinding.ivAvatar);
                            getToken(photo.path);
                        }
                    }
                });
    }

    /**
     * Does the upload rather than fetching a token: it builds the OSS service, initialises it and
     * uploads on a new thread, so the UI thread is not blocked.
     */
    private void getToken(String path){
        new Thread(() -> {
            OssService ossService = new OssService(UserInfoActivity.this); //上传服务
            ossService.initOSSClient(); //上传初始化
            // The object key comes from Utils.randString(), not from this class's randString().
            ossService.beginupload(UserInfoActivity.this, Utils.randString(),path);//上传，参数2为唯一的上传key
            ossService.setResultCallback((request, result) -> {//上传结果回调
                //上传成功时将key返回
                mViewModel.changeImage(UserInfoActivity.this,"http://oss-bucket.example/"+request.getObjectKey());
            });
            //上传进度回调
            ossService.setProgressCallback(progress -> {});
        }).start();
    }


    /**
     * 生成随机字符串
     */
    private String randString(){
        // Eight letters drawn uniformly from the 52 ASCII letters, giving 52^8 possible strings,
        // with a new Random created on each call.
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_user_info;
    }
}
