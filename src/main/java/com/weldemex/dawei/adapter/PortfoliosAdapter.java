/*
 * Lists portfolio periods; each bound row holds a nested three-column grid of that period's
 * images, driven by a fresh PortfolioAdapter. When an image is tapped, the nested callback gathers
 * every image URL of the period in list order, plus a bounds Rect for each collected image view.
 * It then opens JBrowseImgActivity at the tapped position with both lists. The Activity passed in
 * builds the grid and starts the image browser.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.JBrowseImgActivity;
import com.weldemex.dawei.bean.PortfolioBean;
import com.weldemex.dawei.bean.PortfolioBeans;
import com.weldemex.dawei.databinding.ItemPortfoliosBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.widget.picturepreview.util.JMatrixUtil;

import java.util.ArrayList;
import java.util.List;

public class PortfoliosAdapter extends BaseQuickAdapter<PortfolioBeans.PeriodPortfolioBean, BaseDBViewHolder> {

    private Activity activity;



    public PortfoliosAdapter(Activity activity, List<PortfolioBeans.PeriodPortfolioBean> list) {
        super(list);
        this.activity=activity;

    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPortfoliosBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),  R.layout.item_portfolios, parent, false);
        return new BaseDBViewHolder<>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, PortfolioBeans.PeriodPortfolioBean item) {
        ItemPortfoliosBinding binding= (ItemPortfoliosBinding) helper.getBinding();
        binding.setPeriodPortfolioBean(item);


        // 初始化数据分类布局
        GridLayoutManager manager=new GridLayoutManager(activity,3);
        // A new adapter and layout manager are made on every bind, so a recycled row replaces the
        // previous period's grid and its stored views.
        PortfolioAdapter adapter=new PortfolioAdapter(item.getReelsBeanList());

        binding.rvIps.setLayoutManager(manager);
        binding.rvIps.setAdapter(adapter);
        adapter.setRecyclerItemClickListener((p, cvs)->{
            ArrayList<String> urllist=new ArrayList<>();
            // URLs follow the period's list order, so index p in urllist is the tapped image.
            for ( PortfolioBean url:item.getReelsBeanList() ) {
                urllist.add(url.getUrl());
            }
            List<Rect> rects = new ArrayList<>();
            for (ImageView cv:cvs) {
                // Bounds come from the collected views, one per item position, to give the viewer
                // its entry positions.
                rects.add(JMatrixUtil.getDrawableBoundsInView(cv));
            }
            // p is the nested adapter position from the tap. urllist and rects are both ordered by
            // item position.
            JBrowseImgActivity.start(activity,urllist, p, rects);



        });



    }
}
