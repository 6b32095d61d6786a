/*
 * Shows home banner images as full-size pages, one per BannerBean, loading each URL through
 * GlideUtils with moren_pic as the fallback. updateData swaps the list contents and redraws all
 * pages.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.BannerBean;
import com.weldemex.dawei.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeCarouselAdapter extends BannerAdapter<BannerBean, HomeCarouselAdapter.ImageHolder> {

    private Activity activity;

    public HomeCarouselAdapter(Activity activity, List<BannerBean> datas) {
        super(datas);
        this.activity = activity;
    }

    /**
     * Clears and refills the inherited list in place; data must not be null.
     */
    public void updateData(List<BannerBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code rather than inflated: a single ImageView that fills the page and
        // center-crops its image.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        // A null item or an empty URL skips loading, so the view keeps whatever image it last
        // showed.
        if (data != null && !TextUtils.isEmpty(data.getBanner())) {
            GlideUtils.showResPhotoError(activity, data.getBanner(),R.mipmap.moren_pic,holder.imageView);
        }
    }

    public class ImageHolder extends BaseViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            // The cast holds because onCreateHolder always passes an ImageView.
            this.imageView = (ImageView) view;
        }
    }

}
