/*
 * Shows the teacher name, online count, notice bar and an embedded chat view during playback, and
 * passes chat actions between that chat view and its host. Construction inflates the layout, binds
 * the view fields, then registers a chat listener that updates the notice bar and the chat input
 * icon. The host then calls init with join info and initChatPage with the room. It may also
 * register a click listener, which fires when the chat input icon is tapped.
 */
package com.cytato.liveui.playback.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.chat.ui.ChatView;
import com.cytato.commonutils.device.DevicesUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.utils.ChatUtils;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;

public class TeacherAndChatView extends RelativeLayout implements ITeacherAndChatView {

    private static final String TAG = TeacherAndChatView.class.getSimpleName();
    @BindView(R2.id.text_view_online_num)
    TextView mTvNumber;
    @BindView(R2.id.text_view_teacher_name)
    TextView mTvTeacherName;
    @BindView(R2.id.web_view_chat)
    ChatView mChatView;
    @BindView(R2.id.image_view_chat_hook)
    ImageView mImgHookv;
    @BindView(R2.id.text_view_notice_bar)
    TextView mTvNoticeBar;
    @BindView(R2.id.img_chat_input_tag)
    ImageView mImageViewChatTag;
    @BindView(R2.id.img_no_teacher_tag_prepare)
    ImageView mImageViewNoTeacherTag;

    /**
     * Receives taps on the chat input icon; while it is null, taps are dropped.
     */
    private OnClickChatBtnListener mListener;

    public TeacherAndChatView(Context context) {
        this(context, null);
    }

    public TeacherAndChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherAndChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.liveui_layout_play_back_teacher_chat_view, this);
        // Binding must follow the inflate so the ids can be found, and setViews must follow
        // binding because it uses mChatView.
        ButterKnife.bind(this);
        setViews();
    }

    private void setViews() {
        mChatView.setListener(new ChatView.SimpleListener() {
            @Override
            public void noticeNotify(String notice) {
                if (mTvNoticeBar != null) {
                    // An empty or null notice shows a fixed placeholder; otherwise the text goes
                    // through DevicesUtils.toDBC and gets the same label as a prefix.
                    if (TextUtils.isEmpty(notice)) {
                        mTvNoticeBar.setText("公告: 暂无公告");
                    } else {
                        String noticeNew = DevicesUtils.toDBC(notice);
                        mTvNoticeBar.setText(String.format("公告: %s", noticeNew));
                    }
                    LiveRoomManager.logger().logTag(TAG, "displayNoticeBar---:" + notice);
                }
            }

            @Override
            public void unspeakState(boolean state) {
                // True hides the chat input icon so it cannot be tapped; false shows it again.
                if (state) {
                    mImageViewChatTag.setVisibility(View.GONE);
                } else {
                    mImageViewChatTag.setVisibility(View.VISIBLE);
                }
                LiveRoomManager.logger().logTag(TAG, "unspeakState 【 " + state + " 】");
            }
        });
    }

    @Override
    public void init(WcrClassJoinInfo joinInfo) {
        // Requires joinInfo and its class info to be non-null; only the teacher name is used.
        String teacher = joinInfo.getClassInfo().getTeacherName();
        mTvTeacherName.setText(teacher);
    }

    @Override
    public void initChatPage(Room room) {
        // A null room leaves the chat view uninitialised.
        if (room == null) {
            return;
        }
        mChatView.initChatView(ChatUtils.makeChatConfigData(room.getWcrContext()));
    }

    @Override
    public void setOnClickChatBtnListener(OnClickChatBtnListener listener) {
        mListener = listener;
    }

    @Override
    public void sendChatMessage(String content) {
        if (mChatView != null) {
            mChatView.sendChatMessage(content);
        }
    }

    @Override
    public void setImageViewNoTeacherTagVisibility(int visibility) {
        if (null != mImageViewNoTeacherTag) {
            mImageViewNoTeacherTag.setVisibility(visibility);
        }
    }

    @Override
    public void showOnlineCount(int count) {
        // Formats the count as decimal text, e.g. 25 becomes "25".
        mTvNumber.setText(String.format("%s", count));
    }

    @OnClick(R2.id.img_chat_input_tag)
    public void sendMessage() {
        // The binding class routes the icon's click here; with no listener set, the tap does
        // nothing.
        if (mListener != null) {
            mListener.onClick();
        }
    }

    /**
     * Lets the chat view handle a back press first and returns its answer, or false when the chat
     * view is not bound.
     */
    @Override
    public boolean onBackForward() {
        if(mChatView != null){
            return mChatView.onBackForward();
        }
        return false;
    }
}
