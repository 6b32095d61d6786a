/*
 * Builds the profile page: a header with name, round avatar and app version, shortcut rows to the
 * address, contact, suggestion, points and order pages, and a list of the user's courses with an
 * empty-state view. User details come from SpUtils in initData, while the course list and its
 * count arrive through view-model LiveData after getMyWorksData. The address and suggestion rows
 * need ConstantNetUtils.IsLogin and otherwise warn the guest; the other rows open directly.
 * fragmentStatus reloads the avatar when the parent shows this page.
 */
package com.weldemex.dawei.fragement.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.ContactActivity;
import com.weldemex.dawei.activity.MyAcoresActivity;
import com.weldemex.dawei.activity.MyOrderActivity;
import com.weldemex.dawei.activity.SuggestionsActivity;
import com.weldemex.dawei.activity.UserInfoActivity;
import com.weldemex.dawei.adapter.SurPlusCouseallAdapter;
import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.databinding.FragmentMineBinding;
import com.weldemex.dawei.fragement.viewModel.MineViewModel;
import com.weldemex.dawei.ui.ShippingAdressActivity;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.widget.ToastShow;

/***
 * 我的页面
 */
public class MineFragment extends LJBaseFragment<MineViewModel, FragmentMineBinding> {
    /**
     * Null until initData reads it, or when nothing is stored; the header click then shows an
     * error toast instead of opening the profile.
     */
    private UserBean mUserBean;
    private SurPlusCouseallAdapter mCouseALLAdapter;


    @Override
    public void initView(View view) {
        mDataBinding.setMine(mViewModel);
        // Each row uses OnRepeatClickListener and overrides onClickListener rather than onClick.
        mDataBinding.fmLlTxxx.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                if (mUserBean != null) {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    // The extra keys are spelled exactly as here, including "brithday"; renaming
                    // them changes what the receiving activity gets.
                    intent.putExtra("imageurl", mUserBean.getImgPath());
                    intent.putExtra("name", mUserBean.getName());
                    intent.putExtra("sex", mUserBean.getSex());
                    intent.putExtra("brithday", mUserBean.getBirthday());
                    startActivity(intent);
                } else {
                    ToastShow.err(getContext(), "数据异常");
                }
            }
        });
        //跳转收货地址
        mDataBinding.fmPllAddress.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Guests get a warning toast instead of the address page.
                if (ConstantNetUtils.IsLogin) {
                    startActivity(ShippingAdressActivity.class);
                } else ToastShow.warn(getContext(), "您当前为游客登录，部分功能无法使用");
            }
        });
        mDataBinding.fmPllLianxi.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(ContactActivity.class);
            }
        });
        mDataBinding.fmPllJianyi.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                if (ConstantNetUtils.IsLogin)
                    startActivity(SuggestionsActivity.class);
                else ToastShow.warn(getContext(), "您当前为游客登录，部分功能无法使用");

            }
        });
        mDataBinding.fmPllIntegral.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Points and orders open without the login check that the address and suggestion
                // rows apply.
                startActivity(MyAcoresActivity.class);

            }
        });
        mDataBinding.fmPllOrder.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {

                startActivity(MyOrderActivity.class);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.rvMore.setLayoutManager(manager);
        // The adapter starts empty; the surPlusBeans observer replaces its data.
        mCouseALLAdapter = new SurPlusCouseallAdapter(null);
        mDataBinding.rvMore.setAdapter(mCouseALLAdapter);
        //我的所有课程 赋值
        mViewModel.surPlusBeans.observe(this, surPlusBeans -> mCouseALLAdapter.setNewData(surPlusBeans));
        //用于鉴别如果 我 的所有底咯课程为空的时候 是否应该显示 数据为空页面
        mViewModel.numberCourses.observe(this, value -> {
            // The list and the empty view are always shown one at a time: a count above 0 shows
            // the list, and 0 or less shows the empty view.
            if (value > 0) {
                mDataBinding.rvMore.setVisibility(View.VISIBLE);
                mDataBinding.fmNullData.setVisibility(View.GONE);
            } else {
                mDataBinding.rvMore.setVisibility(View.GONE);
                mDataBinding.fmNullData.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void initData() {
        // The stored user is read once here; the header click relies on it.
        mUserBean = SpUtils.getDownFileBean(getActivity());
        if (mUserBean != null) {
            mViewModel.name.setValue(mUserBean.getName());
            // A saved "head" URL wins. Without one, sex 0 shows icon_girl and any other value
            // shows icon_boy, both cropped to a circle.
            String head = SpUtils.getString(getActivity(), "head");
            if (!TextUtils.isEmpty(head)) {
                Glide.with(getActivity()).load(head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mDataBinding.fmCivAvatar);
            } else {
                Glide.with(getActivity()).load(mUserBean.getSex() == 0 ? R.mipmap.icon_girl : R.mipmap.icon_boy)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mDataBinding.fmCivAvatar);
            }
        }
        // The course request runs even when no stored user was found.
        mViewModel.getMyWorksData(getActivity());
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // The version comes from this app's own package info; if the lookup fails, it is only
            // logged and the version text keeps its layout value.
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            mDataBinding.fmTvVersion.setText("版本号：" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    public void fragmentStatus(boolean parentStatus) {
        // Only when shown does this reload the avatar from "head", so an avatar saved while the
        // page was hidden appears on return. Without a saved URL, the current image stays.
        if (parentStatus) {
            String head = SpUtils.getString(getActivity(), "head");
            if (!TextUtils.isEmpty(head)) {
                Glide.with(getActivity()).load(head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mDataBinding.fmCivAvatar);
            }
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_mine;
    }


}
