/*
 * Connects a TopWindowArea to the views of its layout. The constructor finds each required view by
 * id under a root view, checks its class and stores it in the matching field of the target. unbind
 * later sets every one of those fields back to null. The one-argument constructor uses the target
 * itself as the root, so all the ids must lie in its own subtree. No listeners are attached here,
 * so unbind has only fields to clear, and it can run once per binding.
 */
package com.cytato.liveui.smallclass.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

/**
 * Holds the target from construction until unbind; afterwards null marks the binding as used up.
 */
public class TopWindowArea_ViewBinding implements Unbinder {
  private TopWindowArea target;

  /**
   * Must run on the main thread, like the two-argument form it delegates to.
   */
  @UiThread
  public TopWindowArea_ViewBinding(TopWindowArea target) {
    this(target, target);
  }

  /**
   * The first id missing under source, or the first view whose class does not match the requested
   * type, throws with its quoted field description and stops the constructor; fields assigned
   * before that point stay set.
   */
  @UiThread
  public TopWindowArea_ViewBinding(TopWindowArea target, View source) {
    this.target = target;

    // Field names need not match the classes: teacher_container_rl is bound as a FrameLayout,
    // because the cast checks only the requested class, not the id or field name.
    target.mTeacherContainerFl = Utils.findRequiredViewAsType(source, R.id.teacher_container_rl, "field 'mTeacherContainerFl'", FrameLayout.class);
    // Both the teacher and student windows are this package's VideoWindow, so those layout entries
    // must be VideoWindow instances or subclasses.
    target.mTeacherVideoWindow = Utils.findRequiredViewAsType(source, R.id.teacher_video_window, "field 'mTeacherVideoWindow'", VideoWindow.class);
    target.mTeacherPlayView = Utils.findRequiredViewAsType(source, R.id.teacher_video, "field 'mTeacherPlayView'", FrameLayout.class);
    target.teacherScreenShareVideo = Utils.findRequiredViewAsType(source, R.id.layout_vdieo_screen_share, "field 'teacherScreenShareVideo'", FrameLayout.class);
    target.mSelfContainerFl = Utils.findRequiredViewAsType(source, R.id.student_container_rl, "field 'mSelfContainerFl'", FrameLayout.class);
    target.mStudentPlayView = Utils.findRequiredViewAsType(source, R.id.student_video, "field 'mStudentPlayView'", FrameLayout.class);
    target.mSelfVideoWindow = Utils.findRequiredViewAsType(source, R.id.student_video_window, "field 'mSelfVideoWindow'", VideoWindow.class);
    // Requires a CustomScrollView at this id; a plain ScrollView would fail the class check.
    target.mStudentScrollView = Utils.findRequiredViewAsType(source, R.id.student_video_scroll_view, "field 'mStudentScrollView'", CustomScrollView.class);
    // Teacher and student status icons come in pairs for audio, forbidden video and leaving the
    // room, and each must be an ImageView.
    target.mTeacherAudioIv = Utils.findRequiredViewAsType(source, R.id.teacher_audio_img, "field 'mTeacherAudioIv'", ImageView.class);
    target.mStudentAudioIv = Utils.findRequiredViewAsType(source, R.id.student_audio_img, "field 'mStudentAudioIv'", ImageView.class);
    target.mTeacherForbidVideoIv = Utils.findRequiredViewAsType(source, R.id.teacher_forbid_video_img, "field 'mTeacherForbidVideoIv'", ImageView.class);
    target.mStudentForbidVideoIv = Utils.findRequiredViewAsType(source, R.id.student_forbid_video_img, "field 'mStudentForbidVideoIv'", ImageView.class);
    target.mTeacherLeaveRoomIv = Utils.findRequiredViewAsType(source, R.id.teacher_leave_room_img, "field 'mTeacherLeaveRoomIv'", ImageView.class);
    target.mStudentLeaveRoomIv = Utils.findRequiredViewAsType(source, R.id.student_leave_room_img, "field 'mStudentLeaveRoomIv'", ImageView.class);
    target.mGoPlatformContainerRl = Utils.findRequiredViewAsType(source, R.id.go_platform_stream_container, "field 'mGoPlatformContainerRl'", FrameLayout.class);
    target.mFullScreenContainerFl = Utils.findRequiredViewAsType(source, R.id.go_platform_full_screen_fl, "field 'mFullScreenContainerFl'", FrameLayout.class);
    target.mShareScreenTipTv = Utils.findRequiredViewAsType(source, R.id.teacher_sharing_screen_tv, "field 'mShareScreenTipTv'", TextView.class);
    target.mPPTContainer = Utils.findRequiredViewAsType(source, R.id.ppt_fragment_container, "field 'mPPTContainer'", FrameLayout.class);
    target.mHandUpMask = Utils.findRequiredViewAsType(source, R.id.handup_mask_ll, "field 'mHandUpMask'", LinearLayout.class);
    // Found without a class check, so any view type is accepted at this id.
    target.mBigAnimBg = Utils.findRequiredView(source, R.id.animation_background, "field 'mBigAnimBg'");
    target.mBigAwardAnimIv = Utils.findRequiredViewAsType(source, R.id.award_animation, "field 'mBigAwardAnimIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.student_name_tv, "field 'mNameTv'", TextView.class);
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'mTeacherNameTv'", TextView.class);
    target.mScribbleAuthorizeIv = Utils.findRequiredViewAsType(source, R.id.student_scribble_authorize_img, "field 'mScribbleAuthorizeIv'", ImageView.class);
    target.imgDocAuth = Utils.findRequiredViewAsType(source, R.id.student_doc_authorize_img, "field 'imgDocAuth'", ImageView.class);
    target.imgTeacherOffline = Utils.findRequiredViewAsType(source, R.id.img_teacher_offline, "field 'imgTeacherOffline'", ImageView.class);
    target.tvStudentCenter = Utils.findRequiredViewAsType(source, R.id.tv_student_video_center_tip, "field 'tvStudentCenter'", TextView.class);
    target.tvTeacherCenter = Utils.findRequiredViewAsType(source, R.id.tv_teacher_video_center_tip, "field 'tvTeacherCenter'", TextView.class);
    target.mScrollStudentViewContainer = Utils.findRequiredViewAsType(source, R.id.student_video_container, "field 'mScrollStudentViewContainer'", LinearLayout.class);
    target.mPlatformHeadImageContainer = Utils.findRequiredViewAsType(source, R.id.go_platform_person_container_ll, "field 'mPlatformHeadImageContainer'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this through super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopWindowArea target = this.target;
    // target is cleared before the fields, so a second call throws here and leaves the view
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled in the same order, releasing the
    // references this binding put into the view; other state the view holds is not affected.
    target.mTeacherContainerFl = null;
    target.mTeacherVideoWindow = null;
    target.mTeacherPlayView = null;
    target.teacherScreenShareVideo = null;
    target.mSelfContainerFl = null;
    target.mStudentPlayView = null;
    target.mSelfVideoWindow = null;
    target.mStudentScrollView = null;
    target.mTeacherAudioIv = null;
    target.mStudentAudioIv = null;
    target.mTeacherForbidVideoIv = null;
    target.mStudentForbidVideoIv = null;
    target.mTeacherLeaveRoomIv = null;
    target.mStudentLeaveRoomIv = null;
    target.mGoPlatformContainerRl = null;
    target.mFullScreenContainerFl = null;
    target.mShareScreenTipTv = null;
    target.mPPTContainer = null;
    target.mHandUpMask = null;
    target.mBigAnimBg = null;
    target.mBigAwardAnimIv = null;
    target.mNameTv = null;
    target.mTeacherNameTv = null;
    target.mScribbleAuthorizeIv = null;
    target.imgDocAuth = null;
    target.imgTeacherOffline = null;
    target.tvStudentCenter = null;
    target.tvTeacherCenter = null;
    target.mScrollStudentViewContainer = null;
    target.mPlatformHeadImageContainer = null;
  }
}
