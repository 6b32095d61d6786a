/*
 * Shows the review page for one course lesson. onCreate reads the lesson identifiers, name and
 * cover image from the launching Intent, binds the views, and attaches two single-column lists
 * whose adapters start with no data. Every onResume asks the server for the review details, and
 * the callback reveals only the sections that came back with content. The upload button opens
 * UploadWorksActivity with request code 1002, and a matching result relabels the button. The back
 * arrow returns result code 1009, and pausing the activity pauses any playing video.
 */
package com.weldemex.dawei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.UploadWorksActivity;
import com.weldemex.dawei.adapter.AdanvceAdapter;
import com.weldemex.dawei.adapter.ToolsAdapter;
import com.weldemex.dawei.bean.CourseReViewBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.utils.Base64Util;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CourseReviewActivity extends AppCompatActivity {


    private String mTopicId;
    private String mCourseName;
    private TextView mCourseNameView;
    private LinearLayout mLLVideo1, mLLVideo2;
    private ImageView mImageView;
    private String mImageUrl;
    private RelativeLayout mDonghuaYugaoView, mToolsView;
    private RecyclerView rv;
    private ToolsAdapter mAdapter;
    private RelativeLayout mCreateRelativeView;
    private JzvdStd mLookJzvdStd, mZhidaoJzvdStd;
    private RecyclerView mCreatView;

    private AdanvceAdapter mYuxiAdapter;
    private TextView mTextView;
    private View mShareView;
    private ImageView mBackView;
    private RelativeLayout mCourseLookView;
    private TextView mCoursecotentView;
    private TextView mNoticesView;
    private RelativeLayout mCourseZhongdianView;
    /**
     * Read from the "flag" extra and false when that extra is absent; it only picks the first
     * label of the upload button.
     */
    private boolean mIsHaveCommit = false;
    private String topicUnlockInfoId;
    /**
     * mId and mScheduleId are only forwarded to the upload screen; the detail request is keyed by
     * mTopicId instead.
     */
    private String mId;
    private TextView mUploadWorks;
    private String mScheduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_review);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(true)
                .init();
        if (getIntent() != null) {
            mTopicId = getIntent().getStringExtra("topicid");
            mCourseName = getIntent().getStringExtra("coursename");
            mImageUrl = getIntent().getStringExtra("imageurl");
            mIsHaveCommit = getIntent().getBooleanExtra("flag", false);
            mId = getIntent().getStringExtra("id");
            mScheduleId = getIntent().getStringExtra("courseScheduleId");
            topicUnlockInfoId = getIntent().getStringExtra("topicUnlockInfoId");
        }
        mTextView = findViewById(R.id.tv_title);
        mBackView = findViewById(R.id.iv_back);
        mUploadWorks = findViewById(R.id.tv_upload);
        mShareView = findViewById(R.id.v_share);
        mLLVideo1 = findViewById(R.id.ll_video1);
        mLLVideo2 = findViewById(R.id.ll_video2);
        mCourseZhongdianView = findViewById(R.id.rl_tab);
        mCourseNameView = findViewById(R.id.tv_tuijian_name);
        mImageView = findViewById(R.id.iv_image);
        mCoursecotentView = findViewById(R.id.tv_course_ponit);
        mDonghuaYugaoView = findViewById(R.id.rl_course_small);
        mCourseLookView = findViewById(R.id.rl_course_upcoming);
        mToolsView = findViewById(R.id.rl_tools);
        mNoticesView = findViewById(R.id.tv_course_notices);
        rv = findViewById(R.id.rv_more);
        mCourseNameView.setText(mCourseName);
        mLookJzvdStd = findViewById(R.id.jz_video2);
        mZhidaoJzvdStd = findViewById(R.id.jz_video);
        mCreatView = findViewById(R.id.rv_creat);
        mCreateRelativeView = findViewById(R.id.rl_creat);
        // The first text is the re-upload label when a work was already committed and the upload
        // label otherwise; onActivityResult can later switch it to the re-upload label.
        mUploadWorks.setText(mIsHaveCommit ? "重传作品" : "上传作品");
        mShareView.setOnClickListener(v -> {
        });
        mUploadWorks.setOnClickListener(v -> {
            Intent intent = new Intent(CourseReviewActivity.this, UploadWorksActivity.class);
            intent.putExtra("id", mId);
            intent.putExtra("courseScheduleId", mScheduleId);
            intent.putExtra("topicUnlockInfoId", topicUnlockInfoId);
            intent.putExtra("coursename", mCourseName);
            // The result comes back through onActivityResult, which does not check this request
            // code.
            startActivityForResult(intent, 1002);
        });

        // Only this arrow sets result 1009 with an empty Intent; the system back key finishes
        // without it, so the caller then gets the default RESULT_CANCELED.
        mBackView.setOnClickListener(v -> {
            Intent intent = new Intent();
            setResult(1009, intent);
            finish();
        });
        mTextView.setText("课程回顾");

        // A span count of 1 lays the tool items out in a single column.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter starts with null data and is filled through setData only when the response
        // contains a non-empty tools list.
        mAdapter = new ToolsAdapter(this, null);
        rv.setAdapter(mAdapter);
        Glide.with(this).load(mImageUrl).into(mImageView);
        mCreatView.setLayoutManager(new GridLayoutManager(this, 1));
        mYuxiAdapter = new AdanvceAdapter(this, null);
        mCreatView.setAdapter(mYuxiAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail fetch runs on every resume, so returning from the upload screen queries
        // again; the callback only ever makes sections visible, so a section shown by an earlier
        // response stays shown.
        getHuiguDetailData();
    }

    private void getHuiguDetailData() {
        Map<String, Object> map = new HashMap<>();
        // The server parameter named courseScheduleId is given mTopicId, which comes from the
        // "topicid" extra.
        map.put("courseScheduleId", mTopicId);
        // Signing steps: build a string from the parameters, append the fixed key text, MD5-hash
        // the result and add it as "signature". This runs before "signature" is put in the map, so
        // the hash covers only courseScheduleId.
        String signature = Base64Util.createLinkString(map);
        signature = signature + "SIGN_PRIVATE_KEY_PLACEHOLDER";
        signature = Base64Util.md5(signature);
        map.put("signature", signature);
        Net.build("https://student.app.example/online/app/studentWork/lessonLookBack", map, new NetCallBack<Result<CourseReViewBean>>() {
            @Override
            public void onResponse(Result<CourseReViewBean> result, int code) {
                // Logs the whole parsed result as JSON under the tag "wsf".
                Log.i("wsf", "CourseBackBean:" + JSON.toJSONString(result));
                if (result != null && result.getData() != null) {
                    CourseReViewBean courseReViewBean = result.getData();
                    // Only null is rejected here, so an empty emphasis string still reveals the
                    // tab; the text is rendered as HTML markup.
                    if (courseReViewBean.getEmphasis() != null) {
                        mCourseZhongdianView.setVisibility(View.VISIBLE);
                        mCoursecotentView.setVisibility(View.VISIBLE);
                        mCoursecotentView.setText(Html.fromHtml(courseReViewBean.getEmphasis()));
                    }
                    // TextUtils.isEmpty skips both null and "", so the look-back player is set up
                    // only for a non-empty address.
                    if (!TextUtils.isEmpty(courseReViewBean.getLookBack())) {
                        mCourseLookView.setVisibility(View.VISIBLE);
                        mLLVideo1.setVisibility(View.VISIBLE);
                        // The video is set up with an empty title, and its poster is a local image
                        // stretched with FIT_XY rather than a frame from the video.
                        mLookJzvdStd.setUp(result.getData().getLookBack(), "");
                        mLookJzvdStd.posterImageView.setImageResource(R.mipmap.bg_videohk);
                        mLookJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        mLookJzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
                    }
                    if (courseReViewBean.getGuidanceList() != null && courseReViewBean.getGuidanceList().size() > 0) {
                        mDonghuaYugaoView.setVisibility(View.VISIBLE);
                        mLLVideo2.setVisibility(View.VISIBLE);
                        // Only the first entry of the guidance list is played; any further entries
                        // are not shown.
                        mZhidaoJzvdStd.setUp(courseReViewBean.getGuidanceList().get(0), "");
                        mZhidaoJzvdStd.posterImageView.setImageResource(R.mipmap.bg_videocz);
                        mZhidaoJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        mZhidaoJzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
                    }
                    if (courseReViewBean.getPaintingToolsList() != null && courseReViewBean.getPaintingToolsList().size() > 0) {
                        mToolsView.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.VISIBLE);
                        mAdapter.setData(courseReViewBean.getPaintingToolsList());
                    }
                    // The null check reads the bean while the size check reads result.getData()
                    // again; both refer to the same object.
                    if (courseReViewBean.getDemonstrationImgList() != null && result.getData().getDemonstrationImgList().size() > 0) {
                        mCreateRelativeView.setVisibility(View.VISIBLE);
                        mCreatView.setVisibility(View.VISIBLE);
                        mYuxiAdapter.setData(courseReViewBean.getDemonstrationImgList());
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int code) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses whichever Jzvd player is currently playing; any exception is swallowed so
            // that onPause still completes.
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, so any result that carries a "result"
        // extra is inspected.
        if (data != null && data.getExtras() != null) {
            String result = data.getExtras().getString("result");
            // Only a value exactly equal to this literal changes the label; nothing here ever
            // changes it back to the first-upload text.
            if ("sucess".equals(result)) {
                mUploadWorks.setText("重传作品");
            }
        }
    }
}
