/*
 * Shows one recorded course: a header with an image and a name, an HTML introduction tab, and a
 * topic list tab, switched by a radio group. onCreate wires the views, requests the course detail
 * and the topic list, and then checks the list tab so the change listener applies its styling.
 * Tapping a video topic does one of three things, depending on its unlock status: it opens
 * PlayActivity, it asks the server to unlock the topic and then offers to play it, or it shows a
 * locked notice. Watch-progress events that arrive through EventBus are posted to the server. Both
 * that path and unlocking reload the topic list without the loading dialog, so the statuses stay
 * current. Each of the four dialogs is kept in a field that stays set while it is open, which
 * blocks a second copy.
 */
package com.weldemex.dawei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.CourseListAdapter;
import com.weldemex.dawei.bean.CourseDetailBean;
import com.weldemex.dawei.bean.TopicBean;
import com.weldemex.dawei.bean.VideoUnlockEvent;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.ScreenUtil;
import com.weldemex.dawei.widget.LoadDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCourseActivity extends AppCompatActivity {

    private RadioGroup mCouseGroupView;
    private RadioButton mCouseJieshaoView, mCouseListView;
    private ImageView mBackView, mExllentImageView;
    private TextView mTitileView, mTextView;
    private WebView mRemarkView;
    private RecyclerView mRecyclerView;
    private View v_line1, v_line2;
    private CourseListAdapter mCourseListAdapter;
    /**
     * Holds the latest list from showAllTopic. The click handler indexes it by adapter position,
     * so it must be the same list handed to the adapter's setData.
     */
    private List<TopicBean> mTopicList;
    /**
     * Both are replaced by the intent extras courseid and imageurl. The id goes into every
     * request, and the header image is loaded from the image URL, not from the detail response.
     */
    private String mCourseId = "", mImageUrl = "";
    /**
     * While one of these fields is non-null, its show method returns at once. The field is reset
     * only when that dialog is dismissed.
     */
    private AlertDialog unlockCourseExplainDialog;
    private AlertDialog notUnlockCourseExplainDialog;
    private AlertDialog completeCreationDialog;
    private AlertDialog unlockContentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_course);
        // Paired with the unregister call in onDestroy. The activity gets VideoUnlockEvent posts
        // only between the two calls.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            mCourseId = getIntent().getStringExtra("courseid");
            mImageUrl = getIntent().getStringExtra("imageurl");
        }
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mTextView = findViewById(R.id.tv_title);
        mBackView = findViewById(R.id.iv_back);
        mBackView.setOnClickListener(v -> finish());
        mTextView.setText("录播课程");
        mCouseGroupView = findViewById(R.id.gr_study);

        mCouseGroupView = findViewById(R.id.gr_study);
        mCouseJieshaoView = findViewById(R.id.rb_nowclass);
        mCouseListView = findViewById(R.id.rb_startclass);
        v_line1 = findViewById(R.id.v_line1);
        v_line2 = findViewById(R.id.v_line2);

        mExllentImageView = findViewById(R.id.iv_image);
        mTitileView = findViewById(R.id.tv_name);
        mRemarkView = findViewById(R.id.tv_remark);
        mRemarkView.getSettings().setDefaultTextEncodingName("utf-8");
        // The listener must be attached before setChecked runs at the end of onCreate, or the
        // first tab styling would never be applied.
        setOnChangeListener();

        mRecyclerView = findViewById(R.id.rv_more);
        findViewById(R.id.iv_ts).setOnClickListener(v -> unlockCourseExplainDialog());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data. getCourseAllTopicData fills it once the response
        // arrives.
        mCourseListAdapter = new CourseListAdapter(VideoCourseActivity.this, null, false);
        mRecyclerView.setAdapter(mCourseListAdapter);
        mCourseListAdapter.setRecyclerItemClickListener(position -> {
            // Taps that arrive before the first list response, or after an empty one, are ignored.
            if (mTopicList == null || mTopicList.size() <= 0) {
                return;
            }
            TopicBean topic = mTopicList.get(position);
            // Only topics of type 2 react to a tap. Every other type falls through and does
            // nothing.
            if (topic.getType() == 2) {//视频
                int unlockStatus = topic.getUnlockStatus();
                if (unlockStatus == 0) {//直接播放
                    Intent intent = new Intent(this, PlayActivity.class);
                    intent.putExtra("url", topic.getTopicUrl());
                    intent.putExtra("topicId", topic.getTopicId());
                    // The next topic's id is passed along, or an empty string for the last item.
                    // For example, with three topics, position 0 sends the id of item 1, while
                    // position 2 sends "".
                    if (position == (mTopicList.size() - 1))
                        intent.putExtra("shimoichidoId", "");
                    else
                        intent.putExtra("shimoichidoId", mTopicList.get(position + 1).getTopicId());
                    startActivity(intent);
                } else if (unlockStatus == 1) {//先解锁再播放
                    // Uses the same next-id rule as the direct-play branch, so PlayActivity
                    // receives the same extras either way.
                    if (position == (mTopicList.size() - 1))
                        videoUnlock(topic.getTopicId(), topic.getTopicUrl(), "");
                    else
                        videoUnlock(topic.getTopicId(), topic.getTopicUrl(), mTopicList.get(position + 1).getTopicId());
                } else if (unlockStatus == 2) {//未解锁，直接给提示
                    notUnlockCourseExplainDialog();
                }
            }

        });
        // The detail request and the list request run independently, and only the list request
        // shows the loading dialog.
        getCourseDetailData();
        getCourseAllTopicData(true);
        // Checking this button fires the group listener, which calls hideLine(2) and shows the
        // list instead of the introduction.
        mCouseListView.setChecked(true);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the dialog and the list refresh
     * that follow can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoUnlockEvent(VideoUnlockEvent event) {
        if (event == null) {
            return;
        }
        updateWatchTime(event);
    }

    //更新视频播放时间
    public void updateWatchTime(VideoUnlockEvent event) {
        if (event == null) {
            return;
        }
        // Events with a total time of zero are dropped before any request is sent.
        if (event.getTotalTime() == 0) {
            return;
        }
        // Sends the cumulative time, the total time, the next topic id and the progress value for
        // the watched topic.
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", event.getTopicId());
        map.put("cumulativeTime", event.getNewTime());
        map.put("totalTime", event.getTotalTime());
        map.put("nxTopicId", event.getNxTopicId());
        map.put("playProgress", event.getProgressBar());
        Net.build2("https://student.school.example/online/adviser/dwsalecourse/updateWatchTimes", map, new NetCallBack<Result<Boolean>>() {
            @Override
            public void onResponse(Result<Boolean> response, int id) {
                if (response == null || response.getData() == null) {
                    return;
                }
                // A true result shows the completion dialog. Whether the result is true or false,
                // the list is then reloaded quietly.
                if (response.getData()) {//视频播放完成
                    //课程创作完成弹框
                    completeCreationDialog();
                }
                // Passing false skips the loading dialog, so the background refresh does not block
                // the screen.
                getCourseAllTopicData(false);
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setOnChangeListener() {
        // The tabs are mutually exclusive: the introduction WebView and the topic RecyclerView are
        // never visible at the same time.
        mCouseGroupView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_nowclass:
                    hideLine(1);
                    mRemarkView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    break;
                case R.id.rb_startclass:
                    hideLine(2);
                    mRemarkView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Nothing to do
                    break;
            }
        });
    }

    private void hideLine(int num) {
        // Both dimension resources go through ScreenUtil.px2dip before setTextSize. The sp_15
        // value is used for the selected tab and the sp_13 value for the other tab.
        float dimensionPixelOffset = ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_15));
        float dimensionPixelOffset1 = ScreenUtil.px2dip(this, getResources().getDimension(R.dimen.sp_13));

        // A value of 1 highlights the introduction tab and a value of 2 highlights the list tab.
        // Any other value leaves the styling unchanged.
        if (num == 1) {
            mCouseJieshaoView.setTextSize(dimensionPixelOffset);
            mCouseJieshaoView.getPaint().setFakeBoldText(true);
            mCouseListView.setTextSize(dimensionPixelOffset1);
            mCouseListView.getPaint().setFakeBoldText(false);
            v_line1.setVisibility(View.VISIBLE);
            v_line2.setVisibility(View.GONE);
        } else if (num == 2) {
            mCouseJieshaoView.setTextSize(dimensionPixelOffset1);
            mCouseJieshaoView.getPaint().setFakeBoldText(false);
            mCouseListView.setTextSize(dimensionPixelOffset);
            mCouseListView.getPaint().setFakeBoldText(true);
            v_line1.setVisibility(View.GONE);
            v_line2.setVisibility(View.VISIBLE);
        }
    }

    //课程详情
    private void getCourseDetailData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mCourseId);
        // The signature is Base64Util.md5 applied to createLinkString of the parameters plus a
        // fixed suffix. It is computed before the signature key is added, so the key is not part
        // of its own input.
        String s = Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER");
        map.put("signature", s);
        Net.build("https://student.school.example/online/adviser/dwsalecourse/showoneInfo", map, new NetCallBack<Result<CourseDetailBean>>() {
            @Override
            public void onResponse(Result<CourseDetailBean> response, int id) {
                // Returns without touching views if the activity was destroyed while the request
                // was in flight. This also keeps Glide from being started on a dead activity.
                if (response == null || response.getData() == null || isDestroyed()) {
                    return;
                }
                RequestOptions options = new RequestOptions();
                // The header image is drawn with rounded corners of radius 30. If the load fails,
                // the bg_videodl image is shown instead.
                options = RequestOptions.bitmapTransform(new RoundedCorners(30));
                Glide.with(VideoCourseActivity.this)
                        .load(mImageUrl)
                        .apply(options)
                        .error(R.mipmap.bg_videodl)
                        .into(mExllentImageView);
                mTitileView.setText(response.getData().getCourseName());
                if (response.getData().getReamrk() != null) {
                    String data = response.getData().getReamrk();
                    // Inserts extra attributes after every image tag opening. For example, "<img
                    // src=a>" becomes "<img height= auto; width=100%  src=a>".
                    data = data.replace("<img", "<img height= auto; width=100% ");//适应手机屏幕进行缩放
                    // The MIME type string carries the charset, and the encoding argument is null.
                    mRemarkView.loadData(data, "text/html; charset=UTF-8", null);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    //课程下所有主题
    private void getCourseAllTopicData(final boolean isShowLoading) {
        // Only the first load shows the dialog, and both callbacks dismiss it under the same flag,
        // so show and dismiss stay balanced.
        if (isShowLoading) {
            LoadDialog.showDialog(VideoCourseActivity.this, null);
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("id", mCourseId);
            map.put("studentId", DataProvider.getStudentId());
            // Signed the same way as the detail request. Here the input also includes the
            // studentId parameter.
            String s = Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER");
            map.put("signature", s);
            Net.build("https://student.school.example/online/adviser/dwsalecourse/showAllTopic", map, new NetCallBack<Result<List<TopicBean>>>() {
                @Override
                public void myError(Call call, Exception e, int id) {
                    if (isShowLoading) {
                        LoadDialog.dissDialog();
                    }
                }

                @Override
                public void onResponse(Result<List<TopicBean>> response, int id) {
                    if (isShowLoading) {
                        LoadDialog.dissDialog();
                    }
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    // The field and the adapter get the same list reference, so tap positions map
                    // straight onto topics.
                    mTopicList = response.getData();
                    mCourseListAdapter.setData(response.getData());
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    //解锁课程说明弹框
    private void unlockCourseExplainDialog() {
        if (unlockCourseExplainDialog != null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoCourseActivity.this, R.style.lj_dialog);
        View view = LayoutInflater.from(VideoCourseActivity.this).inflate(R.layout.dialog_unlock_course_explain, null);
        builder.setView(view);
        // The dialog cannot be cancelled, so the button is its only exit, and the button is also
        // where the field is cleared.
        builder.setCancelable(false);
        unlockCourseExplainDialog = builder.show();
        view.findViewById(R.id.tv_duce).setOnClickListener(v -> {
            // Clearing the field lets the iv_ts view open the dialog again later.
            unlockCourseExplainDialog.dismiss();
            unlockCourseExplainDialog = null;
        });
    }

    //内容未解锁提示弹框
    private void notUnlockCourseExplainDialog() {
        if (notUnlockCourseExplainDialog != null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoCourseActivity.this, R.style.lj_dialog);
        View view = LayoutInflater.from(VideoCourseActivity.this).inflate(R.layout.dialog_not_unlock_course_explain, null);
        builder.setView(view);
        builder.setCancelable(false);
        notUnlockCourseExplainDialog = builder.show();
        // Uses the same pattern as the explanation dialog: it is not cancellable, and the field is
        // cleared only by this button.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            notUnlockCourseExplainDialog.dismiss();
            notUnlockCourseExplainDialog = null;
        });
    }

    //课程创作完成弹框
    private void completeCreationDialog() {
        if (completeCreationDialog != null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoCourseActivity.this, R.style.lj_dialog);
        View view = LayoutInflater.from(VideoCourseActivity.this).inflate(R.layout.dialog_complete_creation, null);
        builder.setView(view);
        // This dialog is not cancellable either, so repeated completion responses cannot stack
        // several copies.
        builder.setCancelable(false);
        completeCreationDialog = builder.show();
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            completeCreationDialog.dismiss();
            completeCreationDialog = null;
        });

    }

    //内容解锁后的弹框，确认后进入播放
    private void unlockContentDialog(String topicUrl, String topicId, String nxTopicId) {
        if (unlockContentDialog != null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoCourseActivity.this, R.style.lj_dialog);
        View view = LayoutInflater.from(VideoCourseActivity.this).inflate(R.layout.dialog_unlock_content, null);
        builder.setView(view);
        // This dialog can be cancelled, so the dismiss listener is what clears the field after a
        // back press or an outside tap. Without it, every later unlock dialog would be blocked.
        builder.setCancelable(true);
        builder.setOnDismissListener(dialog -> unlockContentDialog = null);
        unlockContentDialog = builder.show();
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Starts playback with the three values captured when the topic was tapped, not with a
            // fresh lookup in the list.
            Intent intent = new Intent(this, PlayActivity.class);
            intent.putExtra("url", topicUrl);
            intent.putExtra("topicId", topicId);
            intent.putExtra("shimoichidoId", nxTopicId);
            startActivity(intent);
            unlockContentDialog.dismiss();
            unlockContentDialog = null;
        });
    }

    //内容解锁
    public void videoUnlock(String topicId, String topicUrl, String nxTopicId) {
        // Sends the topic id, the course id and the student id.
        Map<String, String> map = new HashMap<>();
        map.put("topicId", topicId);
        map.put("id", mCourseId);
        map.put("studentId", DataProvider.getStudentId());
        Net.build2("https://student.school.example/online/adviser/dwsalecourse/updateUnlockStatus", map, new NetCallBack<Result<String>>() {
            @Override
            public void onResponse(Result<String> response, int id) {
                if (response == null || response.getData() == null) {
                    return;
                }
                // The unlock dialog is shown whenever the response carries any data. The list is
                // reloaded quietly so the topic shows its new status.
                unlockContentDialog(topicUrl, topicId, nxTopicId);
                getCourseAllTopicData(false);
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }
}
