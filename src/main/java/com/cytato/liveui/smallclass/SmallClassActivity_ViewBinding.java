/*
 * Binds SmallClassActivity to its window's views. The constructor looks up twenty-five fields from
 * the root and attaches debounced click listeners to three views; two of those also fill fields,
 * while the close button fills none. unbind clears the target, nulls every field and then detaches
 * the three listeners through the views it kept. A missing id or a view of the wrong class makes
 * binding throw IllegalStateException.
 */
package com.cytato.liveui.smallclass;

import android.view.View;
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
import com.cytato.livecore.interaction.InteractView;
import com.cytato.liveui.R;
import com.cytato.liveui.smallclass.widget.HandUpView;
import com.cytato.liveui.smallclass.widget.TopWindowArea;
import com.cytato.liveui.ui.dialog.SmallClassGroupRankPage;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.liveui.view.DiceView;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.ResponderView;
import com.cytato.liveui.view.SmallClassOnlineTestView;
import com.cytato.liveui.view.TimerView;

/**
 * Butter Knife binding for SmallClassActivity: finds every annotated view of
 * liveui_activity_smallclass_room once and wires the debounced click handlers.
 */
public class SmallClassActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects that and throws.
   */
  private SmallClassActivity target;

  /** Kept so unbind can detach the listeners after the target's fields are nulled. */
  private View viewGroupRank;
  private View viewFullScreenSwitch;
  private View viewClose;

  /**
   * Searches from the decor view, so an id anywhere in the window satisfies the lookups.
   */
  @UiThread
  public SmallClassActivity_ViewBinding(SmallClassActivity target) {
    // The content view must already be set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is assigned directly from this class, so the activity's fields and click methods
   * must stay non-private, and the fields non-final.
   */
  @UiThread
  public SmallClassActivity_ViewBinding(final SmallClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts; a view whose class is not FrameLayout, or a missing
    // ppt_fragment_container, throws with the field named in the message.
    target.mPPTContainer = Utils.findRequiredViewAsType(source, R.id.ppt_fragment_container, "field 'mPPTContainer'", FrameLayout.class);
    target.mTopWindowAreaRl = Utils.findRequiredViewAsType(source, R.id.topWindowAreaRl, "field 'mTopWindowAreaRl'", TopWindowArea.class);
    target.mOnlineTestView = Utils.findRequiredViewAsType(source, R.id.small_class_online_test_view, "field 'mOnlineTestView'", SmallClassOnlineTestView.class);
    target.mChatViewContainer = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatViewContainer'", FrameLayout.class);
    target.mChatImageBt = Utils.findRequiredViewAsType(source, R.id.small_chat_iv, "field 'mChatImageBt'", ImageView.class);
    target.mChatMsgCount = Utils.findRequiredViewAsType(source, R.id.small_msg_count, "field 'mChatMsgCount'", TextView.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ChatView.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTimerView'", TimerView.class);
    target.mDiceView = Utils.findRequiredViewAsType(source, R.id.dice_view, "field 'mDiceView'", DiceView.class);
    target.mResponderTv = Utils.findRequiredViewAsType(source, R.id.responder, "field 'mResponderTv'", ResponderView.class);
    target.mHelpView = Utils.findRequiredViewAsType(source, R.id.help, "field 'mHelpView'", HelpView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleBar'", ClassTitleBar.class);
    target.mChatInputEt = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mChatInputEt'", EditText.class);
    // There is no cast here, so mChatSendBt must be declared as View or a supertype;
    // gatherModeView, viewFakeBoard and viewFakeDoc below are bound the same way.
    target.mChatSendBt = Utils.findRequiredView(source, R.id.chat_send_bt, "field 'mChatSendBt'");
    target.mChatTakePhotoBt = Utils.findRequiredViewAsType(source, R.id.small_take_photo_iv, "field 'mChatTakePhotoBt'", ImageView.class);
    target.mChangeServiceBg = Utils.findRequiredViewAsType(source, R.id.change_stream_service, "field 'mChangeServiceBg'", FrameLayout.class);
    target.mHandUpView = Utils.findRequiredViewAsType(source, R.id.raise_hand_view, "field 'mHandUpView'", HandUpView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ConstraintLayout.class);
    target.interactView = Utils.findRequiredViewAsType(source, R.id.interactview, "field 'interactView'", InteractView.class);
    // gatherModeView is bound to the id root_view, which is a different id from root, used for
    // mRootView just above.
    target.gatherModeView = Utils.findRequiredView(source, R.id.root_view, "field 'gatherModeView'");
    // The view is kept in viewGroupRank for unbind and stored uncast in mGroupRankIv, which must
    // therefore be View or a supertype; mFullScreenSwitchIv below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_group_rank, "field 'mGroupRankIv' and method 'onGroupIvClick'");
    target.mGroupRankIv = view;
    viewGroupRank = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes it. A double tap within the debounce window calls onGroupIvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupIvClick();
      }
    });
    target.mGroupPage = Utils.findRequiredViewAsType(source, R.id.view_small_group_rank_page, "field 'mGroupPage'", SmallClassGroupRankPage.class);
    view = Utils.findRequiredView(source, R.id.fr_full_screen_switch_iv, "field 'mFullScreenSwitchIv' and method 'onFullScreenSwitchClick'");
    target.mFullScreenSwitchIv = view;
    viewFullScreenSwitch = view;
    // Same debounced wiring, calling onFullScreenSwitchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenSwitchClick();
      }
    });
    target.viewFakeBoard = Utils.findRequiredView(source, R.id.view_fake_board, "field 'viewFakeBoard'");
    target.viewFakeDoc = Utils.findRequiredView(source, R.id.view_fake_doc, "field 'viewFakeDoc'");
    // The chat panel's close button has no field; viewClose is the only reference unbind has.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    // Calls onViewClicked, debounced like the other two clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the activity and a repeated call fails at
    // the check above.
    this.target = null;

    // After this, any of these fields read by the activity is null, so code running after unbind
    // must not use them.
    target.mPPTContainer = null;
    target.mTopWindowAreaRl = null;
    target.mOnlineTestView = null;
    target.mChatViewContainer = null;
    target.mChatImageBt = null;
    target.mChatMsgCount = null;
    target.mChatView = null;
    target.mTimerView = null;
    target.mDiceView = null;
    target.mResponderTv = null;
    target.mHelpView = null;
    target.mTitleBar = null;
    target.mChatInputEt = null;
    target.mChatSendBt = null;
    target.mChatTakePhotoBt = null;
    target.mChangeServiceBg = null;
    target.mHandUpView = null;
    target.mRootView = null;
    target.interactView = null;
    target.gatherModeView = null;
    target.mGroupRankIv = null;
    target.mGroupPage = null;
    target.mFullScreenSwitchIv = null;
    target.viewFakeBoard = null;
    target.viewFakeDoc = null;

    // Detached last through the kept views, since the matching fields are already null. Removing
    // the listeners drops their captured references to the activity.
    viewGroupRank.setOnClickListener(null);
    viewGroupRank = null;
    viewFullScreenSwitch.setOnClickListener(null);
    viewFullScreenSwitch = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
