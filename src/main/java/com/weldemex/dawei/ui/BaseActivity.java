/*
 * Base screen that takes its layout from getLayoutId and then calls setup, so subclasses do their
 * own setup after the content view exists. It hides the soft keyboard when a touch lands outside
 * the focused text field and when the screen finishes. It copies the request code into intents
 * started for a result and cancels OkHttp requests tagged with the activity on destroy. It stores
 * a "currentTime" value in shared preferences in both onPause and finish, and toggles a foreground
 * flag in the lifecycle callbacks.
 */
package com.weldemex.dawei.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Package-private and not assigned in this class; onPause saves it under "currentTime".
     */
    long sRecLen;

    /**
     * finish stores this under the same key onPause uses, so whichever call runs last decides the
     * saved value.
     */
    private long curTime = 0l;

    private boolean isPause = false;

    private boolean isForegroud = false;

    protected LinearLayoutManager mLayoutManager;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses supply the layout, and setup runs after setContentView, so views looked up in
        // setup already exist.
        setContentView(getLayoutId());
        setup(savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Copies the request code into the "request_code" extra unless the intent already carries
        // one, so the started screen can read it; -1 means no result is wanted and is skipped.
        if (requestCode != -1) {
            if (intent.getIntExtra("request_code", -1) == -1) {
                intent.putExtra("request_code", requestCode);
            }
        }

        super.startActivityForResult(intent, requestCode);
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    protected abstract int getLayoutId();

    protected void setup(Bundle savedInstanceState) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForegroud = true;
        SpUtils.setString(getApplicationContext(), "currentTime", sRecLen + "");
        if (!isPause) {
            isPause = true;
        }
    }


    @Override
    public void finish() {
        SpUtils.setString(getApplicationContext(), "currentTime", curTime + "");
        hideSoftKeyboard();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Requests sent with this activity as their tag are cancelled before the screen is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        isForegroud = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForegroud = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked, and the event is still passed on, so the
        // tap also reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(getCurrentFocus(), event)) {
                hideSoftKeyboard();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 输入框以外的点击隐藏软键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText is tested; any other focused view, or none, leaves the keyboard
        // as it is.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The strict comparisons make a tap exactly on the field's border count as outside,
            // which hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /*
        隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Nothing happens when no view has focus, since the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForegroud = true;
    }

}
