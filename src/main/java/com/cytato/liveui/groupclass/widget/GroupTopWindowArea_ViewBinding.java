/*
 * Binds seven required views of the top window area to fields of the target, by id from a source
 * view: the group information window, the name and reward count texts, the own-video frame, the
 * other-students scroll view, and the award animation background and image. Each lookup throws an
 * exception naming the field if the view is missing or has the wrong type. unbind nulls every
 * field and clears the target, so a second call throws IllegalStateException.
 */
package com.cytato.liveui.groupclass.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class GroupTopWindowArea_ViewBinding implements Unbinder {
    private GroupTopWindowArea target;

    public GroupTopWindowArea_ViewBinding(GroupTopWindowArea target) {
        // The target also serves as the source, so ids are looked up within the view itself.
        this(target, target);
    }

    public GroupTopWindowArea_ViewBinding(GroupTopWindowArea target, View source) {
        this.target = target;

        target.mLLGroupInformation = Utils.findRequiredViewAsType(source, R.id.group_ll_information, "field 'mLLGroupInformation'", GroupInformationWindow.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.group_ll_information_name, "field 'mTvGroupName'", TextView.class);
        target.mTvGroupRewardCount = Utils.findRequiredViewAsType(source, R.id.group_ll_information_reward_count, "field 'mTvGroupRewardCount'", TextView.class);
        target.mFLMyselfView = Utils.findRequiredViewAsType(source, R.id.group_fl_student_myself, "field 'mFLMyselfView'", FrameLayout.class);
        target.mScrollViewOtherStudent = Utils.findRequiredViewAsType(source, R.id.group_student_video_scroll_view, "field 'mScrollViewOtherStudent'", GroupCustomScrollView.class);
        // mBigAnimBg is bound as a plain View with no type check, unlike the other fields.
        target.mBigAnimBg = Utils.findRequiredView(source, R.id.group_class_animation_background, "field 'mBigAnimBg'");
        target.mBigAwardAnimIv = Utils.findRequiredViewAsType(source, R.id.group_class_award_animation, "field 'mBigAwardAnimIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        GroupTopWindowArea target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLGroupInformation = null;
        target.mTvGroupName = null;
        target.mTvGroupRewardCount = null;
        target.mFLMyselfView = null;
        target.mScrollViewOtherStudent = null;
        target.mBigAnimBg = null;
        target.mBigAwardAnimIv = null;
    }
}
