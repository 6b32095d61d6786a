/*
 * Runs once per activity instance: the constructor looks up every required view of the given root
 * and stores it in the activity's fields. For three of those views it also keeps the raw view and
 * attaches a debounced listener that calls an activity method. unbind reverses this in a fixed
 * order: it clears the stored target, nulls every field, then removes the three listeners. A
 * missing id or a view of the wrong class makes the constructor throw IllegalStateException, so
 * the layout and the activity's field types must stay in step with this class.
 */
package com.cytato.liveui.groupclass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.chat.ui.ChatView;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.interaction.InteractionWebView;
import com.cytato.liveui.R;
import com.cytato.liveui.groupclass.widget.GroupHandUpView;
import com.cytato.liveui.groupclass.widget.GroupTopWindowArea;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.liveui.view.DiceView;
import com.cytato.liveui.view.GroupClassOnlineTestView;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.NewDragViewLimit;
import com.cytato.liveui.view.ResponderView;
import com.cytato.liveui.view.TimerView;

/**
 * Butter Knife binding for GroupClassRoomActivity: finds every annotated view of
 * liveui_activity_group_class_room once and wires the debounced click handlers.
 */
public class GroupClassRoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as a sign of a second
   * call and rejects it.
   */
  private GroupClassRoomActivity target;

  /** Kept so unbind can detach the listeners after the target's fields are nulled. */
  private View viewFullScreenSwitch;
  private View viewShowTeacherVideo;
  private View viewTeacherGone;

  /**
   * Searches the whole window from the decor view, so an id is found anywhere in the window, not
   * only under the content view.
   */
  @UiThread
  public GroupClassRoomActivity_ViewBinding(GroupClassRoomActivity target) {
    // The content view must already be set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains all the ids. Every lookup below throws
   * IllegalStateException naming the field when its id is absent, so a layout that drops one fails
   * here rather than later with a NullPointerException.
   */
  @UiThread
  public GroupClassRoomActivity_ViewBinding(final GroupClassRoomActivity target, View source) {
    // Held until unbind, which needs it to reach the activity's fields.
    this.target = target;

    // Reused for the three views that carry both a field and a click method, each of which needs
    // the raw View for setOnClickListener.
    View view;
    // findRequiredViewAsType finds and casts in one call; a view whose class does not match
    // ClassTitleBar also raises IllegalStateException. Each field is written directly from this
    // class, so it must stay non-private and non-final in the activity.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleBar'", ClassTitleBar.class);
    // Finding and casting are split here because the same View object is kept for the listener.
    // The description names both the field and the method, so an error points at either.
    view = Utils.findRequiredView(source, R.id.iv_full_screen_switch, "field 'mIvFullScreenSwitch' and method 'fullScreenSwitch'");
    target.mIvFullScreenSwitch = Utils.castView(view, R.id.iv_full_screen_switch, "field 'mIvFullScreenSwitch'", ImageView.class);
    // Kept for unbind, which cannot use target.mIvFullScreenSwitch because it nulls that field
    // first.
    viewFullScreenSwitch = view;
    // The debouncing listener drops a click that arrives while clicks are still disabled after an
    // earlier one, so a double tap switches full screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener. fullScreenSwitch is called from this class, so it must stay
        // non-private.
        target.fullScreenSwitch();
      }
    });
    target.mIvChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'mIvChat'", ImageView.class);
    target.mHelpView = Utils.findRequiredViewAsType(source, R.id.help_view, "field 'mHelpView'", HelpView.class);
    target.mTopWindowAreaRl = Utils.findRequiredViewAsType(source, R.id.ll_top_window_area, "field 'mTopWindowAreaRl'", GroupTopWindowArea.class);
    target.mHandUpView = Utils.findRequiredViewAsType(source, R.id.hand_up_view, "field 'mHandUpView'", GroupHandUpView.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'mTimerView'", TimerView.class);
    target.mDiceView = Utils.findRequiredViewAsType(source, R.id.dice_view, "field 'mDiceView'", DiceView.class);
    target.mIvRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mIvRanking'", ImageView.class);
    // The id iv_hide_teacher_video is bound to mIvShowTeacherVideo and showTeacherArea. Only this
    // line matches the id, the field and the method, so renaming any one of them needs the change
    // here too.
    view = Utils.findRequiredView(source, R.id.iv_hide_teacher_video, "field 'mIvShowTeacherVideo' and method 'showTeacherArea'");
    target.mIvShowTeacherVideo = Utils.castView(view, R.id.iv_hide_teacher_video, "field 'mIvShowTeacherVideo'", ImageView.class);
    viewShowTeacherVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTeacherArea();
      }
    });
    target.mRtmpView = Utils.findRequiredViewAsType(source, R.id.fl_rtmp_view, "field 'mRtmpView'", FrameLayout.class);
    target.mIvRtmpBg = Utils.findRequiredViewAsType(source, R.id.iv_hide_bg, "field 'mIvRtmpBg'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", ViewGroup.class);
    target.mLayoutPPTRootView = Utils.findRequiredViewAsType(source, R.id.ll_ppt_root, "field 'mLayoutPPTRootView'", ConstraintLayout.class);
    target.mFLTeacherVideoParent = Utils.findRequiredViewAsType(source, R.id.fl_teacher_video_parent, "field 'mFLTeacherVideoParent'", FrameLayout.class);
    target.mFLTeacherVideoArea = Utils.findRequiredViewAsType(source, R.id.fl_teacher_video_area, "field 'mFLTeacherVideoArea'", FrameLayout.class);
    // Same field-plus-click pattern as above, calling goneTeacherArea and keeping the view in
    // viewTeacherGone.
    view = Utils.findRequiredView(source, R.id.iv_teacher_video_gone, "field 'mIvTeacherGone' and method 'goneTeacherArea'");
    target.mIvTeacherGone = Utils.castView(view, R.id.iv_teacher_video_gone, "field 'mIvTeacherGone'", ImageView.class);
    viewTeacherGone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goneTeacherArea();
      }
    });
    target.mFLTeacherVideo = Utils.findRequiredViewAsType(source, R.id.fl_teacher_video, "field 'mFLTeacherVideo'", FrameLayout.class);
    // Ids such as iv_tearcher_bg are referenced exactly as the generated R class declares them, so
    // a rename in the layout must be repeated here.
    target.mIvTeacherBg = Utils.findRequiredViewAsType(source, R.id.iv_tearcher_bg, "field 'mIvTeacherBg'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvTeacherBg = Utils.findRequiredViewAsType(source, R.id.tv_tearcher_bg, "field 'mTvTeacherBg'", TextView.class);
    target.mIvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mIvTeacherName'", TextView.class);
    target.mIvTeacherOffline = Utils.findRequiredViewAsType(source, R.id.iv_teacher_offline, "field 'mIvTeacherOffline'", ImageView.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mDragView'", NewDragViewLimit.class);
    target.mPPTContainer = Utils.findRequiredViewAsType(source, R.id.group_class_ppt_fragment_container, "field 'mPPTContainer'", FrameLayout.class);
    target.mFLChatViewContainer = Utils.findRequiredViewAsType(source, R.id.fl_chatview_container, "field 'mFLChatViewContainer'", FrameLayout.class);
    target.mFLChangeServiceBg = Utils.findRequiredViewAsType(source, R.id.fl_change_service_bg, "field 'mFLChangeServiceBg'", FrameLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mResponderTv = Utils.findRequiredViewAsType(source, R.id.ll_impromptu_answer, "field 'mResponderTv'", ResponderView.class);
    target.mOnlineTestView = Utils.findRequiredViewAsType(source, R.id.online_test_view, "field 'mOnlineTestView'", GroupClassOnlineTestView.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ChatView.class);
    target.mChatInputEt = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mChatInputEt'", EditText.class);
    // findRequiredView without a cast returns a plain View, so mChatSendBt must be declared as
    // View or a supertype; the same holds for mWebViewInteractionParent below.
    target.mChatSendBt = Utils.findRequiredView(source, R.id.btn_send, "field 'mChatSendBt'");
    target.mTvChatMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_count, "field 'mTvChatMsgCount'", TextView.class);
    target.mChatTakePhotoBt = Utils.findRequiredViewAsType(source, R.id.iv_chat_take_photo, "field 'mChatTakePhotoBt'", ImageView.class);
    target.mFullScreenArea = Utils.findRequiredViewAsType(source, R.id.fl_live_play_view, "field 'mFullScreenArea'", FrameLayout.class);
    target.mGoPlatformContainerRl = Utils.findRequiredViewAsType(source, R.id.ll_topwindow_bglayout, "field 'mGoPlatformContainerRl'", ViewGroup.class);
    target.rankContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_rank_container_root, "field 'rankContainer'", ConstraintLayout.class);
    target.mWebViewRank = Utils.findRequiredViewAsType(source, R.id.webview_rank, "field 'mWebViewRank'", WcrWebView.class);
    target.mWebViewInteraction = Utils.findRequiredViewAsType(source, R.id.webview_interaction, "field 'mWebViewInteraction'", InteractionWebView.class);
    target.mWebViewInteractionParent = Utils.findRequiredView(source, R.id.rl_interaction_container, "field 'mWebViewInteractionParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupClassRoomActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance no longer references the activity once unbinding
    // returns.
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding; code that uses
    // these fields afterwards gets a NullPointerException.
    target.mTitleBar = null;
    target.mIvFullScreenSwitch = null;
    target.mIvChat = null;
    target.mHelpView = null;
    target.mTopWindowAreaRl = null;
    target.mHandUpView = null;
    target.mTimerView = null;
    target.mDiceView = null;
    target.mIvRanking = null;
    target.mIvShowTeacherVideo = null;
    target.mRtmpView = null;
    target.mIvRtmpBg = null;
    target.mRootView = null;
    target.mLayoutPPTRootView = null;
    target.mFLTeacherVideoParent = null;
    target.mFLTeacherVideoArea = null;
    target.mIvTeacherGone = null;
    target.mFLTeacherVideo = null;
    target.mIvTeacherBg = null;
    target.mTvTip = null;
    target.mTvTeacherBg = null;
    target.mIvTeacherName = null;
    target.mIvTeacherOffline = null;
    target.mDragView = null;
    target.mPPTContainer = null;
    target.mFLChatViewContainer = null;
    target.mFLChangeServiceBg = null;
    target.mIvClose = null;
    target.mResponderTv = null;
    target.mOnlineTestView = null;
    target.mChatView = null;
    target.mChatInputEt = null;
    target.mChatSendBt = null;
    target.mTvChatMsgCount = null;
    target.mChatTakePhotoBt = null;
    target.mFullScreenArea = null;
    target.mGoPlatformContainerRl = null;
    target.rankContainer = null;
    target.mWebViewRank = null;
    target.mWebViewInteraction = null;
    target.mWebViewInteractionParent = null;

    // Listeners go last, through the views kept at construction. Removing them drops each
    // anonymous listener's captured reference to the activity.
    viewFullScreenSwitch.setOnClickListener(null);
    viewFullScreenSwitch = null;
    viewShowTeacherVideo.setOnClickListener(null);
    viewShowTeacherVideo = null;
    viewTeacherGone.setOnClickListener(null);
    viewTeacherGone = null;
  }
}
