/*
 * Base activity that builds every screen in a fixed order: untitled window, layout, view binding,
 * permission helper, initData, then setViewsValue. It tracks two lifecycle flags. isActivityPause
 * suppresses toasts and the loading dialog, and isStateSaved defers fragment pops until
 * onPostResume. It also holds a single reusable settings-prompt dialog and a loading dialog, and
 * replaces fragments onto the back stack.
 */
package com.cytato.liveui.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.ui.ViewUtil;
import com.cytato.liveui.R;
import com.cytato.liveui.interfaces.IInitialize;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 基类（所有的页面都需继承）
 */
public abstract class BaseActivity extends AppCompatActivity implements IInitialize {

    /**
     * Computed from the runtime class, so each subclass gets its own name, e.g. "MainActivity".
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * True from onStop until the next onStart; toasts and the loading dialog are skipped while it
     * is set.
     */
    protected boolean isActivityPause;
    /**
     * Set in onSaveInstanceState and cleared in onPostResume; while true, popping the back stack
     * would throw, so pops are queued instead.
     */
    protected boolean isStateSaved;
    protected Unbinder unbinder;
    /**
     * 权限管理器
     */
    protected RxPermissions mRxPermissions;
    public static final int SETTINGS_REQ_CODE = 10001;

    private AlertDialog mAlertDialog;
    private Dialog dialog;
    private List<Runnable> penddingOperations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding needs the inflated layout, so it comes after setContentView and before initData
        // touches views.
        unbinder = ButterKnife.bind(this);
        mRxPermissions = new RxPermissions(BaseActivity.this);
        initData(savedInstanceState);
        setViewsValue();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        isStateSaved = false;
        // onPostResume is the point where fragment state may be changed again, so queued pops run
        // here.
        if (penddingOperations != null && !penddingOperations.isEmpty()) {
            for (Runnable runnable : penddingOperations) {
                runnable.run();
            }
            // 待执行操作只执行一次
            penddingOperations.clear();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityPause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, isGranted returns false because the helper is gone.
        if (mRxPermissions != null) {
            mRxPermissions = null;
        }
        if (mAlertDialog != null) {
            // Dismissing a showing dialog avoids leaking its window when the activity is destroyed
            // without finishing.
            if (!isFinishing() && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
        mAlertDialog = null;
    }

    public boolean isGranted(String permission) {
        if (mRxPermissions != null) {
            return mRxPermissions.isGranted(permission);
        }
        return false;
    }

    public void checkDeniedPermissionsNeverAskAgain(String message) {
        if (isFinishing()) {
            return;
        }
        // One dialog is built lazily and reused; later calls only swap the message, so repeated
        // denials never stack dialogs.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.liveui_setting, (dialog, which) -> startAppSettings())
                    .setNegativeButton(R.string.liveui_cancel, null).create();
        }
        mAlertDialog.setMessage(message);
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    protected void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // The result returns through onActivityResult with SETTINGS_REQ_CODE, letting a subclass
        // recheck permissions.
        startActivityForResult(intent, SETTINGS_REQ_CODE);
    }

    protected void showView(View view) {
        ViewUtil.showView(view);
    }

    protected void hideView(View view) {
        ViewUtil.hideView(view);
    }

    protected void goneView(View view) {
        ViewUtil.goneView(view);
    }

    /**
     * 页面跳转(无参)
     *
     * @param clz
     */
    protected void startActivity(Class<? extends android.app.Activity> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    /**
     * 页面跳转(有参)
     *
     * @param clz
     */
    protected void startActivityForResult(Class<? extends android.app.Activity> clz, int requestCode) {
        Intent intent = new Intent(this, clz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 启动服务
     *
     * @param clz
     */
    protected void startService(Class<? extends android.app.Service> clz) {
        Intent intent = new Intent(this, clz);
        startService(intent);
    }

    /**
     * 土丝提示
     *
     * @param text
     */
    protected void showToast(String text) {
        if (!isActivityPause) {
            ToastUtils.show(this, text);
        }
    }

    protected void showLoadingDialog(String text) {
        if (!isActivityPause) {
            // The dialog and its text are set only on first creation; a later call with different
            // text shows the original text again.
            if (dialog == null) {
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.liveui_dialog_text_tip);
                // A ColorDrawable of 0 is fully transparent, leaving only the layout's own
                // background visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                TextView tvTitle = dialog.findViewById(R.id.tv_title);
                if (!TextUtils.isEmpty(text)) {
                    tvTitle.setText(text);
                }
            }
            dialog.show();
        }


    }

    protected void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * 土丝提示
     *
     * @param resId
     */
    public void showToast(int resId) {
        if (!isActivityPause) {
            ToastUtils.show(this, resId);
        }
    }

    /**
     * 隐藏吐丝提示
     */
    protected void hideToast() {
        ToastUtils.dismiss();
    }

    public boolean isActivityPause() {
        return isActivityPause;
    }

    protected boolean isFullScreen() {
        return true;
    }
    /**
     * 添加一个fragment
     * @param fragment
     */
    protected void addFragment(int contentId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            // The simple class name serves as both tag and back-stack name.
            // commitAllowingStateLoss lets this run even after state is saved. A null fragment
            // leaves the begun transaction uncommitted.
            fragmentTransaction.replace(contentId, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 移除显示的Fragment
     */
    protected void removeFragment() {
        // With two entries it pops back to one; with one entry the base fragment stays, and the
        // activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (isStateSaved) {
                penddingOperations.add(() -> getSupportFragmentManager().popBackStack());
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isStateSaved = true;
    }
}
