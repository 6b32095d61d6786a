/*
 * Hosts four child pages (live, recorded, ended courses and class schedule) in a ViewPager under a
 * MagicIndicator tab bar. The child fragments are created once and reused, while the pager adapter
 * and indicator are rebuilt on each initData. The parent reports this page's visibility through
 * fragmentStatus, and pageChanged turns that flag plus the selected tab into fragmentStatus calls
 * on the live and schedule pages. As a result, the live page polls only when this page is shown
 * and its tab is selected.
 */
package com.weldemex.dawei.fragement.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.MainPagerAdapter;
import com.weldemex.dawei.databinding.FragmentCourseCenterBinding;
import com.weldemex.dawei.fragement.conrse.ClassScheduleFragment;
import com.weldemex.dawei.fragement.conrse.EndCourseFragment;
import com.weldemex.dawei.fragement.conrse.LiveCourseFragment;
import com.weldemex.dawei.fragement.conrse.RecordedCourseFragment;
import com.weldemex.dawei.fragement.viewModel.CourseCenterViewModel;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.widget.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/***
 *课程中心
 *
 */
public class CourseCenterFragment extends LJBaseFragment<CourseCenterViewModel, FragmentCourseCenterBinding> {
    /**
     * Tab titles in the same order as the fragments list; getCount uses this length, 4, so both
     * must stay aligned.
     */
    private static final String[] fragmentName = {"直播课程", "录播课程", "结束课程", "上课课表"};
    /**
     * Filled only on the first initData, so later calls reuse the same child instances.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /*****************************Adapter*************************/
    private MainPagerAdapter mainPagerAdapter;
    /******************************* Fragment*****************************/
    private LiveCourseFragment liveCourseFragment;
    private RecordedCourseFragment courseFragment;
    private EndCourseFragment endCourseFragment;
    private ClassScheduleFragment classScheduleFrahment;
    /**
     * Whether the parent currently shows this page, as last set by fragmentStatus.
     */
    private boolean display = false;


    @Override
    public void initView(View view) {
        mDataBinding.setCourseCenter(mViewModel);
    }

    @Override
    public void initData() {
        // The empty check keeps repeated initData calls from adding a second set of four pages.
        if (fragments.isEmpty()) {
            liveCourseFragment = new LiveCourseFragment();
            courseFragment = new RecordedCourseFragment();
            endCourseFragment = new EndCourseFragment();
            classScheduleFrahment = new ClassScheduleFragment();
            fragments.add(liveCourseFragment);
            fragments.add(courseFragment);
            fragments.add(endCourseFragment);
            fragments.add(classScheduleFrahment);
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
        mDataBinding.viewPagerCc.setAdapter(mainPagerAdapter);
        // The indicator is built after the adapter is set, and ViewPagerHelper.bind ties its
        // scrolling to the pager.
        initMagicIndicator();
        // setOnPageChangeListener keeps a single listener; only selection is used, to push the new
        // tab's status to the children.
        mDataBinding.viewPagerCc.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageChanged(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_course_center;
    }

    /****************************
     * 功能模块
     *******************************************************/

    private void pageChanged(int position) {
        // While this page is hidden, both children get parentStatus false, so the live timer sends
        // nothing. Each still gets whether its tab is selected; for example, position 0 gives live
        // (false, true), so its room events are still handled.
        if (!display) {
            //当前课程中心 的fragment在  应用不是最前端 时 让子 fragment 在底层不进行定时器刷新课程
            if (liveCourseFragment != null)
                liveCourseFragment.fragmentStatus(false, position == 0);
            if (classScheduleFrahment != null)
                classScheduleFrahment.fragmentStatus(false, position == 3);
            return;
        }
        // When shown, the selected child gets true for both flags and the other gets false; for
        // example, position 3 gives live (false, false) and schedule (true, true).
        if (liveCourseFragment != null)
            liveCourseFragment.fragmentStatus(position == 0, position == 0);
        if (classScheduleFrahment != null)
            classScheduleFrahment.fragmentStatus(position == 3, position == 3);
    }

    /**
     * Re-applies the current tab after the visibility change. If reading the pager throws, the
     * exception is swallowed after display is already updated, and the children keep their
     * previous status.
     */
    public void fragmentStatus(boolean parentStatus) {
        try {
            this.display = parentStatus;
            pageChanged(mDataBinding.viewPagerCc.getCurrentItem());
        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * magicIndicator 显示
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The pivot 0.65 sets where the selected title settles when the bar scrolls; adjust mode
        // spreads the four titles evenly across the width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentName.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(fragmentName[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E85525"));
                // Tapping a title jumps the pager to that title's index.
                simplePagerTitleView.setOnClickListener(v -> mDataBinding.viewPagerCc.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 10 dp width set below. A 3 dp radius is half the 6
                // dp height, so the line ends are fully rounded.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // During a swipe, the leading edge accelerates and the trailing edge decelerates,
                // so the line stretches and then shrinks.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#E85525"));
                return indicator;
            }
        });
        mDataBinding.magicIndicatorCc.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mDataBinding.magicIndicatorCc, mDataBinding.viewPagerCc);
    }


}
