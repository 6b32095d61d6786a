/*
 * Wires One2OneClassActivity's layout into its fields through ButterKnife. The constructor looks
 * up each view by id, stores it on the activity, and attaches click listeners that forward to four
 * activity handlers. The views carrying those listeners are also kept here so unbind can detach
 * them. unbind must run exactly once: afterwards the activity's view fields are null and a second
 * call throws.
 */
package com.cytato.liveui.one2one;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.chat.ui.ChatView;
import com.cytato.liveui.R;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.liveui.view.DiceView;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.TimerView;

/**
 * Holds the click registrations it makes and releases them only in unbind.
 */
public class One2OneClassActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it first and uses its null state to reject a repeated
     * call.
     */
    private One2OneClassActivity target;

    /**
     * The four clickable views are remembered separately because only they need
     * setOnClickListener(null) in unbind. Plain field lookups need no cleanup here.
     */
    private View rootView;
    private View chatImageView;
    private View fullScreenSwitchView;
    private View closeView;

    /**
     * Activity entry point: the window's decor view is the search root, so every id below must
     * already exist in the content set on that window.
     */
    public One2OneClassActivity_ViewBinding(One2OneClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id makes ButterKnife's Utils throw with the quoted
     * description, and a view of the wrong class fails the cast. A layout change that drops or
     * retypes one of these ids therefore breaks binding here rather than later.
     */
    public One2OneClassActivity_ViewBinding(final One2OneClassActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cl_root, "field 'rootLayout' and method 'onRootClick'");
        target.rootLayout = Utils.castView(view, R.id.cl_root, "field 'rootLayout'", ConstraintLayout.class);
        rootView = view;
        // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
        // view, until a re-enable posted to the view's queue runs. A quick double tap therefore
        // yields one onRootClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClick();
            }
        });
        target.flDocDoodleContainer = Utils.findRequiredViewAsType(source, R.id.fl_doc_doodle_container, "field 'flDocDoodleContainer'", FrameLayout.class);
        target.flTeacherVideo = Utils.findRequiredViewAsType(source, R.id.fl_teacher_video, "field 'flTeacherVideo'", FrameLayout.class);
        target.ivTeacherPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_teacher_place_holder, "field 'ivTeacherPlaceHolder'", ImageView.class);
        target.ivTeacherAudio = Utils.findRequiredViewAsType(source, R.id.iv_teacher_audio, "field 'ivTeacherAudio'", ImageView.class);
        target.tvShareLabel = Utils.findRequiredViewAsType(source, R.id.tv_share_label, "field 'tvShareLabel'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.flTeacherContainer = Utils.findRequiredViewAsType(source, R.id.fl_teacher_container, "field 'flTeacherContainer'", FrameLayout.class);
        target.flStudentVideo = Utils.findRequiredViewAsType(source, R.id.fl_student_video, "field 'flStudentVideo'", FrameLayout.class);
        target.ivStudentVideoPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_student_video_placeholder, "field 'ivStudentVideoPlaceHolder'", ImageView.class);
        // Kept as a plain View with no cast, so any view type under this id binds.
        target.layoutUpvote = Utils.findRequiredView(source, R.id.layout_upvote, "field 'layoutUpvote'");
        target.tvUpvote = Utils.findRequiredViewAsType(source, R.id.tv_upvote, "field 'tvUpvote'", TextView.class);
        target.ivAuthorize = Utils.findRequiredViewAsType(source, R.id.iv_authorize, "field 'ivAuthorize'", ImageView.class);
        target.ivStudentAudio = Utils.findRequiredViewAsType(source, R.id.iv_student_audio, "field 'ivStudentAudio'", ImageView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
        target.ivAward = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'ivAward'", ImageView.class);
        target.flStudentContainer = Utils.findRequiredViewAsType(source, R.id.fl_student_container, "field 'flStudentContainer'", FrameLayout.class);
        target.flChatContainer = Utils.findRequiredViewAsType(source, R.id.fl_chat_container, "field 'flChatContainer'", FrameLayout.class);
        target.flScreenVideo = Utils.findRequiredViewAsType(source, R.id.fl_screen_video, "field 'flScreenVideo'", FrameLayout.class);
        target.flOnPlatformVideo = Utils.findRequiredViewAsType(source, R.id.fl_on_platform_video, "field 'flOnPlatformVideo'", FrameLayout.class);
        target.mDiceView = Utils.findRequiredViewAsType(source, R.id.dice_view, "field 'mDiceView'", DiceView.class);
        target.mTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'mTimerView'", TimerView.class);
        target.ivAwardStar = Utils.findRequiredViewAsType(source, R.id.iv_award_star, "field 'ivAwardStar'", ImageView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.layoutHelp = Utils.findRequiredViewAsType(source, R.id.layout_help, "field 'layoutHelp'", HelpView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ClassTitleBar.class);
        // One found view serves twice: it is cast for the activity's field and kept uncast in
        // chatImageView for unbinding.
        view = Utils.findRequiredView(source, R.id.chat_iv, "field 'mChatImageBt' and method 'onChatInputClick'");
        target.mChatImageBt = Utils.castView(view, R.id.chat_iv, "field 'mChatImageBt'", ImageView.class);
        chatImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatInputClick();
            }
        });
        target.mChatMsgCount = Utils.findRequiredViewAsType(source, R.id.chat_message_count_tv, "field 'mChatMsgCount'", TextView.class);
        target.mChatViewContainer = Utils.findRequiredViewAsType(source, R.id.chat_view_container, "field 'mChatViewContainer'", FrameLayout.class);
        target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_webview, "field 'mChatView'", ChatView.class);
        target.mChatInputEt = Utils.findRequiredViewAsType(source, R.id.edit_text_chat, "field 'mChatInputEt'", EditText.class);
        target.mChatTakePhotoBt = Utils.findRequiredViewAsType(source, R.id.input_dialog_take_photo_bt, "field 'mChatTakePhotoBt'", ImageView.class);
        // Bound as a plain View, and no click listener is attached to it in this binding.
        target.mChatSendBt = Utils.findRequiredView(source, R.id.text_btn_send, "field 'mChatSendBt'");
        target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
        target.tvTeacherSmallName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_small_name, "field 'tvTeacherSmallName'", TextView.class);
        target.ivTeacherCamera = Utils.findRequiredViewAsType(source, R.id.iv_teacher_camera, "field 'ivTeacherCamera'", ImageView.class);
        target.ivStudentCamera = Utils.findRequiredViewAsType(source, R.id.iv_student_camera, "field 'ivStudentCamera'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.one2one_full_screen_switch_iv, "field 'mFullScreenSwitchIv' and method 'onFullScreenSwitchClick'");
        // Assigned without a cast, so the field only needs to accept a View.
        target.mFullScreenSwitchIv = view;
        fullScreenSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFullScreenSwitchClick();
            }
        });
        target.mContentRootView = Utils.findRequiredView(source, R.id.content_root, "field 'mContentRootView'");
        // Bound only for its click handler. The activity gets no field for it, so closeView is the
        // only reference held.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the nulling below, while the field is
        // cleared so a second unbind fails at the check.
        One2OneClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to the view tree. Activity code that
        // touches these fields after unbind sees null.
        target.rootLayout = null;
        target.flDocDoodleContainer = null;
        target.flTeacherVideo = null;
        target.ivTeacherPlaceHolder = null;
        target.ivTeacherAudio = null;
        target.tvShareLabel = null;
        target.tvTeacherName = null;
        target.flTeacherContainer = null;
        target.flStudentVideo = null;
        target.ivStudentVideoPlaceHolder = null;
        target.layoutUpvote = null;
        target.tvUpvote = null;
        target.ivAuthorize = null;
        target.ivStudentAudio = null;
        target.tvStudentName = null;
        target.ivAward = null;
        target.flStudentContainer = null;
        target.flChatContainer = null;
        target.flScreenVideo = null;
        target.flOnPlatformVideo = null;
        target.mDiceView = null;
        target.mTimerView = null;
        target.ivAwardStar = null;
        target.drawerLayout = null;
        target.layoutHelp = null;
        target.layoutTitle = null;
        target.mChatImageBt = null;
        target.mChatMsgCount = null;
        target.mChatViewContainer = null;
        target.mChatView = null;
        target.mChatInputEt = null;
        target.mChatTakePhotoBt = null;
        target.mChatSendBt = null;
        target.tvClassTitle = null;
        target.tvTeacherSmallName = null;
        target.ivTeacherCamera = null;
        target.ivStudentCamera = null;
        target.mFullScreenSwitchIv = null;
        target.mContentRootView = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // calling into it after unbind. This is why the four click views were kept.
        rootView.setOnClickListener(null);
        rootView = null;
        chatImageView.setOnClickListener(null);
        chatImageView = null;
        fullScreenSwitchView.setOnClickListener(null);
        fullScreenSwitchView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
