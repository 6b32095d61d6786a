/*
 * Builds a full-screen settings dialog with switches for the video/chat window, the camera and the
 * microphone, plus an optional help button. Callers set its flags through the chained setters
 * before it is shown, because init reads them once when the view is created. Each tap flips a
 * local flag, updates the button's selected state and reports the new value through Callback. On
 * each resume the camera and microphone switches are checked again against runtime permissions.
 * Without a permission, a tap asks the callback to get it instead of toggling.
 */
package com.cytato.liveui.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.commonutils.display.ToastUtils;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.BaseDialogFragment;
import com.cytato.liveui.util.PermissionUtils;

public class OtherClassSettingDialog extends BaseDialogFragment {

    public static final String TAG = OtherClassSettingDialog.class.getSimpleName();

    @BindView(R2.id.iv_video_chat_switch_btn) ImageView ivVideoChatSwitchBtn;
    @BindView(R2.id.iv_camera_switch_btn) ImageView ivCameraSwitchBtn;
    @BindView(R2.id.iv_audio_switch_btn) ImageView ivAudioSwitchBtn;
    @BindView(R2.id.tv_window_name) TextView tvWindowName;
    @BindView(R2.id.ll_audio_switch) View audioLayout;
    @BindView(R2.id.ll_camera_switch) View cameraLayout;
    @BindView(R2.id.tv_question_btn) TextView mTvHelp;
    private View rootView;

    /**
     * These switch states start as on, and callers override them with the setters. Each tap flips
     * one of them, and the callback receives the new value.
     */
    private boolean isVideoChatOpen = true;
    private boolean isCameraOpen = true;
    private boolean isAudioOpen = true;

    /**
     * These layout flags are read only in init, so they take effect only when set before the view
     * is created.
     */
    private boolean showAudioSwitch = true;
    private boolean showCameraSwitch = false;
    /**
     * setCameraUI and setAudioUI set these flags on resume. A false value makes a tap ask the
     * callback for the permission instead of toggling.
     */
    private boolean isCameraPermissionOpen = true;
    private boolean isAudioPermissionOpen = true;
    private boolean isSmall = true;
    private boolean isBigClass = true;

    private Callback callback;

    /**
     * Like the other setters, this one stores the value and returns this so calls can be chained
     * after newInstance. It does not refresh a button that already exists.
     */
    public OtherClassSettingDialog setVideoChatOpen(boolean videoChatOpen) {
        isVideoChatOpen = videoChatOpen;
        return this;
    }

    /**
     * The no-argument constructor leaves callback null, which is also how a fragment rebuilt by
     * the system starts. Every handler therefore checks callback before using it.
     */
    public OtherClassSettingDialog() {

    }

    public OtherClassSettingDialog(Callback callBack) {
        this.callback = callBack;

    }

