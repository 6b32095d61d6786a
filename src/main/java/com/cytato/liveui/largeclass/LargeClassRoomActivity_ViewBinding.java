/*
 * Binds the room activity's layout to its fields and click handlers, then undoes that binding. The
 * constructor looks up each required view by resource id in the source hierarchy, casts it to the
 * field's type, stores it on the target, and for six views attaches a debounced click listener
 * that calls a target method. References to those six clicked views are kept in this object so
 * unbind can detach their listeners later. unbind nulls every field it set and removes the
 * listeners. It works only once, and a second call throws IllegalStateException.
 */
package com.cytato.liveui.largeclass;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.chat.ui.ChatView;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.liveui.R;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.LoadingView;
import com.cytato.liveui.view.NewDragViewLimit;
import com.cytato.liveui.view.TimerView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Implements butterknife's Unbinder, so the activity can keep the returned object and call unbind
 * when its views are torn down.
 */
public class LargeClassRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here is what marks the
   * binding as already released.
   */
  private LargeClassRoomActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind can call
   * setOnClickListener(null) on it without looking it up again.
   */
  private View viewFlPptArea;
  private View viewNewDragViewLimit;
  private View viewImageViewHangUp;
  private View viewImageHandUp;
  private View viewImageViewChatTag;
  private View viewWebWatermark;
  private View viewFullScreenSwitch;

  /**
   * Searches the window's decor view, so the whole activity hierarchy is covered; the content view
   * must already be set, or the required lookups below throw.
   */
  public LargeClassRoomActivity_ViewBinding(LargeClassRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous listeners below capture it and call its
   * handler methods.
   */
  public LargeClassRoomActivity_ViewBinding(final LargeClassRoomActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // field, saved in its view* field, and then given the listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the requested class,
    // and the quoted description names the field in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.large_class_room_drawerlayout_full_screen, "field 'mDrawerLayout'", DrawerLayout.class);
    // Fetched as a plain View first so the same instance can be cast for the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.large_class_room_fl_full_screen, "field 'mFlPptArea' and method 'screenOnClicked'");
    // castView checks the view against FrameLayout and fails with the given description on a
    // mismatch.
    target.mFlPptArea = Utils.castView(view, R.id.large_class_room_fl_full_screen, "field 'mFlPptArea'", FrameLayout.class);
    viewFlPptArea = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap runs screenOnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screenOnClicked();
      }
    });
    target.frameLayoutFullScreen = Utils.findRequiredViewAsType(source, R.id.large_class_room_layout_full_screen, "field 'frameLayoutFullScreen'", FrameLayout.class);
    target.mSurfaceViewMainArea = Utils.findRequiredViewAsType(source, R.id.large_class_room_surface_view_ppt_area, "field 'mSurfaceViewMainArea'", SurfaceView.class);
    target.frameLayoutPlayLoading = Utils.findRequiredViewAsType(source, R.id.large_class_room_fl_video_play_loading, "field 'frameLayoutPlayLoading'", FrameLayout.class);
    target.mFlFullScreenLoading = Utils.findRequiredViewAsType(source, R.id.large_class_room_fl_full_screen_loading, "field 'mFlFullScreenLoading'", LinearLayout.class);
    target.mTextViewPrepareHint = Utils.findRequiredViewAsType(source, R.id.text_view_prepare_hint_tv, "field 'mTextViewPrepareHint'", TextView.class);
    target.mChatAreaLayout = Utils.findRequiredViewAsType(source, R.id.large_class_room_fl_chat_area, "field 'mChatAreaLayout'", FrameLayout.class);
    target.mTextViewOnlineNum = Utils.findRequiredViewAsType(source, R.id.text_view_online_num, "field 'mTextViewOnlineNum'", TextView.class);
    target.mTextViewNoticeBar = Utils.findRequiredViewAsType(source, R.id.text_view_notice_bar, "field 'mTextViewNoticeBar'", TextView.class);
    target.mOnlineNumBtn = Utils.findRequiredViewAsType(source, R.id.view_online_num_btn, "field 'mOnlineNumBtn'", FrameLayout.class);
    target.mNoticeBtn = Utils.findRequiredViewAsType(source, R.id.view_notice_btn, "field 'mNoticeBtn'", RelativeLayout.class);
    target.mNoticeContent = Utils.findRequiredViewAsType(source, R.id.announcement_content, "field 'mNoticeContent'", LinearLayout.class);
    target.mNoticeCloseBtn = Utils.findRequiredViewAsType(source, R.id.announcement_close_btn, "field 'mNoticeCloseBtn'", RelativeLayout.class);
    target.mNoticeRedIcon = Utils.findRequiredViewAsType(source, R.id.text_view_notice_red, "field 'mNoticeRedIcon'", TextView.class);
    target.roomChatly = Utils.findRequiredViewAsType(source, R.id.webview_large_class_room_chat_ly, "field 'roomChatly'", FrameLayout.class);
    // The chat view is bound here, and the presenter contract's setChatViewListener accepts a
    // ChatView.
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.webview_large_class_room_chat, "field 'mChatView'", ChatView.class);
    target.imageViewHook = Utils.findRequiredViewAsType(source, R.id.image_view_chat_hook, "field 'imageViewHook'", ImageView.class);
    target.mFlHandupParentLayout = Utils.findRequiredViewAsType(source, R.id.fl_hand_up_parent_layout, "field 'mFlHandupParentLayout'", FrameLayout.class);
    // The hand-up button is typed as LoadingView, so the cast fails if the layout puts a different
    // class at this id.
    view = Utils.findRequiredView(source, R.id.img_hand_up, "field 'mImageHandUp' and method 'startHandUp'");
    target.mImageHandUp = Utils.castView(view, R.id.img_hand_up, "field 'mImageHandUp'", LoadingView.class);
    viewImageHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startHandUp();
      }
    });
    // Follows the same find, cast, keep and listen sequence, with sendMessage as the handler.
    view = Utils.findRequiredView(source, R.id.img_chat_input_tag, "field 'mImageViewChatTag' and method 'sendMessage'");
    target.mImageViewChatTag = Utils.castView(view, R.id.img_chat_input_tag, "field 'mImageViewChatTag'", ImageView.class);
    viewImageViewChatTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    // This TextureView and the teacher and local TextureViews below are the kind of surface that
    // the presenter's video methods take as arguments.
    target.mTextureViewPptZego = Utils.findRequiredViewAsType(source, R.id.large_class_room_surface_view_ppt_area_zego, "field 'mTextureViewPptZego'", TextureView.class);
    target.mFlRemoteTeacherVideo = Utils.findRequiredViewAsType(source, R.id.large_class_room_fl_remote_teacher_video_area, "field 'mFlRemoteTeacherVideo'", FrameLayout.class);
    target.mTextureViewTeacher = Utils.findRequiredViewAsType(source, R.id.large_class_room_teacher_surface_view, "field 'mTextureViewTeacher'", TextureView.class);
    target.mStreamDeviceStatusImg = Utils.findRequiredViewAsType(source, R.id.image_teacher_pull_stream_device_status, "field 'mStreamDeviceStatusImg'", ImageView.class);
    target.mImageViewSoundLevelTeacher = Utils.findRequiredViewAsType(source, R.id.image_teacher_sound_level, "field 'mImageViewSoundLevelTeacher'", ImageView.class);
    target.mFlLocalVideoArea = Utils.findRequiredViewAsType(source, R.id.large_class_room_fl_local_video_area, "field 'mFlLocalVideoArea'", FrameLayout.class);
    target.mFlMoveView = Utils.findRequiredViewAsType(source, R.id.large_class_room_fl_moveview, "field 'mFlMoveView'", FrameLayout.class);
    target.mTextureViewLocalVideo = Utils.findRequiredViewAsType(source, R.id.large_class_room_surface_view_student_video_call, "field 'mTextureViewLocalVideo'", TextureView.class);
    // The draggable local video area gets a click listener as well as a field; a tap calls
    // showHideHangUpTag.
    view = Utils.findRequiredView(source, R.id.large_class_room_moveview_local_video_area, "field 'mNewDragViewLimit' and method 'showHideHangUpTag'");
    target.mNewDragViewLimit = Utils.castView(view, R.id.large_class_room_moveview_local_video_area, "field 'mNewDragViewLimit'", NewDragViewLimit.class);
    viewNewDragViewLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideHangUpTag();
      }
    });
    // The hang-up image calls the activity's hangUpVideoCall method on click, which has the same
    // name as the presenter method.
    view = Utils.findRequiredView(source, R.id.image_video_call_student_hang_up, "field 'mImageViewHangUp' and method 'hangUpVideoCall'");
    target.mImageViewHangUp = Utils.castView(view, R.id.image_video_call_student_hang_up, "field 'mImageViewHangUp'", ImageView.class);
    viewImageViewHangUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hangUpVideoCall();
      }
    });
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_video_call_student_name, "field 'mTvStudentName'", TextView.class);
    target.mImageViewSoundLevelStudent = Utils.findRequiredViewAsType(source, R.id.image_video_call_student_sound_level, "field 'mImageViewSoundLevelStudent'", ImageView.class);
    target.mTextViewTeacherName = Utils.findRequiredViewAsType(source, R.id.text_view_teacher_name, "field 'mTextViewTeacherName'", TextView.class);
    // Bound as a plain View with no type check, since only findRequiredView is used.
    target.mQuestionAll = Utils.findRequiredView(source, R.id.view_question_layout_all, "field 'mQuestionAll'");
    target.mWebViewQuestion = Utils.findRequiredViewAsType(source, R.id.web_view_question, "field 'mWebViewQuestion'", WcrWebView.class);
    target.mLayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitleBar'", ClassTitleBar.class);
    target.mLayoutHelp = Utils.findRequiredViewAsType(source, R.id.layout_help_fl, "field 'mLayoutHelp'", HelpView.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.layout_timer, "field 'mTimerView'", TimerView.class);
    target.mLayoutBgLeft = Utils.findRequiredViewAsType(source, R.id.large_class_room_fl_full_screen_bg_left, "field 'mLayoutBgLeft'", FrameLayout.class);
    target.mLayoutBgRight = Utils.findRequiredViewAsType(source, R.id.large_class_room_fl_full_screen_bg_right, "field 'mLayoutBgRight'", LinearLayout.class);
    target.mLayoutFullScreenBg = Utils.findRequiredViewAsType(source, R.id.large_class_layout_full_screen_bg, "field 'mLayoutFullScreenBg'", LinearLayout.class);
    target.mTvFullScreenPrepareHint = Utils.findRequiredViewAsType(source, R.id.large_class_full_screen_bg_tv_title, "field 'mTvFullScreenPrepareHint'", TextView.class);
    target.mLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.liveui_view_layout_question, "field 'mLayoutQuestion'", FrameLayout.class);
    target.mLayoutQuestionOther = Utils.findRequiredViewAsType(source, R.id.liveui_view_layout_question_other, "field 'mLayoutQuestionOther'", LinearLayout.class);
    target.mIvWatermark = Utils.findRequiredViewAsType(source, R.id.image_ppt_bg_watermark, "field 'mIvWatermark'", ImageView.class);
    // The watermark web view is both stored and clickable, and taps go to webWaterMarkOnClicked.
    view = Utils.findRequiredView(source, R.id.web_bg_watermark, "field 'mWebWatermark' and method 'webWaterMarkOnClicked'");
    target.mWebWatermark = Utils.castView(view, R.id.web_bg_watermark, "field 'mWebWatermark'", WcrWebView.class);
    viewWebWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webWaterMarkOnClicked();
      }
    });
    // From here to the full-screen switch, the views are bound as fields only and have no
    // listeners.
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.sv_danmaku, "field 'mDanmakuView'", DanmakuView.class);
    target.ivWatermarkWaitIcon = Utils.findRequiredViewAsType(source, R.id.iv_watermark_wait_icon, "field 'ivWatermarkWaitIcon'", ImageView.class);
    target.tvWaterWaitTitle = Utils.findRequiredViewAsType(source, R.id.tv_water_wait_title, "field 'tvWaterWaitTitle'", TextView.class);
    target.tvWaterWaitText = Utils.findRequiredViewAsType(source, R.id.tv_water_wait_text, "field 'tvWaterWaitText'", TextView.class);
    target.rlWatermarkFull = Utils.findRequiredViewAsType(source, R.id.rl_watermark_full, "field 'rlWatermarkFull'", RelativeLayout.class);
    target.rlWatermarkWait = Utils.findRequiredViewAsType(source, R.id.rl_watermark_wait, "field 'rlWatermarkWait'", RelativeLayout.class);
    target.ivLogoOne = Utils.findRequiredViewAsType(source, R.id.iv_logo_one, "field 'ivLogoOne'", ImageView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWaterText = Utils.findRequiredViewAsType(source, R.id.tv_water_text, "field 'tvWaterText'", TextView.class);
    target.largeClassFullScreenBgIvIcon = Utils.findRequiredViewAsType(source, R.id.large_class_full_screen_bg_iv_icon, "field 'largeClassFullScreenBgIvIcon'", ImageView.class);
    // The switch is stored as the raw View without castView, so its field needs no narrower type.
    view = Utils.findRequiredView(source, R.id.largeclass_full_screen_switch_iv, "field 'mFullScreenSwitchIv' and method 'onFullScreenSwitchClick'");
    // The same instance goes to the target field and to viewFullScreenSwitch; the second copy is
    // only for detaching the listener in unbind.
    target.mFullScreenSwitchIv = view;
    viewFullScreenSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenSwitchClick();
      }
    });
  }

  /**
   * Must be called at most once per binding. Afterwards the target's view fields are null, so any
   * code that runs later must not touch them.
   */
  @Override
  public void unbind() {
    // Copies the target to a local so the fields can still be cleared after this.target is set to
    // null.
    LargeClassRoomActivity target = this.target;
    // A repeated unbind finds null here and throws instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    // Nulls every field the constructor assigned, one for one, so the activity keeps no references
    // to the views once unbinding is done.
    target.mDrawerLayout = null;
    target.mFlPptArea = null;
    target.frameLayoutFullScreen = null;
    target.mSurfaceViewMainArea = null;
    target.frameLayoutPlayLoading = null;
    target.mFlFullScreenLoading = null;
    target.mTextViewPrepareHint = null;
    target.mChatAreaLayout = null;
    target.mTextViewOnlineNum = null;
    target.mTextViewNoticeBar = null;
    target.mOnlineNumBtn = null;
    target.mNoticeBtn = null;
    target.mNoticeContent = null;
    target.mNoticeCloseBtn = null;
    target.mNoticeRedIcon = null;
    target.roomChatly = null;
    target.mChatView = null;
    target.imageViewHook = null;
    target.mFlHandupParentLayout = null;
    target.mImageHandUp = null;
    target.mImageViewChatTag = null;
    target.mTextureViewPptZego = null;
    target.mFlRemoteTeacherVideo = null;
    target.mTextureViewTeacher = null;
    target.mStreamDeviceStatusImg = null;
    target.mImageViewSoundLevelTeacher = null;
    target.mFlLocalVideoArea = null;
    target.mFlMoveView = null;
    target.mTextureViewLocalVideo = null;
    target.mNewDragViewLimit = null;
    target.mImageViewHangUp = null;
    target.mTvStudentName = null;
    target.mImageViewSoundLevelStudent = null;
    target.mTextViewTeacherName = null;
    target.mQuestionAll = null;
    target.mWebViewQuestion = null;
    target.mLayoutTitleBar = null;
    target.mLayoutHelp = null;
    target.mTimerView = null;
    target.mLayoutBgLeft = null;
    target.mLayoutBgRight = null;
    target.mLayoutFullScreenBg = null;
    target.mTvFullScreenPrepareHint = null;
    target.mLayoutQuestion = null;
    target.mLayoutQuestionOther = null;
    target.mIvWatermark = null;
    target.mWebWatermark = null;
    target.mDanmakuView = null;
    target.ivWatermarkWaitIcon = null;
    target.tvWaterWaitTitle = null;
    target.tvWaterWaitText = null;
    target.rlWatermarkFull = null;
    target.rlWatermarkWait = null;
    target.ivLogoOne = null;
    target.ivTitleIcon = null;
    target.tvTitle = null;
    target.tvWaterText = null;
    target.largeClassFullScreenBgIvIcon = null;
    target.mFullScreenSwitchIv = null;

    // Removing the listeners drops each view's reference to the anonymous listener, and so to the
    // captured target activity.
    viewFlPptArea.setOnClickListener(null);
    viewFlPptArea = null;
    viewImageHandUp.setOnClickListener(null);
    viewImageHandUp = null;
    viewImageViewChatTag.setOnClickListener(null);
    viewImageViewChatTag = null;
    viewNewDragViewLimit.setOnClickListener(null);
    viewNewDragViewLimit = null;
    viewImageViewHangUp.setOnClickListener(null);
    viewImageViewHangUp = null;
    viewWebWatermark.setOnClickListener(null);
    viewWebWatermark = null;
    // The last listener-bearing view. Each of the six clicked views is detached and then
    // forgotten, matching the six listeners set in the constructor.
    viewFullScreenSwitch.setOnClickListener(null);
    viewFullScreenSwitch = null;
  }
}
