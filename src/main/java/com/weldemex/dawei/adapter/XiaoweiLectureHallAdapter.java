/*
 * Lists lecture videos as data-bound rows, one LectureHallBean per row. onCreateViewHolder
 * captures the parent's Context, and convert uses it later for image loading and for starting the
 * player. Because a holder is always created before it is bound, the field is set by the time
 * convert reads it. Each row shows a cover image. A click opens XiaoweiLectureHallActivity with
 * the item's video URL under "url", but only if that URL is non-empty.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.XiaoweiLectureHallActivity;
import com.weldemex.dawei.bean.LectureHallBean;
import com.weldemex.dawei.databinding.ItemXiaoweiLectureHallBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

/**
 * @ClassName XiaoweiLectureHallAdapter.java
 * @Description 讲堂视频列表
 */
public class XiaoweiLectureHallAdapter extends BaseQuickAdapter<LectureHallBean, BaseDBViewHolder> {

    private Context context;

    public XiaoweiLectureHallAdapter(@NonNull List<LectureHallBean> data) {
        super(data);
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored in a field because convert receives no Context parameter.
        context = parent.getContext();
        ItemXiaoweiLectureHallBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_xiaowei_lecture_hall, parent, false);
        return new BaseDBViewHolder<>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, final LectureHallBean item) {
        final ItemXiaoweiLectureHallBinding binding = (ItemXiaoweiLectureHallBinding) helper.getBinding();
        binding.setLectureHallBean(item);
        // When there is no cover image, a thumbnail is produced from the video URL itself through
        // GlideUtils.loadCover with the value 3000. Otherwise the cover URL is shown directly.
        // ic_about_spmb is the fallback in both branches.
        if (TextUtils.isEmpty(item.getSurfacePlot())){
            GlideUtils.loadCover(context, binding.ivVideo, 3000, item.getUrl(), R.mipmap.ic_about_spmb);
        }else {
            GlideUtils.showResPhotoError(context, item.getSurfacePlot(), R.mipmap.ic_about_spmb, binding.ivVideo);
        }

        binding.clIxlh.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // An empty or null URL makes the click do nothing.
                if (TextUtils.isEmpty(item.getUrl())){
                    return;
                }
                Intent intent = new Intent(context, XiaoweiLectureHallActivity.class);
                intent.putExtra("url", item.getUrl());
                context.startActivity(intent);
            }
        });
    }
}
