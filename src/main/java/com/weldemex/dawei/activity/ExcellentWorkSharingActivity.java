/*
 * Shares one work, named by the "id" intent extra, in one of four variants. The left and right
 * arrows step whichOne through 1 to 4 with wrap-around and reload the data through getShareData
 * each time. The two share buttons call sharePictures with 2 or 1. The activity registers with
 * EventBus in initView and unregisters in onDestroy. While registered, a share-result event whose
 * getResult() is 1 makes it report success for workId through successfulSharing.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;
import android.view.View;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ExcellentWorkSharingViewModel;
import com.weldemex.dawei.bean.EvebtShareIt;
import com.weldemex.dawei.databinding.ActivityExcellentWorkSharingBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精彩作品分享界面
 */
public class ExcellentWorkSharingActivity extends MVBaseActivity<ExcellentWorkSharingViewModel, ActivityExcellentWorkSharingBinding> {

    private String workId;
    /**
     * Always stays between 1 and 4 inclusive; both arrow handlers wrap at the ends.
     */
    private int whichOne = 1;//分享的是第几个人的作品
    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setExcellentWorkSharing(mViewModel);
        // EventBus needs at least one public @Subscribe method on this class to register it. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Null when the extra is missing; it is then passed unchanged to every view model call.
        workId = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
       // Loads variant 1 first, since whichOne starts at 1.
       mViewModel.getShareData(workId, whichOne);
       mDataBinding.ivLeft.setOnClickListener(new OnRepeatClickListener() {
           @Override
           public void onClickListener(View v) {
               // Steps backward with wrap-around: 1 becomes 4, and 3 becomes 2.
               if (whichOne == 1){
                   whichOne = 4;
               }else{
                   whichOne = whichOne - 1;
               }
               mViewModel.getShareData(workId, whichOne);
           }
       });

        mDataBinding.ivRight.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Steps forward with wrap-around: 4 becomes 1, and 2 becomes 3.
                if (whichOne == 4){
                    whichOne = 1;
                }else{
                    whichOne++;
                }
                mViewModel.getShareData(workId, whichOne);
            }
        });

        //分享到朋友圈
        mDataBinding.llCircleFriends.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // The circle-of-friends button passes 2, and the llWeChat button below passes 1.
                mViewModel.sharePictures(ExcellentWorkSharingActivity.this,2);
            }
        });

        //分享到微信
        mDataBinding.llWeChat.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                mViewModel.sharePictures(ExcellentWorkSharingActivity.this,1);
            }
        });
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(EvebtShareIt evebtShareIt) {
        //获取消息
        if (evebtShareIt.getResult() == 1){
            //分享成功--我分享成功以后，请求接口通知后台，我分享成功了
            mViewModel.successfulSharing(workId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, share-result events are no longer delivered to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_excellent_work_sharing;
    }
}
