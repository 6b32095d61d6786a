/*
 * Shows a small, centered help popup with close, refresh and help actions. In onCreateDialog the
 * title is removed, in onCreateView the window background becomes transparent, and in onStart the
 * window shrinks to its content. Close only dismisses. Refresh reports to the callback and leaves
 * the popup open. Help reports and then dismisses, tolerating a saved state.
 */
package com.cytato.liveui.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.BaseDialogFragment;

public class OtherClassHelpDialog extends BaseDialogFragment {
	public static final String TAG = OtherClassHelpDialog.class.getSimpleName();

	private View rootView;
	private final Callback callback;

	/**
	 * The callback is passed through the constructor, so a fragment recreated by the system has
	 * none, and the handlers below then skip it.
	 */
	public static OtherClassHelpDialog newInstance(Callback callback) {
		return new OtherClassHelpDialog(callback);
	}

	public OtherClassHelpDialog() {
		this(null);
	}

	private OtherClassHelpDialog(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Applied on each start, once the dialog's window exists, so the popup is only as large as
		// its layout.
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height= WindowManager.LayoutParams.WRAP_CONTENT;;
		window.setAttributes(layoutParams);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.liveui_dialog_other_help_layout, container, false);
		ButterKnife.bind(this,rootView);

		// This works here because the dialog is created before onCreateView; the transparent
		// background lets only the layout's own shape show.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return rootView;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Removing the title has to happen before any content is set on the window, which is why
		// it is done as soon as the dialog is created.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@OnClick(R2.id.iv_close)
	public void onIvCloseClicked() {
		dismiss();
	}

	@OnClick(R2.id.tv_btn_freshen)
	public void onTvBtnFreshenClicked() {
		// The popup stays open after a refresh, so the user can retry or choose help.
		if (callback != null) {
			callback.onFreshen(this);
		}
	}

	@OnClick(R2.id.tv_btn_help)
	public void onTvBtnHelpClicked() {
		if (callback != null) {
			callback.onHelp(this);
		}
		// The popup closes even without a callback, and dismissAllowingStateLoss avoids an
		// exception if state was already saved.
		dismissAllowingStateLoss();
	}

	public interface Callback{
		void onFreshen(DialogFragment dialog);

		void onHelp(DialogFragment dialog);
	}

}
