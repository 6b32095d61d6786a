/*
 * Shows a full-screen, right-aligned settings panel for a large class. The panel offers a
 * video-chat switch, a danmaku switch with its settings button, a two-column grid for picking a
 * pull line, and a help entry that opens LargeClassHelpDialog. State arrives through newInstance
 * and the chainable setters, which may run before the view exists. onCreateView then binds the
 * views and calls init to show the two switch states. onViewCreated builds the grid adapter once
 * and applies the line list, the selection and line visibility. Each user action goes out through
 * Callback, passing this dialog. With the no-arg constructor the callback is null, so actions
 * change only local state.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.BaseDialogFragment;
import com.cytato.liveui.ui.dialog.adapter.SettingSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class LargeClassSettingDialog extends BaseDialogFragment {
	public static final String TAG = LargeClassSettingDialog.class.getSimpleName();


	private View rootView;
	/**
	 * Video-chat switch state, true unless newInstance or setOpen says otherwise; it is shown as
	 * the selected state of ivSwitchBtn.
	 */
	private boolean isOpen = true;
	/**
	 * Read only in onViewCreated, so changing it later needs a direct setShowSwitchLine call to
	 * take visible effect.
	 */
	private boolean isShowLine = false;
	private final Callback callback;
	@BindView(R2.id.rv_list)
	RecyclerView rvList;

	@BindView(R2.id.iv_switch_btn)
	ImageView ivSwitchBtn;

	private SettingSelectAdapter selectAdapter;

	/**
	 * The adapter holds this same list instance; setLineList refills it in place rather than
	 * replacing it.
	 */
	private List<RoomLevelConfigInfo.NewPullListBean> mLineList = new ArrayList<>();

	@BindView(R2.id.tv_switch)
	TextView tvSwitch;

	@BindView(R2.id.iv_danmaku_switch)
	ImageView ivDanmakuSwitchBtn;
	@BindView(R2.id.tv_danmaku_setting_btn)
	TextView tvDanmakuSetting;
	private boolean isDanmakuOpen;

	public static LargeClassSettingDialog newInstance(boolean isDanmakuOpen,boolean isOpen, Callback callback) {
		return new LargeClassSettingDialog(isDanmakuOpen,isOpen, callback);
	}

	/**
	 * Used when the fragment is created without newInstance; the callback stays null and the
	 * switches start from their field defaults.
	 */
	public LargeClassSettingDialog() {
		this.callback = null;
	}

	private LargeClassSettingDialog(boolean isDanmakuOpen,boolean isOpen, Callback callback) {
		this.isOpen = isOpen;
		this.callback = callback;
		this.isDanmakuOpen=isDanmakuOpen;
	}

	/**
	 * Initial selection handed to the adapter when it is first created; it is not checked against
	 * the list size here.
	 */
	private int currentPosition;


	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, after the dialog exists, and stretches its window to fill the
		// parent in both directions with right gravity.
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.RIGHT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height= WindowManager.LayoutParams.MATCH_PARENT;;
		window.setAttributes(layoutParams);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.liveui_dialog_big_setting_layout, container, false);
		// Binding must come before init, because init writes to the bound switch and text views.
		ButterKnife.bind(this,rootView);
		init();
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
		rvList.setLayoutManager(gridLayoutManager);
		// Line visibility can be applied only now, since tvSwitch and rvList are bound during
		// onCreateView.
		setShowSwitchLine(isShowLine);
		// The adapter survives a rebuilt view and is reattached below, keeping the data and
		// selection it already has.
		if (selectAdapter == null) {
			selectAdapter = new SettingSelectAdapter();
			selectAdapter.setData(mLineList);
			selectAdapter.setSelectPosition(currentPosition);
			// A pick reports its position and closes the panel only when a callback exists;
			// without one, a tap leaves the dialog open.
			selectAdapter.setOnItemClickListener((info, position) -> {
				if (callback != null) {
					callback.onSwitchLine(LargeClassSettingDialog.this,position);
					dismissAllowingStateLoss();
				}
			});
		}
		rvList.setAdapter(selectAdapter);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.liveui_DialogFullScreen);
	}

	private void init(){
		ivSwitchBtn.setSelected(isOpen);
		if (isDanmakuOpen) {
			ivDanmakuSwitchBtn.setImageResource(R.drawable.liveui_danmaku_open);
			tvDanmakuSetting.setVisibility(View.VISIBLE);
		}else {
			ivDanmakuSwitchBtn.setImageResource(R.drawable.liveui_danmaku_close);
			tvDanmakuSetting.setVisibility(View.GONE);
		}
	}

	@OnClick(R2.id.iv_switch_btn)
	public void onIvSwitchBtnClicked() {
		// One tap flips the state, for example from true to false, updates the view, then reports
		// the new value false.
		isOpen = !isOpen;
		ivSwitchBtn.setSelected(isOpen);
		if (callback != null) {
			callback.isVideoChatOpen(this,isOpen);
		}
	}


	@OnClick(R2.id.iv_danmaku_switch)
	public void onIvDanmakuSwitchBtnClicked() {
		// The danmaku settings button is visible exactly while danmaku is on; each tap swaps icon,
		// visibility and flag together, then reports the new flag.
		if (isDanmakuOpen) {
			ivDanmakuSwitchBtn.setImageResource(R.drawable.liveui_danmaku_close);
			tvDanmakuSetting.setVisibility(View.GONE);
			isDanmakuOpen=false;
		}else {
			ivDanmakuSwitchBtn.setImageResource(R.drawable.liveui_danmaku_open);
			tvDanmakuSetting.setVisibility(View.VISIBLE);
			isDanmakuOpen=true;
		}
		if (callback != null) {
			callback.onDanmakuStatuseChanged(this,isDanmakuOpen);
		}
	}

	@OnClick(R2.id.tv_question_btn)
	public void onTvQuestionBtnClicked() {

		// The help dialog's events are relayed to this dialog's callback with this settings dialog
		// as the argument. Only onHelp also closes the settings panel; refresh and switch leave it
		// open.
		LargeClassHelpDialog.newInstance(new LargeClassHelpDialog.Callback() {
			@Override
			public void onFreshen(DialogFragment dialog) {
				if(callback != null){
					callback.onFreshen(LargeClassSettingDialog.this);
				}
			}

			@Override
			public void onSwitch(DialogFragment dialog) {
				if(callback != null){
					callback.onHelpSwitch(LargeClassSettingDialog.this);
				}
			}

			@Override
			public void onHelp(DialogFragment dialog) {
				if(callback != null){
					callback.onHelp(LargeClassSettingDialog.this);
				}
				dismissAllowingStateLoss();
			}
		}).show(getActivity(),"");
	}

	@OnClick(R2.id.tv_danmaku_setting_btn)
	public void onDanmakuSettingBtnClicked() {
		if (callback != null) {
			callback.onDanmakuSettingClicked(this);
		}
	}

	/**
	 * The bound listener makes this area clickable, and taps on it do nothing here.
	 */
	@OnClick(R2.id.rl_right)
	public void onRlRightClicked() {
	}
	@OnClick(R2.id.rl_whole)
	public void onRlWholeClicked() {
		dismiss();
	}


	/**
	 * Updates only the field; the switch view reflects it at the next init.
	 */
	public void setOpen(boolean isOpen){
		this.isOpen = isOpen;
	}

	public LargeClassSettingDialog setLineList(List<RoomLevelConfigInfo.NewPullListBean> mLineList) {
		// A null or empty list is ignored and the previous lines stay. For example, after three
		// lines are set, setLineList with an empty list still leaves three.
		if (mLineList != null && mLineList.size() > 0) {
			this.mLineList.clear();
			this.mLineList.addAll(mLineList);
			if (selectAdapter != null) {
				selectAdapter.setData(this.mLineList);
			}
		}
		return this;
	}

	/**
	 * Before the view exists, the value is only stored and is applied when onViewCreated creates
	 * the adapter.
	 */
	public LargeClassSettingDialog setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
		if (selectAdapter != null) {
			selectAdapter.setSelectPosition(currentPosition);
		}
		return this;
	}

	public LargeClassSettingDialog setShowLine(boolean isShowLine) {
		this.isShowLine = isShowLine;
		return this;
	}

	/**
	 * Touches bound views, so it works only between onCreateView and unbinding.
	 */
	public void setShowSwitchLine(boolean isShow){
		if(isShow){
			tvSwitch.setVisibility(View.VISIBLE);
			rvList.setVisibility(View.VISIBLE);
		}else {
			tvSwitch.setVisibility(View.GONE);
			rvList.setVisibility(View.GONE);
		}
	}



	/**
	 * Every method receives the settings dialog itself, including events relayed from the help
	 * dialog.
	 */
	public interface Callback{
		void onFreshen(DialogFragment dialog);

		void onHelpSwitch(DialogFragment dialog);

		void onHelp(DialogFragment dialog);

		void isVideoChatOpen(DialogFragment dialog,boolean isOpen);

		void onDanmakuStatuseChanged(DialogFragment dialog,boolean isOpen);

		void onDanmakuSettingClicked(DialogFragment dialog);

		void onSwitchLine(DialogFragment dialog, int position);
	}

}
