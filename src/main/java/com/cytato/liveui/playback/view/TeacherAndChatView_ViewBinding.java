/*
 * Connects each bound field of TeacherAndChatView to its view in the inflated layout and wires the
 * chat input icon's click to sendMessage. The constructor looks up every id in the source view and
 * fails if one is missing or has the wrong type. Later, unbind clears those fields and removes the
 * click listener.
 */
package com.cytato.liveui.playback.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.chat.ui.ChatView;
import com.cytato.liveui.R;

public class TeacherAndChatView_ViewBinding implements Unbinder {
  private TeacherAndChatView target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View chatInputTagView;

  public TeacherAndChatView_ViewBinding(TeacherAndChatView target) {
    // The view acts as its own source for the lookups.
    this(target, target);
  }

  public TeacherAndChatView_ViewBinding(final TeacherAndChatView target, View source) {
    this.target = target;

    View view;
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.text_view_online_num, "field 'mTvNumber'", TextView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.text_view_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.web_view_chat, "field 'mChatView'", ChatView.class);
    target.mImgHookv = Utils.findRequiredViewAsType(source, R.id.image_view_chat_hook, "field 'mImgHookv'", ImageView.class);
    target.mTvNoticeBar = Utils.findRequiredViewAsType(source, R.id.text_view_notice_bar, "field 'mTvNoticeBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_chat_input_tag, "field 'mImageViewChatTag' and method 'sendMessage'");
    target.mImageViewChatTag = Utils.castView(view, R.id.img_chat_input_tag, "field 'mImageViewChatTag'", ImageView.class);
    chatInputTagView = view;
    // A debouncing listener stops rapid repeated taps from calling sendMessage several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    target.mImageViewNoTeacherTag = Utils.findRequiredViewAsType(source, R.id.img_no_teacher_tag_prepare, "field 'mImageViewNoTeacherTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeacherAndChatView target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mTvTeacherName = null;
    target.mChatView = null;
    target.mImgHookv = null;
    target.mTvNoticeBar = null;
    target.mImageViewChatTag = null;
    target.mImageViewNoTeacherTag = null;

    // Removing the listener drops the listener's reference to target.
    chatInputTagView.setOnClickListener(null);
    chatInputTagView = null;
  }
}
