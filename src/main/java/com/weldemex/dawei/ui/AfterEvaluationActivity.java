/*
 * Collects a post-class review. The screen shows the class name, time and teacher taken from the
 * launching Intent's extras, records three star ratings, and takes an optional text comment capped
 * at 200 characters, then posts them to the server. onCreate builds the views and onResume fills
 * the header from the extras. The save button runs onClick, which requires every rating to be
 * non-zero before goPingjia checks the room id and the network, sends the request and closes the
 * screen on success. The rating listeners write star1, start2 and start3, which the submit path
 * reads.
 */
package com.weldemex.dawei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.dawei.R;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.views.RatingBar;
import com.weldemex.dawei.widget.LoadDialog;
import com.weldemex.dawei.widget.ToastShow;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AfterEvaluationActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mBackView;

    private TextView mTextView;

    /**
     * 用户可输入的字符数
     */
    private int num = 200;

    public Button mCommitView;
    private TextView mTextLimit;
    private EditText mSuggestionInfoView;
    private RatingBar mRatingBarView1;
    private RatingBar mRatingBarView2;
    private RatingBar mRatingBarView3;
    private TextView mClassNameView;
    private TextView mClassTimeView;
    private TextView mTeacherView;

    private String mClassName;
    /**
     * Holds only a default; onResume overwrites it from the "classtime" extra whenever the Intent
     * has extras, and the label is set only when the result is non-empty.
     */
    private String mClassTime = "上课时间：";
    private String mTeacher = "授课老师：";
    /**
     * Classroom id from the "roomid" extra; goPingjia refuses to submit while it is empty.
     */
    private String mRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_evaluation);

        // 白色状态栏配深色文字,页面内容不被状态栏遮住
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the extras here rather than in onCreate refreshes the header each time the
        // screen comes back to the foreground.
        Intent intent = getIntent();
        if (intent!=null && intent.getExtras()!=null) {
            Bundle extras = intent.getExtras();
            mClassName = extras.getString("classname");
            mClassTime = extras.getString("classtime");
            mTeacher = extras.getString("teacher");
            mRoomId = extras.getString("roomid");
        }

        if (!TextUtils.isEmpty(mClassName)) {
            mClassNameView.setText(mClassName);
        }
        if (!TextUtils.isEmpty(mClassTime)) {
            // The extra holds only the value, so the label prefix is added here, e.g. "10:00"
            // becomes "上课时间：10:00".
            mClassTimeView.setText("上课时间："+mClassTime);
        }
        if (!TextUtils.isEmpty(mTeacher)) {
            mTeacherView.setText("授课老师："+mTeacher);
        }

        LogUtils.i("hhhhhhhhhh==="+mClassName+mClassTime+mTeacher+mRoomId);
    }

    private void initView() {
        mTextView = findViewById(R.id.tv_title);
        mBackView = findViewById(R.id.iv_back);
        mSuggestionInfoView = (EditText) findViewById(R.id.id_editor_detail);
        mTextLimit = (TextView) findViewById(R.id.id_editor_detail_font_count);
        mClassNameView = findViewById(R.id.tv_class_name);
        mClassTimeView = findViewById(R.id.tv_class_time);
        mTeacherView = findViewById(R.id.tv_teacher);
        mBackView.setOnClickListener(view -> {
            finish();
        });
        mTextView.setText("课后评价");
        mCommitView= (Button) findViewById(R.id.bt_save);
        mCommitView.setOnClickListener(this);

        mRatingBarView1 = findViewById(R.id.star);
        // The cast drops any fraction, so a rating of 3.5 is stored as 3; 0 means the category has
        // not been rated.
        mRatingBarView1.setOnRatingChangeListener(RatingCount -> {
            star1 = (int) RatingCount;
        });

        mRatingBarView2 = findViewById(R.id.star2);
        mRatingBarView2.setOnRatingChangeListener(RatingCount -> {
            start2 = (int) RatingCount;
        });

        mRatingBarView3 = findViewById(R.id.star3);
        mRatingBarView3.setOnRatingChangeListener(RatingCount -> {
            start3 = (int) RatingCount;
        });

        mSuggestionInfoView.addTextChangedListener(new TextWatcher() {
            private CharSequence changedText;//变化后的文本
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept so that afterTextChanged can compare the full length after the edit against
                // num.
                changedText=s;

            }

            @Override
            public void afterTextChanged(Editable s) {//更新字数提示,超出上限时删除多余字符
                mTextLimit.setText("已输入"+s.length()+"/"+num);
                selectionStart = mSuggestionInfoView.getSelectionStart();
                selectionEnd = mSuggestionInfoView.getSelectionEnd();
                // changedText is the text after the edit, so this runs only once an insertion pushes the
                // length past num (200). For example, typing one character at 200 removes the
                // single character just before the cursor.
                if (changedText.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // Setting the text fires this watcher again, but the trimmed text is no longer
                    // longer than num, so the trimming does not repeat.
                    mSuggestionInfoView.setText(s);
                    mSuggestionInfoView.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Scores from the three rating bars; each stays 0 until the user picks a star, and onClick
     * treats 0 as missing.
     */
    private int star1;
    private int start2;
    private int start3;

    @Override
    public void onClick(View v) {
        // The checks follow the order of the three categories, so only the first missing rating is
        // reported.
        if (v.getId() == R.id.bt_save) {
            if (String.valueOf(star1) == null || String.valueOf(star1).equals("0")) {
                ToastShow.warn(AfterEvaluationActivity.this,"请为老师能力打分");
                return;
            } else if (String.valueOf(start2) == null || String.valueOf(start2).equals("0")) {
                ToastShow.warn(AfterEvaluationActivity.this,"请为课程内容打分");
                return;
            } else if (String.valueOf(start3) == null || String.valueOf(start3).equals("0")) {
                ToastShow.warn(AfterEvaluationActivity.this,"请为直播质量打分");
                return;
            }else {
                goPingjia();
            }

        }
    }

    /**
     * 课后评价
     */
    private void goPingjia() {
        // Checked before the network so that a screen opened without a room id never sends a
        // request.
        if (TextUtils.isEmpty(mRoomId)) {
            ToastShow.warn(AfterEvaluationActivity.this, "课程ID异常");
            return;
        }

        if (NetCheckUtil.checkNet(AfterEvaluationActivity.this)) {
            LoadDialog.showDialog(this, null);
            // 标签数组
            List<bean> labelList = new ArrayList<>();
            labelList.add(new bean("老师能力",""+star1));
            labelList.add(new bean("课程内容",""+start2));
            labelList.add(new bean("直播质量",""+start3));


            // type is fixed at "1"; the comment is trimmed and may be empty, since the text box is
            // not required.
            Map<String, Object> build2_params = new HashMap<>();
            build2_params.put("classRoomId",mRoomId);
            build2_params.put("type","1");
            build2_params.put("comment",mSuggestionInfoView.getText().toString().trim());
            build2_params.put("labelList",labelList);

            Net.build2("https://app.example/online/app/appletCourse/insertReview",
                    build2_params, new NetCallBack<Result<Boolean>>() {
                        @Override
                        public void onResponse(Result<Boolean> result, int id) {
                            // The loading dialog is closed first on both the response and the
                            // error path.
                            LoadDialog.dissDialog();
                            if (result != null) {
                                // Success needs the success flag to be the string "true" and the
                                // data to be true; otherwise the server's message is shown and the
                                // screen stays open for another try.
                                if ("true".equals(result.getSuccess()) && result.getData()) {
                                    ToastShow.success(AfterEvaluationActivity.this, "评价成功");
                                    finish();
                                } else {
                                    ToastShow.err(AfterEvaluationActivity.this, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void myError(Call call, Exception e, int id) {
                            // On a request error only the dialog is closed; no message is shown
                            // and the screen stays open.
                            LoadDialog.dissDialog();
                        }

                    });
        } else {
            ToastShow.err(DaweiApplication.get(),
                    "当前网络不可用，请检查网络后重试");
        }
    }

    /**
     * One rating entry for labelList, holding a category name and its score as text; as a
     * non-static inner class each instance also holds a reference to the activity.
     */
    public class bean{
        private String name;
        private String starLevel;
        public bean(String name, String starLevel) {
            this.name = name;
            this.starLevel = starLevel;
        }
    }
}
