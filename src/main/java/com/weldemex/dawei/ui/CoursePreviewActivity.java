/*
 * Shows a course preview screen: onCreate reads the topic, course name, cover image, type, work id
 * and schedule id from the launching intent, binds every view and list, and only then requests the
 * preview details for that topic. The network callback fills the tools, key-point and
 * demonstration adapters, sets the notice text and sets up the video player. Each section's
 * visibility is changed only to VISIBLE, and only when its data is present, so a section without
 * data keeps the visibility the layout gives it. The upload button hands the id, schedule id and
 * course name on to UploadWorksActivity, and onPause pauses video playback.
 */
package com.weldemex.dawei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.UploadWorksActivity;
import com.weldemex.dawei.adapter.AdanvceAdapter;
import com.weldemex.dawei.adapter.ToolsAdapter;
import com.weldemex.dawei.bean.YuxiDetail;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.utils.Base64Util;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 课程预告-即将预告
 */
public class CoursePreviewActivity extends AppCompatActivity {


    /**
     * The only value sent in the preview request; it stays null if the launching intent did not
     * supply it.
     */
    private String mTopicId;
    /**
     * A null or empty id selects the first-upload label on the upload button, and any other value
     * selects the re-upload label; the id is also passed on to UploadWorksActivity.
     */
    private String mId;
    private TextView mCourseNameView;
    private String mCourseName;
    private ImageView mImageView;
    private String mImageUrl;
    private RelativeLayout mDonghuaYugaoView, mToolsView;
    private RecyclerView rv;
    private RecyclerView yugao;
    private ToolsAdapter mAdapter;
    private AdanvceAdapter mYuxiAdapter;
    private TextView mNoticesView;
    private RelativeLayout mCreateRelativeView, mCourseZhongdianView, mWenxingView;
    private JzvdStd mJzvdStd;
    private RecyclerView mCreatView;
    private RecyclerView mZhongdianView;
    private AdanvceAdapter mCreatAdapter;
    private AdanvceAdapter mZhongdianAdapter;
    private WebView mRemarkView;
    private String mScheduleId;
    private TextView mUploadWorks;
    /**
     * A value of 1 hides the upload button; any other value shows it, including the default 0 used
     * when the extra is absent.
     */
    private int type = 0;
    private LinearLayout mLLPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_preview);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(true)
                .init();

        // getStringExtra returns null for any missing key, so each of these fields can be null and
        // later code must tolerate that.
        if (getIntent() != null) {
            mTopicId = getIntent().getStringExtra("topicid");
            mCourseName = getIntent().getStringExtra("coursename");
            mImageUrl = getIntent().getStringExtra("imageurl");
            type = getIntent().getIntExtra("type", 0);
            mId = getIntent().getStringExtra("id");
            mScheduleId = getIntent().getStringExtra("courseScheduleId");
        }
        mCourseNameView = findViewById(R.id.tv_tuijian_name);
        mImageView = findViewById(R.id.iv_image);
        mDonghuaYugaoView = findViewById(R.id.rl_course_small);
        mToolsView = findViewById(R.id.rl_tools);
        mNoticesView = findViewById(R.id.tv_course_notices);
        mRemarkView = findViewById(R.id.wv_yugao);
        mUploadWorks = findViewById(R.id.tv_upload);
        mLLPlayer = findViewById(R.id.ll_player);
        mCourseZhongdianView = findViewById(R.id.rl_tab);
        mWenxingView = findViewById(R.id.rl_notices);
        // These settings are applied while onCreate runs, before any content could be loaded into
        // the WebView.
        WebSettings webSettings = mRemarkView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setBlockNetworkImage(false);
        if (type == 1) {
            mUploadWorks.setVisibility(View.GONE);
        } else {
            // For example, an intent with type 0 and no id extra gives a null mId, so the button
            // reads as a first upload.
            mUploadWorks.setText(TextUtils.isEmpty(mId) ? "上传作品" : "重传作品");
            mUploadWorks.setVisibility(View.VISIBLE);
        }
        // The lambda reads the fields when the button is clicked rather than copying them now, so
        // it sends whatever values they hold at that moment.
        mUploadWorks.setOnClickListener(v -> {
            Intent intent = new Intent(CoursePreviewActivity.this, UploadWorksActivity.class);
            intent.putExtra("id", mId);
            intent.putExtra("courseScheduleId", mScheduleId);
            intent.putExtra("coursename", mCourseName);
            startActivity(intent);
        });
        rv = findViewById(R.id.rv_more);
        yugao = findViewById(R.id.rv_yuxi);
        // A grid with a span count of 1 lays items out as a single-column list.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        yugao.setLayoutManager(new GridLayoutManager(this, 1));
        // Every adapter starts with null data and is filled later through setData in the request
        // callback. The adapters are created before the request is sent, so the callback always
        // finds them in place.
        mAdapter = new ToolsAdapter(this, null);
        mYuxiAdapter = new AdanvceAdapter(this, null);
        rv.setAdapter(mAdapter);
        yugao.setAdapter(mYuxiAdapter);
        Glide.with(this).load(mImageUrl).into(mImageView);
        mCourseNameView.setText(mCourseName);
        mJzvdStd = findViewById(R.id.jz_video);
        mCreatView = findViewById(R.id.rv_creat);
        mZhongdianView = findViewById(R.id.rv_zhongdian);
        mCreateRelativeView = findViewById(R.id.rl_creat);
        mCreatView.setLayoutManager(new GridLayoutManager(this, 1));
        mCreatAdapter = new AdanvceAdapter(this, null);
        mCreatView.setAdapter(mCreatAdapter);
        mZhongdianView.setLayoutManager(new GridLayoutManager(this, 1));
        mZhongdianAdapter = new AdanvceAdapter(this, null);
        mZhongdianView.setAdapter(mZhongdianAdapter);

        // This call comes last because its callback uses the views and adapters assigned above.
        getYuxiDetailData();
    }

    /**
     * The request parameters are signed by joining the map into a link string, appending a fixed
     * key string and hashing the result with MD5. The hash is then added to the map as
     * "signature". Since it is computed before being inserted, the signature covers only topicId.
     */
    private void getYuxiDetailData() {
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", mTopicId);
        String signature = Base64Util.createLinkString(map);
        signature = signature + "SIGN_PRIVATE_KEY_PLACEHOLDER";
        signature = Base64Util.md5(signature);
        map.put("signature", signature);
        Net.build("https://student.app.example/online/app/course/center/preview", map, new NetCallBack<Result<YuxiDetail>>() {
            @Override
            public void onResponse(Result<YuxiDetail> result, int code) {
                Log.i("wsf", "YuxiDetailBean:" + JSON.toJSONString(result));
                // Each level of the response (the result, its data and the inner bean) is checked
                // for null, so a partial response makes no change to the screen.
                if (result != null && result.getData() != null && result.getData().getData() != null) {
                    YuxiDetail.YuxiDataBean yuxiDataBean = result.getData().getData();
                    if (yuxiDataBean.getEmphasisImgList() != null && yuxiDataBean.getEmphasisImgList().size() > 0) {
                        mCourseZhongdianView.setVisibility(View.VISIBLE);
                        mZhongdianView.setVisibility(View.VISIBLE);
                        mZhongdianAdapter.setData(yuxiDataBean.getEmphasisImgList());
                    }
                    // Any non-null prompt shows the notice section, including an empty one, and it
                    // is rendered as HTML.
                    if (yuxiDataBean.getPrompt() != null) {
                        mWenxingView.setVisibility(View.VISIBLE);
                        mNoticesView.setVisibility(View.VISIBLE);
                        mNoticesView.setText(Html.fromHtml(yuxiDataBean.getPrompt()));
                    }
                    if (yuxiDataBean.getDemonstrationImgList() != null && yuxiDataBean.getDemonstrationImgList().size() > 0) {
                        mCreateRelativeView.setVisibility(View.VISIBLE);
                        mCreatView.setVisibility(View.VISIBLE);
                        mCreatAdapter.setData(yuxiDataBean.getDemonstrationImgList());
                    }
                    if (yuxiDataBean.getPaintingToolsImgList() != null && yuxiDataBean.getPaintingToolsImgList().size() > 0) {
                        mToolsView.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.VISIBLE);
                        mAdapter.setData(yuxiDataBean.getPaintingToolsImgList());
                    }
                    // Every resource whose type name matches the animation-preview label makes
                    // that section visible. If several matching items have URLs, each calls setUp
                    // in turn, so the last one wins, and only the first URL of an item is played.
                    if (yuxiDataBean.getResourcesList() != null && yuxiDataBean.getResourcesList().size() > 0) {
                        for (YuxiDetail.ResourcesList item : yuxiDataBean.getResourcesList()) {
                            if ("动画预告".equals(item.getTypeName())) {
                                mDonghuaYugaoView.setVisibility(View.VISIBLE);
                                if (item.getUrls() != null && item.getUrls().size() > 0) {
                                    mLLPlayer.setVisibility(View.VISIBLE);
                                    mJzvdStd.setUp(item.getUrls().get(0), "");
                                    // The poster always uses a fixed bundled image, stretched with
                                    // FIT_XY, rather than a frame taken from the video.
                                    mJzvdStd.posterImageView.setImageResource(R.mipmap.bg_videodh);
                                    mJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    mJzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
                                }
                            }
                        }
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
        // Pauses the shared player's current playback when this screen leaves the foreground, so
        // the video does not keep playing in the background.
        JzvdStd.goOnPlayOnPause();
    }
}
