/*
 * Shows the page reached after a group purchase succeeds: it loads the group details for the id
 * passed in the launching intent and shows the product and, when present, a guide section with a
 * QR image that the user can save. initData asks the view model to fetch the details. The observer
 * registered in initView renders each value of the spellGroupDetails LiveData. savePicture reads
 * both the latest LiveData value and the bitmap currently shown in the QR view, then writes it
 * through CommonUtil once the storage permissions are held.
 */
package com.weldemex.dawei.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.GroupSuccessViewModel;
import com.weldemex.dawei.bean.CommodityInfoBean;
import com.weldemex.dawei.bean.GuideAndGroupBean;
import com.weldemex.dawei.databinding.ActivityGroupSuccessBinding;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.ToastShow;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 拼团成功
 */
public class GroupSuccessActivity extends MVBaseActivity<GroupSuccessViewModel, ActivityGroupSuccessBinding> {
    /**
     * Set from the intent extra "id" and passed unchanged to the view model's fetch, so it is null
     * when the extra is absent.
     */
    private String id;

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setGs(mViewModel);

        id = getIntent().getStringExtra("id");

        // Strikes through the original price so it reads as the pre-group price next to the group
        // price.
        mDataBinding.tvGsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //长按保存图片
        mDataBinding.ivGsQrccode.setOnLongClickListener(v -> {
            savePicture();
            // Returning false leaves the long press unconsumed.
            return false;
        });

        //点击保存图片
        mDataBinding.ptvGsSavePicture.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                savePicture();
            }
        });

        mViewModel.spellGroupDetails.observe(this, spellGroupDetailsBean -> {
            // A null value is ignored, so the views keep whatever they showed before.
            if (spellGroupDetailsBean == null) {
                return;
            }

            //商品信息
            CommodityInfoBean commodityInfoBean = spellGroupDetailsBean.getCommodityInfoBean();
            // Without commodity info, the cover, name and price views are left untouched.
            if (commodityInfoBean != null) {
                GlideUtils.showResPhotoError(this, commodityInfoBean.getSurfacePlot(), R.mipmap.moren_pic, mDataBinding.ivGsCover);
                mDataBinding.tvGsEventName.setText(commodityInfoBean.getName());
                // Each price is the bean's value prefixed with a yuan sign, so a group price of 99
                // shows as "¥99".
                mDataBinding.tvGsCurrentPrice.setText("¥" + commodityInfoBean.getSpellGroupPrice());
                mDataBinding.tvGsOriginalPrice.setText("¥" + commodityInfoBean.getPayable());
            }

            //向导与群聊
            GuideAndGroupBean guideAndGroupBean = spellGroupDetailsBean.getGuideAndGroupBean();
            // The problem and llGpsWx blocks are shown only when guide data exists and are hidden
            // otherwise.
            if (guideAndGroupBean != null) {
                mDataBinding.tvGsTitle.setText(guideAndGroupBean.getTitle());
                mDataBinding.tvGsDescribe.setText(guideAndGroupBean.getDescribe());
                mDataBinding.llGpsCommonProblem.setVisibility(View.VISIBLE);
                mDataBinding.llGpsWx.setVisibility(View.VISIBLE);
                // savePicture later reads the drawable from this view, so what gets saved is
                // whatever image this load placed there.
                GlideUtils.showResPhotoError(this, guideAndGroupBean.getQrCode(), R.mipmap.moren_pic, mDataBinding.ivGsQrccode);
            } else {
                mDataBinding.llGpsCommonProblem.setVisibility(View.GONE);
                mDataBinding.llGpsWx.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 保存图片操作，会检查权限，没有权限时会先申请
     */
    private void savePicture() {
        // Checks that details, guide data and a QR address exist before the displayed image is
        // touched.
        if (mViewModel.spellGroupDetails.getValue() == null
                || mViewModel.spellGroupDetails.getValue().getGuideAndGroupBean() == null) {
            ToastShow.warn(this, "图片数据异常，保存失败");
            return;
        }
        String imageUrl = mViewModel.spellGroupDetails.getValue().getGuideAndGroupBean().getQrCode();
        if (TextUtils.isEmpty(imageUrl)) {
            ToastShow.warn(this, "图片数据异常，保存失败");
            return;
        }
        if (mViewModel.spellGroupDetails.getValue() != null
                && mViewModel.spellGroupDetails.getValue().getGuideAndGroupBean() != null
                && !TextUtils.isEmpty(mViewModel.spellGroupDetails.getValue().getGuideAndGroupBean().getQrCode())) {
            // The QR view may hold no drawable yet, or a placeholder, vector or other drawable type
            // set by the image loader; only a BitmapDrawable can be saved.
            if (!(mDataBinding.ivGsQrccode.getDrawable() instanceof BitmapDrawable)) {
                ToastShow.warn(this, "图片数据异常，保存失败");
                return;
            }
            BitmapDrawable bitmapDrawable = (BitmapDrawable) mDataBinding.ivGsQrccode.getDrawable();
            // The bitmap comes from the view on screen rather than from imageUrl, which is used
            // only for the emptiness check.
            Bitmap bitmap = bitmapDrawable.getBitmap();//获取要保存的图片
            if (bitmap == null) {
                ToastShow.warn(this, "图片数据异常，保存失败");
                return;
            }

            // The catch covers only exceptions from the permission check and request.
            try {
                String[] strings = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                // The bitmap is saved at once only when both permissions are already held;
                // otherwise the user is asked first.
                if (XXPermissions.isHasPermission(DaweiApplication.get(), strings)){
                    //已经获取到权限
                    CommonUtil.saveBitmap2file(DaweiApplication.get(), bitmap);
                }else {
                    XXPermissions.with(this)
                            .permission(strings)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // isAll is true only when every requested permission was
                                    // granted. A partial grant saves nothing and shows the
                                    // permission toast.
                                    if (isAll) {
                                        CommonUtil.saveBitmap2file(DaweiApplication.get(), bitmap);
                                    }else {
                                        ToastShow.warn(GroupSuccessActivity.this, "为了更好的体验，我们需要您给与我们权限");
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // Called when the user refuses the request.
                                    ToastShow.warn(GroupSuccessActivity.this, "为了更好的体验，我们需要您给与我们权限");
                                }
                            });
                }
            }catch (Exception e){
                ToastShow.warn(this, "获取权限时发生了错误");
            }
        } else {
            ToastShow.warn(this, "图片数据异常，保存失败");
        }
    }

    @Override
    public void initData() {
        // Starts the fetch with the intent id. The result reaches the screen through the
        // spellGroupDetails observer set up in initView.
        mViewModel.spellGroupDetails(id);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_group_success;
    }
}
