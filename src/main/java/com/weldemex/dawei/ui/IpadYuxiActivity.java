/*
 * Activity that shows one lesson's cards in a two-column grid, loading either preview content or
 * course-review content depending on the "type" extra. Each loader shows a progress dialog, signs
 * its single id parameter, posts it through Net, and turns the response into an ordered list of
 * IpadYuxiBean titles and contents that replaces the adapter data. Pausing calls the adapter's
 * ClearPlayer, and every configuration change requests landscape orientation again.
 */
package com.weldemex.dawei.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.LiveYuxiAdapter;
import com.weldemex.dawei.bean.CourseReViewBean;
import com.weldemex.dawei.bean.IpadYuxiBean;
import com.weldemex.dawei.bean.YuxiDetail;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.LoadDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class IpadYuxiActivity extends AppCompatActivity {

    private RecyclerView rv;
    private String mTopicId;
    private LoadDialogUtil mLoadDialogUtil;
    private String mCourseName;
    private String mImageUrl;
    private TextView mNameView;
    private View mBackView;
    private LiveYuxiAdapter mAdapter;
    private String mType = "1";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipad_yuxi);
        if (getIntent() != null){
            mTopicId = getIntent().getStringExtra("topicid");
            mCourseName = getIntent().getStringExtra("coursename");
            mImageUrl = getIntent().getStringExtra("imageurl");
            // This overwrites the "1" default, so a missing "type" extra leaves mType null and the
            // review branch below runs.
            mType = getIntent().getStringExtra("type");
        }
        rv = findViewById(R.id.recyclerView);
        mNameView = (TextView)findViewById(R.id.tv_name);
        mBackView = findViewById(R.id.back);
        mBackView.setOnClickListener(view -> finish());
        rv.setLayoutManager(new GridLayoutManager(this,2));
        // The adapter starts with null data and is only filled when a request succeeds through
        // setData.
        mAdapter = new LiveYuxiAdapter(this, null);
        rv.setAdapter(mAdapter);
        mLoadDialogUtil = new LoadDialogUtil(IpadYuxiActivity.this);
        // Only the exact string "1" selects the preview request; any other value, including null,
        // loads the course review.
        if ("1".equals(mType)) {
            getYuxiDetailData();
            mNameView.setText("预习");
        } else {
            getHuiguDetailData();
            mNameView.setText("课程回顾");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, so the adapter's player is cleared whenever the screen leaves the
        // foreground, not only when it is destroyed.
        mAdapter.ClearPlayer();
    }

    private void getYuxiDetailData() {
        mLoadDialogUtil.showProcessDialog();
        Map<String, String> map = new HashMap<>();
        // The signature is computed from the map after the topic id is added and before
        // "signature" is put, so it covers only topicId.
        map.put("topicId", mTopicId);
        // signature: md5 of the linked parameters followed by the signing key
        map.put("signature",
                Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_PRIVATE_KEY_PLACEHOLDER"));
        Net.build("https://school.example/online/app/course/center/preview", map, new NetCallBack<Result<YuxiDetail>>() {
            @Override
            public void onResponse(Result<YuxiDetail> ydResult, int id) {
                mLoadDialogUtil.hideProcessDialog();
                // A null result or null payload returns without calling setData, so the grid keeps
                // whatever it showed before, which is empty on first load.
                if (ydResult == null || ydResult.getData() == null) {
                    return;
                }

                // Cards are added in a fixed order: emphasis, advance notice, matching resources
                // in list order, then the prompt; null fields are skipped, not shown blank.
                List<IpadYuxiBean> datas= new ArrayList<>();
                if (ydResult.getData().getData()!=null) {
                    YuxiDetail.YuxiDataBean data = ydResult.getData().getData();

                    if (data.getEmphasis() != null) {
                        datas.add(new IpadYuxiBean("课程重点", data.getEmphasis(), null));
                    }
                    if (data.getAdvanceNotice() != null) {
                        datas.add(new IpadYuxiBean("课程预告", data.getAdvanceNotice(), null));
                    }

                    if (data.getResourcesList() != null) {
                        List<YuxiDetail.ResourcesList> resourcesList = data.getResourcesList();
                        // Only the two named resource types become cards, and only when they have
                        // at least one URL; the first URL is the card content, and the
                        // drawing-tool card also carries the full URL list.
                        for (YuxiDetail.ResourcesList rl : resourcesList) {
                            if ("动画预告".equals(rl.getTypeName())) {
                                if (rl.getUrls()!=null && rl.getUrls().size()>0) {
                                    datas.add(new IpadYuxiBean(rl.getTypeName(), rl.getUrls().get(0),null));
                                }
                            } else if ("作画工具".equals(rl.getTypeName())) {
                                if (rl.getUrls()!=null && rl.getUrls().size()>0) {
                                    datas.add(new IpadYuxiBean(rl.getTypeName(), rl.getUrls().get(0), rl.getUrls()));
                                }
                            }
                        }
                    }


                    if (data.getPrompt() != null) {
                        datas.add(new IpadYuxiBean("温馨提示", data.getPrompt(), null));
                    }
                }

                mAdapter.setData(datas);

            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // On failure only the dialog is hidden; no card list is set.
                mLoadDialogUtil.hideProcessDialog();
            }
        });

    }

    private void getHuiguDetailData() {
        mLoadDialogUtil.showProcessDialog();
        Map<String, String> map = new HashMap<>();
        // The activity's "topicid" extra is sent here as the course schedule id.
        map.put("courseScheduleId", mTopicId);
        map.put("signature",
                Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_PRIVATE_KEY_PLACEHOLDER"));
        Net.build("https://school.example/online/app/studentWork/lessonLookBack", map, new NetCallBack<Result<CourseReViewBean>>() {
            @Override
            public void onResponse(Result<CourseReViewBean> ydResult, int id) {
                mLoadDialogUtil.hideProcessDialog();
                if (ydResult == null || ydResult.getData() == null) {
                    return;
                }

                // Cards follow the order emphasis, look-back, first guidance entry, then painting
                // tools with the full list attached.
                List<IpadYuxiBean> datas= new ArrayList<>();
                if (ydResult.getData()!=null) {
                    CourseReViewBean data = ydResult.getData();

                    if (data.getEmphasis() != null) {
                        datas.add(new IpadYuxiBean("课程重点", data.getEmphasis(), null));
                    }
                    // Unlike emphasis, which is only null-checked, the look-back text is also
                    // skipped when it is empty.
                    if (!TextUtils.isEmpty(data.getLookBack())) {
                        datas.add(new IpadYuxiBean("课堂回看", data.getLookBack(), null));
                    }

                    if (data.getGuidanceList()!=null && data.getGuidanceList().size()>0) {
                        datas.add(new IpadYuxiBean("创作指导", data.getGuidanceList().get(0), null));
                    }

                    if (data.getPaintingToolsList()!=null && data.getPaintingToolsList().size()>0) {
                        datas.add(new IpadYuxiBean("作画工具", data.getPaintingToolsList().get(0),
                                data.getPaintingToolsList()));
                    }
                    // setData runs only inside this block; because a null payload already returned
                    // above, this check always passes.
                    mAdapter.setData(datas);
                }


            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // A failed review request only hides the dialog and leaves the grid unchanged.
                mLoadDialogUtil.hideProcessDialog();
            }
        });
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Landscape is requested on every configuration change before the framework handles the
        // new configuration.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }
}
