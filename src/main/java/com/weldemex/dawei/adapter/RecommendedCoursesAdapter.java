/*
 * Supplies recommended-course pages to a ViewPager, one card per course with cover image, name,
 * buyer count and price. Tapping a card opens CourseDetailActivity with the course id and cover
 * URL. Each page object is the inflated View itself, so isViewFromObject compares by identity and
 * destroyItem removes that object from the container. Pages are also registered by position with
 * the optional CustomViewPager. setNewData swaps the list and notifies the pager, while
 * getItemPosition reports every existing page as unchanged.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.HomeRecommendedCoursesBean;
import com.weldemex.dawei.ui.CourseDetailActivity;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.CustomViewPager;

import java.util.List;

public class RecommendedCoursesAdapter extends PagerAdapter {

    private List<HomeRecommendedCoursesBean.CourseDto> mDataList;
    private CustomViewPager customViewPager;
    private Activity activity;
    public RecommendedCoursesAdapter(Activity activity, CustomViewPager customViewPager, List<HomeRecommendedCoursesBean.CourseDto> list) {
        mDataList=list;
        this.activity=activity;
        this.customViewPager = customViewPager;
    }

    public void setNewData(List<HomeRecommendedCoursesBean.CourseDto> list){
        this.mDataList=list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list gives zero pages.
        return mDataList==null?0:mDataList.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A null list, an out-of-range position or a null entry returns null without adding a
        // view.
        if(mDataList==null){
            return null;
        }
        if(mDataList.size()<=position){
            return null;
        }
        HomeRecommendedCoursesBean.CourseDto item = mDataList.get(position);

        if(item==null){
            return null;
        }


        // Inflated without attaching and then added explicitly, so the method can return this
        // exact view as the page key.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommended_courses, container, false);
        container.addView(view);
        ImageView iv_irv=view.findViewById(R.id.iv_irv);
        TextView tv_name=view.findViewById(R.id.tv_name);
        TextView tv_buy=view.findViewById(R.id.tv_buy);
        TextView tv_price=view.findViewById(R.id.tv_price);
        GlideUtils.showResPhotoError(activity,item.getCourseSurfacePlot(), R.mipmap.moren_pic,iv_irv);
        tv_name.setText(item.getCourseName());
        // The buyer count is joined to a suffix, so 12 gives "12人购买". The price gets a leading
        // yuan sign.
        tv_buy.setText(item.getPeopleBuy()+"人购买");

        tv_price.setText("￥"+item.getCoursePrice());

        // Registers the page view with the custom pager under its position; skipped when no pager
        // was given.
        if (null != customViewPager) {
            customViewPager.setObjectForPosition(view, position);
        }
        view.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent=new Intent(activity,CourseDetailActivity.class);
                intent.putExtra("courseid",item.getCourseId());
                intent.putExtra("imageurl",item.getCourseSurfacePlot());
                activity.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the View returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if(mDataList==null){
            return "";
        }
        if(mDataList.size()<=position){
            return "";
        }

        // The title is the course's type string; out-of-range positions give an empty title.
        return mDataList.get(position).getType();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_UNCHANGED makes the pager keep pages it has already created after
        // notifyDataSetChanged. Only pages instantiated later read the new list.
        return POSITION_UNCHANGED;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object ;
    }



}
