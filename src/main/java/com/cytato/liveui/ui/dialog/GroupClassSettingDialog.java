/*
 * Full-screen settings panel for a group class, with toggles for other participants' audio and for
 * the user's own camera and microphone, a help entry and an optional camera-switch row. Callers
 * configure it through the chainable setters before showing it. onCreateView applies help and
 * camera-switch visibility, and onResume, while the dialog is showing, re-checks camera and
 * microphone permission and pushes the resulting states to the icons and the callback. Each click
 * handler flips or forces a state field, mirrors it in the icon's selected state and reports it
 * through Callback. A missing permission turns the matching toggle off and asks the callback to
 * obtain it.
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
import android.widget.LinearLayout;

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

public class GroupClassSettingDialog extends BaseDialogFragment {
    public static final String TAG = GroupClassSettingDialog.class.getSimpleName();

    @BindView(R2.id.liveui_group_class_setting_iv_other_audio)
    ImageView mIvOtherAudio;

    @BindView(R2.id.liveui_group_class_setting_iv_my_video)
    ImageView mIvMyVideo;

    @BindView(R2.id.liveui_group_class_setting_iv_my_audio)
    ImageView mIvMyAudio;

    @BindView(R2.id.liveui_group_class_setting_iv_help)
    LinearLayout mLLHelp;

    @BindView(R2.id.ll_camera_switch)
    View cameraLayout;

    /**
     * Set only by the private constructor. An instance made through the public no-argument
     * constructor, as the framework does when it recreates fragments, has a null callback and
     * hidden help, so every callback call is null-checked.
     */
    private Callback callback;
    private View rootView;

    private boolean isShowHelp;


    /**
     * Toggle states, shown as each icon's selected state. They start on and are lowered by the
     * permission checks in onResume or by the can-click setters.
     */
    private boolean isOtherAudio = true;
    private boolean isCameraOpen = true;
    private boolean isAudioOpen = true;
    /**
     * Refreshed only in setCameraUI and setAudioUI. Until the first onResume they stay true, so a
     * click before then is treated as permitted.
     */
    private boolean isCameraPermissionOpen = true;
    private boolean isAudioPermissionOpen = true;
    /**
     * When false, a click on my video or my audio only shows a toast and changes nothing.
     */
    private boolean isCanClickCamera = true;
    private boolean isCanClickAudio = true;
    private boolean showCameraSwitch = false;

    public GroupClassSettingDialog() {

    }


    private GroupClassSettingDialog(boolean isShowHelp, Callback callback) {
        this.callback = callback;
        this.isShowHelp = isShowHelp;

    }

    public static GroupClassSettingDialog newInstance(boolean isShowHelp, Callback callback) {
        return new GroupClassSettingDialog(isShowHelp, callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.RIGHT;
        // Both dimensions match the parent, so the window fills the screen. Gravity RIGHT takes
        // effect only if the window ends up narrower than that.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.liveui_dialog_group_class_setting_layout, parent, false);
        ButterKnife.bind(this, rootView);
        // Visibility is read from the flags only here. Calling showCameraSwitch or changing help
        // after the view exists does not update what is shown.
        mLLHelp.setVisibility(isShowHelp ? View.VISIBLE : View.GONE);
        cameraLayout.setVisibility(showCameraSwitch ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.liveui_DialogFullScreen);
    }

    public GroupClassSettingDialog setOtherAudio(boolean otherAudio) {
        isOtherAudio = otherAudio;
        return this;
    }

    public GroupClassSettingDialog setMyCamera(boolean myCamera) {
        isCameraOpen = myCamera;
        return this;
    }

    public GroupClassSettingDialog setMyAudio(boolean myAudio) {
        isAudioOpen = myAudio;
        return this;
    }

    /**
     * 初始化我的视频可以点击
     *
     * @param isCanClickCamera true 可以操作  false  不可以操作
     */
    public GroupClassSettingDialog initMyVideoCanClick(boolean isCanClickCamera) {
        // Disabling also forces the camera off; enabling leaves isCameraOpen unchanged. Call order
        // matters: a later setMyCamera(true) overrides the forced off.
        this.isCanClickCamera = isCanClickCamera;
        if (!this.isCanClickCamera) {
            isCameraOpen = false;
        }
        return this;
    }

    /**
     * 初始化我的音频可以点击
     *
     * @param isCanClickAudio true 可以操作  false  不可以操作
     */
    public GroupClassSettingDialog initMyAudioCanClick(boolean isCanClickAudio) {
        // Same rule as initMyVideoCanClick: disabling forces the microphone off, and a later
        // setMyAudio(true) overrides that.
        this.isCanClickAudio = isCanClickAudio;
        if (!this.isCanClickAudio) {
            isAudioOpen = false;
        }
        return this;
    }

    /**
     * 是否展示摄像头切换
     */
    public GroupClassSettingDialog showCameraSwitch(boolean show) {
        this.showCameraSwitch = show;
        return this;
    }

    /**
     * The click listener makes the panel consume taps on it, so they do not reach an enclosing
     * clickable view such as the whole-area one, whose handler dismisses the dialog.
     */
    @OnClick(R2.id.liveui_group_class_setting_ll_right)
    public void onRlRightClicked() {
        //拦截点击事件
    }

    @OnClick(R2.id.liveui_group_class_setting_rl_whole)
    public void onRlWholeClicked() {
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.liveui_group_class_setting_iv_other_audio)
    public void onOtherAudioClick() {
        isOtherAudio = !isOtherAudio;
        mIvOtherAudio.setSelected(isOtherAudio);
        if (null != callback) {
            callback.isOtherAudio(this, isOtherAudio);
        }
    }

    @OnClick(R2.id.liveui_group_class_setting_iv_my_video)
    public void onMyVideoClick() {
        // There are three outcomes. If clicks are not allowed, a toast is shown. If allowed with
        // permission, the camera toggles. If allowed without permission, the camera is forced off,
        // this is reported, cameraPermissionOpen is called and the dialog closes. Example:
        // can-click true, permission false, open true gives isCameraOpen(false), then
        // cameraPermissionOpen, then dismissal.
        if (isCanClickCamera) {
            if (isCameraPermissionOpen) {
                isCameraOpen = !isCameraOpen;
                mIvMyVideo.setSelected(isCameraOpen);
                if (null != callback) {
                    callback.isCameraOpen(this, isCameraOpen);
                }
            } else {
                isCameraOpen = false;
                mIvMyVideo.setSelected(isCameraOpen);
                if (null != callback) {
                    callback.isCameraOpen(this, isCameraOpen);
                    callback.cameraPermissionOpen(this);
                }
                dismissAllowingStateLoss();
            }
        } else {
            ToastUtils.show(getContext(), "老师已关闭摄像头");
        }
    }

    @OnClick(R2.id.liveui_group_class_setting_iv_my_audio)
    public void onMyAudioClick() {
        // Same three-way logic as onMyVideoClick, using the microphone flags and
        // audioPermissionOpen.
        if (isCanClickAudio) {
            if (isAudioPermissionOpen) {
                isAudioOpen = !isAudioOpen;
                mIvMyAudio.setSelected(isAudioOpen);
                if (null != callback) {
                    callback.isAudioOpen(this, isAudioOpen);
                }
            } else {
                isAudioOpen = false;
                mIvMyAudio.setSelected(isAudioOpen);
                if (null != callback) {
                    callback.isAudioOpen(this, isAudioOpen);
                    callback.audioPermissionOpen(this);
                }
                dismissAllowingStateLoss();
            }
        } else {
            ToastUtils.show(getContext(), "老师已禁麦");
        }
    }


    @OnClick(R2.id.liveui_group_class_setting_iv_help)
    public void onHelpClicked() {
        if (null != callback) {
            callback.onHelp(this);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded so the refresh runs only while the dialog is shown. Each refresh reports its
        // state, so the callback hears all three states on every such resume, not only on clicks.
        if (getDialog().isShowing()) {
            setCameraUI();
            setAudioUI();
            setOtherAudioUI();
        }
    }

    public void setCameraUI() {
        // Without camera permission the camera is forced off, and it stays off after permission is
        // later granted until the user toggles it again. With permission, the stored state is only
        // redisplayed.
        if (PermissionUtils.checkCameraPermission(getContext())) {
            isCameraPermissionOpen = true;
            mIvMyVideo.setSelected(isCameraOpen);
        } else {
            isCameraPermissionOpen = false;
            isCameraOpen = false;
            mIvMyVideo.setSelected(isCameraOpen);
        }
        if (null != callback) {
            callback.isCameraOpen(this, isCameraOpen);
        }
    }


    public void setAudioUI() {
        // Mirrors setCameraUI for the microphone: no permission forces isAudioOpen off, then the
        // state is reported.
        if (PermissionUtils.checkAudioPermission(getContext())) {
            isAudioPermissionOpen = true;
            mIvMyAudio.setSelected(isAudioOpen);
        } else {
            isAudioPermissionOpen = false;
            isAudioOpen = false;
            mIvMyAudio.setSelected(isAudioOpen);
        }
        if (null != callback) {
            callback.isAudioOpen(this, isAudioOpen);
        }
    }

    public void setOtherAudioUI() {
        mIvOtherAudio.setSelected(isOtherAudio);
        if (null != callback) {
            callback.isOtherAudio(this, isOtherAudio);
        }
    }


    /**
     * 设置我的视频可以点击
     *
     * @param isCanClickCamera true 可以操作  false  不可以操作
     */
    public void setMyVideoCanClick(boolean isCanClickCamera) {
        // Unlike initMyVideoCanClick, this also sets the open state to match, so enabling turns
        // the camera on. It writes to mIvMyVideo directly, so it may be called only after
        // onCreateView, and it does not notify the callback.
        this.isCanClickCamera = isCanClickCamera;
        isCameraOpen = this.isCanClickCamera;
        mIvMyVideo.setSelected(isCameraOpen);
    }

    /**
     * 设置我的音频可以点击
     *
     * @param isCanClickAudio true 可以操作  false  不可以操作
     */
    public void setMyAudioCanClick(boolean isCanClickAudio) {
        // Audio counterpart of setMyVideoCanClick, with the same rule that the view must already
        // be bound. No callback is made.
        this.isCanClickAudio = isCanClickAudio;
        isAudioOpen = this.isCanClickAudio;
        mIvMyAudio.setSelected(isAudioOpen);
    }

    /**
     * Each method receives the reporting dialog. isCameraOpen, isAudioOpen and isOtherAudio are
     * also called from onResume, so a receiver can get the same value several times in a row.
     */
    public interface Callback {

        void isOtherAudio(DialogFragment dialogFragment, boolean isOpenAudio);

        void isCameraOpen(DialogFragment dialogFragment, boolean isAudio);

        void isAudioOpen(DialogFragment dialogFragment, boolean isAudio);

        void onHelp(DialogFragment dialogFragment);

        void cameraPermissionOpen(DialogFragment dialogFragment);

        void audioPermissionOpen(DialogFragment dialogFragment);

    }


}
