/*
 * Shows a teacher's review of one student work and lets the viewer rate the teacher in return.
 * initView reads the intent extras, binds the views, and wires the click handlers and empty list
 * adapters. initData then fetches the review with a signed request and fills the text, lists,
 * audio buttons and video player from the response. Up to three audio clips share one
 * MediaManager, and audioItem records which button is active so that clicks, completion and
 * failure callbacks keep the icons in step. In editable mode the tag adapter reports selections
 * into mXingjiPingjiaList2, which goPingjia checks per dimension before posting it with the typed
 * comment.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.PingjiaAdapter;
import com.weldemex.dawei.adapter.PingjiaAdapter2;
import com.weldemex.dawei.adapter.XingjiPingjiaAdapter;
import com.weldemex.dawei.adapter.XingjiPingjiaAdapter2;
import com.weldemex.dawei.bean.TeacherPingjiaBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.universal.OrdinaryBaseActivity;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.MediaManager;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.ToastUtil;
import com.weldemex.dawei.views.RatingBar;
import com.weldemex.dawei.widget.LoadDialog;
import com.weldemex.dawei.widget.PressedImageView;
import com.weldemex.dawei.widget.ToastShow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class HomeworkReviewActivity extends OrdinaryBaseActivity {

    /**
     * Sent with the teacher evaluation in goPingjia; loading the review does not use it.
     */
    private String courseScheduleId;
    private PingjiaAdapter mPingjiaAdapter;
    private PingjiaAdapter2 mPingjiaAdapter2;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerView2;
    private RecyclerView mRecyclerViewTag;
    private TextView tv_username;
    private TextView tv_teacher_dianping;
    private ImageView iv_image2;
    /**
     * Work id from the intent, used as workId in the review request and passed on to the share
     * screen.
     */
    private String id;
    private RatingBar mRatingBarView;
    private TextView mTextView3;
    private TextView mTextView4;
    private XingjiPingjiaAdapter mTagAdapter2;
    private List<TeacherPingjiaBean.StarPingjia> mXingjiPingjiaList;
    /**
     * Starts empty so that goPingjia warns instead of failing when nothing was selected. In
     * editable mode the tag adapter's select listener replaces it with the adapter's current
     * selection.
     */
    private List<TeacherPingjiaBean.StarPingjia> mXingjiPingjiaList2 = new ArrayList<>();
    private EditText mSuggestionInfoView;
    private Button mCommitView;
    /**
     * When "1", the screen shows a submitted evaluation read-only: a different tag adapter, a
     * hidden commit button and a disabled comment box.
     */
    private String mFlag;
    private TextView tv_tuijian_name;
    private XingjiPingjiaAdapter2 mTagAdapter3;
    private ConstraintLayout hrClZpjs;
    private JzvdStd hrJzAboutVideo;
    private CardView hr_cv;
    private PressedImageView hrZpdpAudio, hrPtvAudio, hrKtdpAudio;
    /**
     * Stays 0 only when there is no intent, because the extra defaults to 1; a value of 2 hides
     * the ll_pj and iv_pj views.
     */
    private int type = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            courseScheduleId = getIntent().getStringExtra("courseScheduleId");
            id = getIntent().getStringExtra("id");
            mFlag = getIntent().getStringExtra("flag");
            type = getIntent().getIntExtra("type", 1);
        }
        if (type == 2) {
            findViewById(R.id.ll_pj).setVisibility(View.GONE);
            findViewById(R.id.iv_pj).setVisibility(View.GONE);
        }
        iv_image2 = findViewById(R.id.iv_image2);
        tv_tuijian_name = findViewById(R.id.tv_tuijian_name);
        tv_username = findViewById(R.id.tv_username);
        tv_teacher_dianping = findViewById(R.id.tv_teacher_dianping);
        mRecyclerView = findViewById(R.id.rv_more);
        mRecyclerView2 = findViewById(R.id.rv_more2);
        mRatingBarView = findViewById(R.id.star);
        mTextView3 = findViewById(R.id.tv_text3);
        mTextView4 = findViewById(R.id.tv_text4);
        mCommitView = findViewById(R.id.bt_save);
        mSuggestionInfoView = findViewById(R.id.id_editor_detail);
        hrClZpjs = findViewById(R.id.hr_cl_zpjs);
        hrJzAboutVideo = findViewById(R.id.hr_jz_about_video);
        hr_cv = findViewById(R.id.hr_cv);
        hrZpdpAudio = findViewById(R.id.hr_zpdp_audio);
        hrPtvAudio = findViewById(R.id.hr_ptv_audio);
        hrKtdpAudio = findViewById(R.id.hr_ktdp_audio);
        hrJzAboutVideo.fullscreenButton.setVisibility(View.INVISIBLE);
        hrJzAboutVideo.posterImageView.setImageResource(R.mipmap.ic_about_sp_bj);
        hrJzAboutVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        JzvdStd.setVideoImageDisplayType(0);
        // Buttons 1, 2 and 3 map to mUrl, mUrl3 and mUrl2. The URL fields are read at click time,
        // so they stay null until the review response arrives, and a click before that only shows
        // the warning toast.
        hrZpdpAudio.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                audioPlaybackPause(1, mUrl);
            }
        });
        hrPtvAudio.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                audioPlaybackPause(2, mUrl3);
            }
        });
        hrKtdpAudio.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                audioPlaybackPause(3, mUrl2);
            }
        });
        mCommitView.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                goPingjia();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapters start with no data; getPingjiaData supplies their lists once the response
        // arrives.
        mPingjiaAdapter = new PingjiaAdapter(HomeworkReviewActivity.this, null);
        mRecyclerView.setAdapter(mPingjiaAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView2.setLayoutManager(layoutManager2);
        mPingjiaAdapter2 = new PingjiaAdapter2(HomeworkReviewActivity.this, null);
        mRecyclerView2.setAdapter(mPingjiaAdapter2);
        mRecyclerViewTag = findViewById(R.id.rv_tag);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewTag.setLayoutManager(layoutManager3);
        // mFlag decides which tag adapter exists, and the response handler later calls setData
        // only on that adapter. mFlag must therefore keep the same value between initView and the
        // response.
        if ("1".equals(mFlag)) {
            mTagAdapter3 = new XingjiPingjiaAdapter2(HomeworkReviewActivity.this, null, false);
            mRecyclerViewTag.setAdapter(mTagAdapter3);
        } else {
            mTagAdapter2 = new XingjiPingjiaAdapter(HomeworkReviewActivity.this, null, true);
            mRecyclerViewTag.setAdapter(mTagAdapter2);
            mTagAdapter2.setSelectListener(mXingjiPingjiaList2 -> this.mXingjiPingjiaList2 = mXingjiPingjiaList2);
        }
        // Opens the share screen for this work; any exception during the launch is swallowed.
        findViewById(R.id.iv_works_table_painting).setOnClickListener(view -> {
            try {
                Intent intent = new Intent(HomeworkReviewActivity.this, ShareItActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The completion callback resets the icon of whichever button was playing and clears
        // audioItem to 0, so the next click on any button takes the start-fresh branch in
        // audioPlaybackPause. Because this runs in onStart, the callbacks are registered again
        // each time the activity becomes visible.
        mMediaManager = MediaManager.getInstance(mp -> {
            modifyPlayStatus(audioItem, false);
            audioItem = 0;
        });
        // A playback failure resets the icon and audioItem the same way as completion.
        mMediaManager.setPlaybackFailed(() -> {
            modifyPlayStatus(audioItem, false);
            audioItem = 0;
        });
    }

    /**
     * 0 means no clip is active; 1 to 3 name the button whose clip was started last.
     */
    private int audioItem = 0;
    private MediaManager mMediaManager;

    /**
     * Toggles the clip for button s. Example: with audioItem 0, a click on button 3 takes the else
     * branch, resets nothing because there is no case 0, marks button 3 as playing, sets audioItem
     * to 3, stops any sound and plays mUrl2. A second click on 3 while it plays stops it and shows
     * the paused icon but keeps audioItem at 3, so a third click plays it again from the first
     * branch.
     */
    private void audioPlaybackPause(int s, String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                ToastShow.warn(this, "音频文件异常!");
                return;
            }
            if (s == audioItem) {
                if (mMediaManager.isPlaying()) {
                    mMediaManager.stop();
                    modifyPlayStatus(s, false);
                } else {
                    modifyPlayStatus(s, true);
                    mMediaManager.playSound(this, url);
                    modifyPlayStatus(s, true);
                }
            } else {
                // The previous button is reset before switching, because only one clip at a time
                // plays through the shared MediaManager.
                modifyPlayStatus(audioItem, false);
                modifyPlayStatus(s, true);
                audioItem = s;
                mMediaManager.stop();
                mMediaManager.playSound(this, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastShow.warn(this, "音频文件异常！");
        }
    }

    /**
     * 状态切换
     *
     * @param s
     * @param isPlay
     */
    private void modifyPlayStatus(int s, boolean isPlay) {
        LogUtils.i("====cc===s===" + s + "cc" + isPlay);
        if (isPlay) {
            switch (s) {
                case 1: {
                    hrZpdpAudio.setImageResource(R.mipmap.audio_bf);
                    break;
                }
                case 2: {
                    hrPtvAudio.setImageResource(R.mipmap.audio_bf);
                    break;
                }
                case 3: {
                    hrKtdpAudio.setImageResource(R.mipmap.audio_bf);
                    break;
                }
            }
        } else {
            switch (s) {
                case 1: {
                    hrZpdpAudio.setImageResource(R.mipmap.audio_zt);
                    break;
                }
                case 2: {
                    hrPtvAudio.setImageResource(R.mipmap.audio_zt);
                    break;
                }
                case 3: {
                    hrKtdpAudio.setImageResource(R.mipmap.audio_zt);
                    break;
                }
            }
        }
    }

    @Override
    public void initData() {
        getPingjiaData();
    }

    /**
     * Audio URLs from the review response: mUrl holds the work voice, mUrl2 the comment voice, and
     * mUrl3 the video URL when urlType is not 1.
     */
    private String mUrl, mUrl2, mUrl3;

    /**
     * Without a network it shows an error toast and sends no request. Otherwise a loading dialog
     * is shown and then dismissed in both the error and the response callbacks.
     */
    private void getPingjiaData() {
        if (NetCheckUtil.checkNet(this)) {
            LoadDialog.showDialog(this, null);
            Map<String, Object> params = new HashMap<>();
            params.put("workId", id);//作品拟id
            // The signature is the MD5 of the parameter link string with a fixed suffix appended.
            // It is computed before being put into params, so the signature itself is not part of
            // the signed text.
            String linkString = Base64Util.createLinkString(params);
            String signature = Base64Util.md5(linkString + "SIGN_PRIVATE_KEY_PLACEHOLDER");
            params.put("signature", signature);
            Net.build("https://api.school.example/online/app/studentWork/evaluateStudent", params, new NetCallBack<Result<TeacherPingjiaBean>>() {
                @Override
                public void myError(Call call, Exception e, int id) {
                    LoadDialog.dissDialog();
                }

                @Override
                public void onResponse(Result<TeacherPingjiaBean> data, int id) {
                    LoadDialog.dissDialog();
                    // A null result or null data leaves the screen as initView set it up, apart
                    // from closing the dialog.
                    if (data != null && data.getData() != null) {
                        TeacherPingjiaBean teacher = data.getData();
                        GlideUtils.showResPhotoError(HomeworkReviewActivity.this, teacher.getStudentWorkUrl(), R.mipmap.moren_pic, iv_image2);
                        tv_tuijian_name.setText("作品名：《" + teacher.getStudentWorkName() + "》");
                        tv_username.setText("作者：" + teacher.getStudentName());
                        if (!TextUtils.isEmpty(teacher.getComment())) {
                            tv_teacher_dianping.setText(teacher.getComment());
                        }
                        mPingjiaAdapter.setData(teacher.getWritingEvaluationList());
                        mPingjiaAdapter2.setData(teacher.getClassRoomAssessmentList());
                        // Each audio button is hidden when its URL is empty, and its URL field
                        // then stays null.
                        if (TextUtils.isEmpty(teacher.getStudentWorkVoice())) {
                            hrZpdpAudio.setVisibility(View.GONE);
                        } else {
                            hrZpdpAudio.setVisibility(View.VISIBLE);
                            mUrl = teacher.getStudentWorkVoice();
                        }
                        if (TextUtils.isEmpty(teacher.getCommentVoice())) {
                            hrKtdpAudio.setVisibility(View.GONE);
                        } else {
                            mUrl2 = data.getData().getCommentVoice();
                            hrKtdpAudio.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(teacher.getVideoUrl())) {
                            hrClZpjs.setVisibility(View.GONE);
                        } else {
                            hrClZpjs.setVisibility(View.VISIBLE);
                            // With urlType 1 the URL plays in the video player, with a cover
                            // loaded from it. Any other value treats the same URL as audio behind
                            // button 2 and hides the player and its card.
                            if (teacher.getUrlType() == 1) {
                                String videoImgUrl = teacher.getVideoUrl();
                                hrJzAboutVideo.setVisibility(View.VISIBLE);
                                hr_cv.setVisibility(View.VISIBLE);
                                hrPtvAudio.setVisibility(View.GONE);
                                hrJzAboutVideo.setUp(videoImgUrl, "");
                                GlideUtils.loadCover(HomeworkReviewActivity.this, hrJzAboutVideo.posterImageView, 2000L, videoImgUrl, R.mipmap.ic_about_sp_bj);
                            } else {
                                mUrl3 = teacher.getVideoUrl();
                                hrJzAboutVideo.setVisibility(View.GONE);
                                hr_cv.setVisibility(View.GONE);
                                hrPtvAudio.setVisibility(View.VISIBLE);
                            }
                        }
                        mXingjiPingjiaList = teacher.getParentsEvaluateTeacherDtoList();
                        // Read-only mode shows the saved comment in a disabled editor, the stored
                        // tag list and a star value fixed at 1.0. The editor is hidden again when
                        // the saved comment is empty.
                        if ("1".equals(mFlag)) {
                            mCommitView.setVisibility(View.GONE);
                            mTextView3.setVisibility(View.GONE);
                            mTextView4.setVisibility(View.VISIBLE);
                            mRatingBarView.setStar(1.0F);
                            mSuggestionInfoView.setVisibility(View.VISIBLE);
                            mSuggestionInfoView.setText(data.getData().getEvaluateTeacherComment());
                            mSuggestionInfoView.setEnabled(false);
                            mTagAdapter3.setData(data.getData().getParentsEvaluateTeacherDtoUpdateList());
                            if (TextUtils.isEmpty(data.getData().getEvaluateTeacherComment())) {
                                mSuggestionInfoView.setVisibility(View.GONE);
                            }
                        } else {
                            // Editable mode shows the comment box and commit button, and hands the
                            // dimensions from getParentsEvaluateTeacherDtoList to the selectable
                            // adapter.
                            mSuggestionInfoView.setVisibility(View.VISIBLE);
                            mCommitView.setVisibility(View.VISIBLE);
                            mTagAdapter2.setData(mXingjiPingjiaList);
                        }
                    }
                }
            });
        } else {
            ToastShow.err(this, "当前网络不可用，请检查网络后重试");
        }
    }

    private void goPingjia() {
        // A null or empty selection shows the evaluate-the-teacher warning and sends nothing.
        if (mXingjiPingjiaList2 != null && mXingjiPingjiaList2.size() > 0) {
            // indices of the dimensions that have at least one checked label
            List<Integer> ips = new ArrayList<>();
            if (mXingjiPingjiaList2.size() > 0) {
                // Index x is added once for each checked label under dimension x, so ips can hold
                // duplicates. Example: three dimensions with checked labels in dimensions 0, 0 and
                // 2 give ips [0, 0, 2].
                for (int x = 0; x < mXingjiPingjiaList2.size(); x++) {
                    for (TeacherPingjiaBean.LeveBean levebean : mXingjiPingjiaList2.get(x).getLevelList()) {
                        for (TeacherPingjiaBean.Leve2Bean leve2Bean : levebean.getLabelList()) {
                            if (leve2Bean.isChecked()) {
                                ips.add(x);
                            }
                        }
                    }
                }
            }
            // After duplicates are removed the example becomes [0, 2], whose size 2 differs from
            // 3, so the warning is shown. Submitting needs at least one checked label in every
            // dimension.
            if (mXingjiPingjiaList2.size() != removeDuplicate(ips).size()) {
                ToastShow.warn(this, "请对老师的每个维度都进行评价");
                return;
            }
            if (!NetCheckUtil.checkNet(this)) {
                ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
                return;
            }
            LoadDialog.showDialog(this, null);
            Map<String, Object> params = new HashMap<>();
            params.put("courseScheduleId", courseScheduleId);
            params.put("evaluateTeacherComment", mSuggestionInfoView.getText().toString().trim());
            // The selected dimension list is sent unchanged from the adapter, unchecked labels
            // included, through build2 rather than build.
            params.put("parentsEvaluateTeacherDtoList", mXingjiPingjiaList2);
            Net.build2("https://api.school.example/online/app/studentWork/insertEvaluateTeacher", params, new NetCallBack<Result<Boolean>>() {
                @Override
                public void myError(Call call, Exception e, int id) {
                    LoadDialog.dissDialog();
                }

                @Override
                public void onResponse(Result<Boolean> data, int id) {
                    LoadDialog.dissDialog();
                    if (data == null) {
                        ToastShow.err(HomeworkReviewActivity.this, "评价失败");
                        return;
                    }
                    // A success field equal to the string "false", or a data value of false, shows
                    // the server message. Only data true gives the success toast and closes the
                    // screen; null data with any other success value just leaves the dialog
                    // closed.
                    if ("false".equals(data.getSuccess()) || Boolean.FALSE.equals(data.getData())) {
                        ToastShow.err(HomeworkReviewActivity.this, data.getMessage());
                    } else if (data.getData() != null && data.getData()) {
                        ToastUtil.showShortToastCenter("提交成功");
                        finish();
                    }
                }
            });
        } else {
            ToastShow.warn(this, "请对老师进行评价");
        }
    }


    /**
     * Removes duplicates in place and keeps first-occurrence order through the LinkedHashSet. The
     * argument list is cleared and refilled, and the same list is returned, so the caller's own
     * list changes.
     */
    public List<Integer> removeDuplicate(List<Integer> list) {
        Set<Integer> set = new LinkedHashSet<Integer>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses the current video player when the activity leaves the foreground; exceptions
            // are swallowed.
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMediaManager is null only if onStart never ran; otherwise this releases the
        // MediaManager shared by all three audio buttons.
        if (mMediaManager != null) {
            mMediaManager.release();
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_homework_review;
    }

}