    public static OtherClassSettingDialog newInstance(OtherClassSettingDialog.Callback callback) {
        return new OtherClassSettingDialog(callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is stretched over the whole screen and anchored to the right. This is done in
        // onStart, once the dialog and its window exist.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Nullable @Override public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.liveui_dialog_other_setting_layout, container, false);
        // Binding fills the annotated view fields and must come before init, which writes to them.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-less full-screen style is set in onCreate so that it is in place before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.liveui_DialogFullScreen);
    }

    private void init() {
        // Only the video/chat switch gets its state here. The camera and microphone buttons are
        // set by setCameraUI and setAudioUI in onResume.
        ivVideoChatSwitchBtn.setSelected(isVideoChatOpen);
        // isSmall picks one of two fixed labels for the window switch.
        if (isSmall) tvWindowName.setText("顶部视频窗口    ");
        else tvWindowName.setText("视频和聊天窗口");
        // GONE rather than INVISIBLE, so a hidden row takes no space in the layout.
        audioLayout.setVisibility(showAudioSwitch ? View.VISIBLE : View.GONE);
        cameraLayout.setVisibility(showCameraSwitch ? View.VISIBLE : View.GONE);
        mTvHelp.setVisibility(isBigClass ? View.VISIBLE : View.GONE);
    }

    public OtherClassSettingDialog setSmall(boolean small) {
        isSmall = small;
        return this;
    }

    public OtherClassSettingDialog setCameraOpen(boolean cameraOpen) {
        isCameraOpen = cameraOpen;
        return this;
    }

    public OtherClassSettingDialog setAudioOpen(boolean audioOpen) {
        isAudioOpen = audioOpen;
        return this;
    }

    public OtherClassSettingDialog setIsBigClass(boolean bigClass) {
        isBigClass = bigClass;
        return this;
    }

    public OtherClassSettingDialog showCameraSwitch(boolean showCameraSwitch) {
        this.showCameraSwitch = showCameraSwitch;
        return this;
    }

    public OtherClassSettingDialog showAudioSwitch(boolean showAudioSwitch) {
        this.showAudioSwitch = showAudioSwitch;
        return this;
    }

    /**
     * The handler does nothing, but attaching a click listener makes this view clickable. Taps on
     * it are handled here instead of passing on to the views around it.
     */
    @OnClick(R2.id.rl_right)
    public void onRlRightClicked() {
    }

    @OnClick(R2.id.rl_whole)
    public void onRlWholeClicked() {
        dismiss();
    }

    @OnClick(R2.id.iv_video_chat_switch_btn)
    public void onIvVideoChatSwitchBtnClicked() {
        // The flag is flipped before the button and the callback are updated, so both see the new
        // value.
        isVideoChatOpen = !isVideoChatOpen;
        ivVideoChatSwitchBtn.setSelected(isVideoChatOpen);
        if (callback != null) callback.isVideoChatOpen(this, isVideoChatOpen);
    }

    @OnClick(R2.id.iv_camera_switch_btn)
    public void onIvCameraSwitchBtnClicked() {
        // With the permission granted, the tap toggles. Otherwise the flag stays unchanged and the
        // callback is asked to obtain the camera permission.
        if (isCameraPermissionOpen) {
            try {
                // If the toggle or the callback throws, the catch forces the flag and button to
                // on, not to the value from before the tap. For example, with isCameraOpen true, a
                // tap sets it to false and reports false; if that report throws, the state ends as
                // true again.
                isCameraOpen = !isCameraOpen;
                ivCameraSwitchBtn.setSelected(isCameraOpen);
                if (callback != null) callback.isCameraOpen(this, isCameraOpen);
            } catch (Exception e) {
                isCameraOpen = true;
                ivCameraSwitchBtn.setSelected(isCameraOpen);
            }
        } else {
            if (callback != null) callback.cameraPermissionOpen(this);
        }
    }

    @OnClick(R2.id.iv_audio_switch_btn)
    public void onIvAudioSwitchBtnClicked() {
        if (isAudioPermissionOpen) {
            try {
                // Only switching the microphone on can be blocked. With isAudioOpen false and
                // isTeacherCloseMyAudio returning true, a toast is shown and nothing changes.
                // Switching it off never consults the teacher check.
                if (!isAudioOpen && callback != null && callback.isTeacherCloseMyAudio()) {
                    ToastUtils.show(getContext(), "麦克风已被老师关闭，暂时无法开启");
                    return;
                }
                isAudioOpen = !isAudioOpen;
                ivAudioSwitchBtn.setSelected(isAudioOpen);
                if (callback != null) callback.isAudioChatOpen(this, isAudioOpen);
            } catch (Exception e) {
                // As with the camera, any exception leaves the microphone flag and button forced
                // to on.
                isAudioOpen = true;
                ivAudioSwitchBtn.setSelected(isAudioOpen);
            }
        } else {
            if (callback != null) callback.audioPermissionOpen(this);
        }
    }

    @OnClick(R2.id.tv_question_btn)
    public void onTvQuestionBtnClicked() {
        // The help dialog gets its own callback: onFreshen is ignored, and onHelp is forwarded to
        // this dialog's callback.
        OtherClassHelpDialog.newInstance(new OtherClassHelpDialog.Callback() {
            @Override public void onFreshen(DialogFragment dialog) {
            }

            @Override public void onHelp(DialogFragment dialog) {
                // Like the other handlers, the callback is only used when it is set.
                if (callback != null) callback.onHelp(OtherClassSettingDialog.this);
                // Only the help dialog closes here; this settings dialog stays open beneath it.
                dialog.dismissAllowingStateLoss();
            }
        }).show(getActivity(), "");
    }

    /**
     * The receiver of every change made in the dialog. Each notifying method gets this dialog, so
     * the receiver can act on it. isTeacherCloseMyAudio is polled only when the microphone is
     * being switched on.
     */
    public interface Callback {
        void isAudioChatOpen(DialogFragment dialog, boolean isOpen);

        void isCameraOpen(DialogFragment dialog, boolean isOpen);

        void isVideoChatOpen(DialogFragment dialog, boolean isOpen);

        void audioPermissionOpen(DialogFragment dialog);

        void cameraPermissionOpen(DialogFragment dialog);

        void onHelp(DialogFragment dialog);

        boolean isTeacherCloseMyAudio();
    }

    @Override public void onResume() {
        super.onResume();
        // The permission state is checked again on every resume, so a grant made while the
        // fragment was paused shows at once. The check is skipped when the dialog is not showing.
        if (getDialog().isShowing()) {
            setAudioUI();
            setCameraUI();
        }
    }

    /**
     * With the permission, the button shows isCameraOpen. Without it, the button is drawn as off
     * while isCameraOpen keeps its value, so the earlier state returns once the permission is
     * granted. This needs the bound views, so it must run after onCreateView.
     */
    public void setCameraUI() {
        if (PermissionUtils.checkCameraPermission(getContext())) {
            isCameraPermissionOpen = true;
            ivCameraSwitchBtn.setSelected(isCameraOpen);
        } else {
            isCameraPermissionOpen = false;
            ivCameraSwitchBtn.setSelected(isCameraPermissionOpen);
        }
    }

    /**
     * This mirrors setCameraUI for the microphone, using isAudioOpen and the audio permission
     * check.
     */
    public void setAudioUI() {
        if (PermissionUtils.checkAudioPermission(getContext())) {
            isAudioPermissionOpen = true;
            ivAudioSwitchBtn.setSelected(isAudioOpen);
        } else {
            isAudioPermissionOpen = false;
            ivAudioSwitchBtn.setSelected(isAudioPermissionOpen);
        }
    }
}
