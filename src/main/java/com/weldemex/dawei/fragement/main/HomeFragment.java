/*
 * Runs the home tab. It builds the carousels, the preview strip, the recommended-course pager with
 * its tab strip, the featured-work grid and the lecture-hall row, then fills each one from
 * LiveData in HomeViewModel. initView sets things up in a fixed order: adapters, then handlers,
 * then carousels, then observers, so each observer finds its adapter already made. initData asks
 * the view model for every data set, and it runs again on pull-to-refresh and after a phone bind
 * succeeds. The last tapped preview item is kept in yuxiBean and shared with the classroom-event
 * callback, which reports join and exit status and opens the after-class evaluation.
 */
package com.weldemex.dawei.fragement.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.AboutUsActivity;
import com.weldemex.dawei.activity.ContactActivity;
import com.weldemex.dawei.activity.CurriculumSystemActivity;
import com.weldemex.dawei.activity.ExcellentWorkActivity;
import com.weldemex.dawei.activity.MainActivity;
import com.weldemex.dawei.activity.MoreTuijianActivity;
import com.weldemex.dawei.activity.MyMessageActivity;
import com.weldemex.dawei.activity.PortfolioActivity;
import com.weldemex.dawei.activity.WebViewActivity;
import com.weldemex.dawei.activity.WorksFramedActivity;
import com.weldemex.dawei.adapter.CourseTasksAdapter;
import com.weldemex.dawei.adapter.ExcellentWorkAdapter;
import com.weldemex.dawei.adapter.GroupActivitiesAdapter;
import com.weldemex.dawei.adapter.HomeCarouselAdapter;
import com.weldemex.dawei.adapter.RecommendedCoursesAdapter;
import com.weldemex.dawei.adapter.XiaoweiLectureHallAdapter;
import com.weldemex.dawei.bean.BannerBean;
import com.weldemex.dawei.bean.HomeRecommendedCoursesBean;
import com.weldemex.dawei.bean.YuxiBean;
import com.weldemex.dawei.databinding.FragmentHomeBinding;
import com.weldemex.dawei.fragement.viewModel.HomeViewModel;
import com.weldemex.dawei.ui.AfterEvaluationActivity;
import com.weldemex.dawei.ui.CoursePreviewActivity;
import com.weldemex.dawei.ui.CourseReviewActivity;
import com.weldemex.dawei.ui.OpenClassActivity;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.views.CustomPopWindow;
import com.weldemex.dawei.widget.ScaleTransitionPagerTitleView;
import com.weldemex.dawei.widget.ToastShow;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.cytato.liveui.listener.GlobalNotifier;
import com.cytato.scribble.utils.DisplayUtil;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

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

/**
 * The generic arguments give the inherited mViewModel and mDataBinding, used throughout, their
 * HomeViewModel and FragmentHomeBinding types.
 */
public class HomeFragment extends LJBaseFragment<HomeViewModel, FragmentHomeBinding> {

    /**
     * Both carousel adapters share one class and are created in setBanner, so they stay null until
     * it runs; the banner observers null-check them for that reason.
     */
    private HomeCarouselAdapter homeCarouselAdapter;//首页banner
    private HomeCarouselAdapter advertisingCarouselAdapter;//首页广告
    private ExcellentWorkAdapter excellentWorkAdapter;//首页精彩作品
    private XiaoweiLectureHallAdapter xLHallAdapter;//小微讲堂
    //首页推荐课程
    private RecommendedCoursesAdapter rcAdapter;
    //轮播图
    private GroupActivitiesAdapter groupActivitiesAdapter;
    //预习
    private CourseTasksAdapter courseTasksAdapter;
    /**
     * The preview item tapped last; the GlobalNotifier callback also reads it to know which
     * classroom to report, so classroom events arriving before any tap are ignored.
     */
    private YuxiBean yuxiBean;
    /**
     * Set only when showBindPhone runs; the bindPhone observer dismisses it after a successful
     * bind.
     */
    private CustomPopWindow mBindPhonePop;//弹窗
    /**
     * Kept from initView so showBindPhone has a view to anchor the popup on.
     */
    private View mRootView;


    @Override
    public int getContentViewID() {
        // The layout inflated for this fragment; its views are reached through mDataBinding.
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View mRootView) {
        // Must be stored before showBindPhone runs, because the popup is shown at this view.
        this.mRootView = mRootView;
        //初始化databinding
        mDataBinding.setHome(mViewModel);
        //类型为3且没有sessionId时弹出绑定手机
        if ("3".equals(((MainActivity) getActivity()).mType) && TextUtils.isEmpty(DataProvider.getSessionId())) {
            showBindPhone();
        }
        // Order matters: setBanner must create groupActivitiesAdapter before dataUpdate registers
        // the group-carousel observer, which calls it without a null check.
        initializeView();
        setClickEvent();
        setBanner();
        dataUpdate();
    }

    /**
     * Each request is independent and returns nothing here; results arrive through the LiveData
     * fields observed in dataUpdate. That lets this method be rerun at any time to reload the
     * whole page.
     */
    @Override
    public void initData() {
        //获取banner
        mViewModel.getBannerData();
        //获取广告
        mViewModel.getAdvertisingBannerData();
        //获取预习
        mViewModel.getYuxiData(getActivity());
        //获取精彩作品
        mViewModel.getExcellentWorks();
        //首页推荐课程
        mViewModel.getRecommendedCourse();
        //小微讲堂
        mViewModel.getLectureHall();
        //获取消息数据
        mViewModel.getMessageList();
        //团队活动
        mViewModel.GroupCarousel();
    }

    private void initializeView() {
        // A two-column grid for featured works; the adapter starts with null data and is filled
        // later by the excellentWorksBeans observer.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        excellentWorkAdapter = new ExcellentWorkAdapter(getActivity(), null);
        mDataBinding.rvExcellentWork.setLayoutManager(gridLayoutManager);
        mDataBinding.rvExcellentWork.setAdapter(excellentWorkAdapter);

        // This adapter receives the pager itself as well as the context; its pages are supplied
        // later by initMagicIndicator.
        rcAdapter = new RecommendedCoursesAdapter(getActivity(), mDataBinding.viewPagerHome, null);
        mDataBinding.viewPagerHome.setAdapter(rcAdapter);
        mDataBinding.viewPagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // resetHeight gets the selected index on every page change.
                mDataBinding.viewPagerHome.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Also called once with index 0 at setup, so the first page is handled before any swipe
        // happens.
        mDataBinding.viewPagerHome.resetHeight(0);

        //预习
        courseTasksAdapter = new CourseTasksAdapter(null);
        mDataBinding.dsvCourseTasks.setAdapter(courseTasksAdapter);
        mDataBinding.dsvCourseTasks.setOrientation(DSVOrientation.HORIZONTAL);
        // Items away from the centre of the horizontal strip shrink down to 80% of their size.
        mDataBinding.dsvCourseTasks.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build());
        // The tapped bean is stored before the type check, so later classroom events refer to this
        // item whatever its type.
        courseTasksAdapter.setRecyclerItemClickListener(bean -> {
            yuxiBean = bean;
            if (yuxiBean == null) {
                return;
            }
            // Type 1 opens the preview screen; numeric ids go out as strings via "" +
            // concatenation, and topicUnlockInfoId is always empty here.
            if (yuxiBean.getType() == 1) {
                Intent intent = new Intent(getActivity(), CoursePreviewActivity.class);
                intent.putExtra("topicid", yuxiBean.getTopicId());
                intent.putExtra("coursename", yuxiBean.getTopicName());
                intent.putExtra("imageurl", yuxiBean.getTopicIcon());
                intent.putExtra("type", yuxiBean.getType());
                intent.putExtra("topicUnlockInfoId", "");
                intent.putExtra("id", "" + yuxiBean.getWorkId());
                intent.putExtra("courseScheduleId", "" + yuxiBean.getCheckId());
                startActivity(intent);
            } else if (yuxiBean.getType() == 2) {
                // flag ends up true only when workId is neither null nor empty; for example, a
                // workId of "" sends flag=false.
                boolean flag = true;
                if (yuxiBean.getWorkId() == null || yuxiBean.getWorkId().equals("")) {
                    flag = false;
                }
                Intent intent = new Intent(getActivity(), CourseReviewActivity.class);
                // Unlike the type 1 branch, topicid here carries the check id, not the topic id.
                intent.putExtra("topicid", "" + yuxiBean.getCheckId());
                intent.putExtra("coursename", yuxiBean.getTopicName());
                intent.putExtra("imageurl", yuxiBean.getTopicIcon());
                intent.putExtra("flag", flag);
                intent.putExtra("id", "" + yuxiBean.getWorkId());
                intent.putExtra("courseScheduleId", "" + yuxiBean.getCheckId());
                startActivity(intent);
            } else if (yuxiBean.getType() == 3) {
                // Type 3 is handed to the view model's verification step; any other type value
                // does nothing.
                mViewModel.verification(getActivity(), yuxiBean);
            }

        });

        //小微讲堂
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A single horizontal row; the adapter is filled by the listMutableLiveData observer.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.rvLectureHall.setLayoutManager(linearLayoutManager);
        xLHallAdapter = new XiaoweiLectureHallAdapter(null);
        mDataBinding.rvLectureHall.setAdapter(xLHallAdapter);
    }

    private void dataUpdate() {
        //banner
        mViewModel.mBannerBeanList.observe(this, bannerData -> {
            try {
                // The banner is hidden for a null or empty list, but the adapter still receives
                // the list in both cases.
                if (bannerData != null && bannerData.size() > 0) {
                    mDataBinding.banner.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.banner.setVisibility(View.GONE);
                }
                if (homeCarouselAdapter != null) {
                    homeCarouselAdapter.updateData(bannerData);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        });
        //广告
        mViewModel.mAdvertisingBannerBeanList.observe(this, advertisingData -> {
            try {
                // The same show-or-hide rule as the main banner, applied to the advertising
                // carousel.
                if (advertisingData != null && advertisingData.size() > 0) {
                    mDataBinding.advertisingBanner.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.advertisingBanner.setVisibility(View.GONE);
                }
                if (advertisingCarouselAdapter != null) {
                    advertisingCarouselAdapter.updateData(advertisingData);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        });
        //预习
        mViewModel.yuxiBeans.observe(this, yuxiBeabs -> {
            if (courseTasksAdapter == null) {
                return;
            }
            // Replaces the whole preview strip with the latest list.
            courseTasksAdapter.setNewData(yuxiBeabs);
        });
        //绑定手机
        mViewModel.bindPhone.observe(this, aBoolean -> {
            // A false value means the bind did not succeed and leaves the popup open.
            if (!aBoolean) {
                return;
            }
            //绑定成功
            if (mBindPhonePop != null) {
                mBindPhonePop.dissmiss();
            }
            // After a successful bind, every section is requested again.
            initData();
        });
        //精彩作品
        mViewModel.excellentWorksBeans.observe(this, excellentWorksBeans -> {
            if (excellentWorkAdapter != null) {
                excellentWorkAdapter.setNewData(excellentWorksBeans);
            }
        });
        //推荐课程标题
        mViewModel.recommendTitle.observe(this, recommendTitles -> {
            // Each new title list rebuilds the tab strip and refills the pager.
            initMagicIndicator(recommendTitles);
        });
        //小微讲堂
        mViewModel.listMutableLiveData.observe(this, xWBeans -> {
            if (xLHallAdapter == null) {
                return;
            }
            xLHallAdapter.setNewData(xWBeans);
        });
        //团队活动
        mViewModel.groupCarousel.observe(this, groupCarouselBeans -> {
            // A null or empty list is ignored, so any slides already shown stay in place.
            if (groupCarouselBeans != null && groupCarouselBeans.size() > 0) {
                groupActivitiesAdapter.updateData(groupCarouselBeans);
            }
        });
    }

    private void setClickEvent() {
        //刷新
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reloads every section, and finishRefresh(1500) closes the header after 1.5 seconds,
            // however long the requests take.
            initData();
            mDataBinding.refreshLayout.finishRefresh(1500);
        });
        // Only pull-to-refresh is used; loading more at the bottom is off.
        mDataBinding.refreshLayout.setEnableLoadmore(false);
        //事件回调
        GlobalNotifier.getInstance().subscribe((type, info) -> {
            try {
                // Classroom events are handled only while MainActivity's pager shows item 0, the
                // page this fragment occupies.
                if (((MainActivity) getActivity()).mViewPager.getCurrentItem() != 0) {
                    return;
                }
                switch (type) {
                    case JOIN_ROOM_SUCCESS:
                        // Without a tapped preview item there is no classroom id to report.
                        if (yuxiBean == null) {
                            return;
                        }
                        //进入教室成功，记录进教室状态
                        mViewModel.inTheClassStatus(yuxiBean.getClassRoomId() + "", "1");
                        break;
                    case EXIT_ROOM:
                        if (yuxiBean == null) {
                            return;
                        }
                        //退出教室，记录退教室状态
                        mViewModel.inTheClassStatus(yuxiBean.getClassRoomId() + "", "2");
                        break;
                    case STATE_CLASS_END:
                        //下课，跳转课后反馈页面
                        mDataBinding.banner.postDelayed(() -> {
                            if (yuxiBean != null) {
                                Intent intent = new Intent(getActivity(), AfterEvaluationActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("classname", yuxiBean.getClassName());
                                // classtime is added only when beginDate is non-empty; a beginDate
                                // of D with times 10:00 and 11:00 gives "D   10:00-11:00".
                                if (yuxiBean.getBeginDate() != null && yuxiBean.getBeginDate().length() > 0) {
                                    bundle.putString("classtime", yuxiBean.getBeginDate() + "   " + yuxiBean.getStartTime() + "-" + yuxiBean.getEndTime());
                                }
                                bundle.putString("teacher", yuxiBean.getTeacherName());
                                bundle.putString("roomid", yuxiBean.getClassRoomId() + "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }, 1500);
                        break;
                }
            } catch (Exception e) {
                e.getMessage();
            }
        });
        //联系我们
        mDataBinding.lvContactUs.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(ContactActivity.class);
            }
        });
        //消息管理
        mDataBinding.clMessageManagement.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(MyMessageActivity.class);
            }
        });
        //作品画框
        mDataBinding.llWorksFramed.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(WorksFramedActivity.class);
            }
        });
        //提交作品
        mDataBinding.llSubmitWorks.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                try {
                    ((MainActivity) getActivity()).mViewPager.setCurrentItem(2);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        //课程结构
        mDataBinding.llCurriculumStructure.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(CurriculumSystemActivity.class);
            }
        });
        //关于我们
        mDataBinding.llAboutUs.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(AboutUsActivity.class);
            }
        });
        //作品集
        mDataBinding.llPortfolio.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(PortfolioActivity.class);
            }
        });
        //首页推荐课程
        mDataBinding.llRecommendedCourses.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Three entries share MoreTuijianActivity, which is told apart only by the type
                // extra: 1 here, 2 for special courses and 3 for recorded lessons.
                Intent intent = new Intent(getActivity(), MoreTuijianActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        //特色课程
        mDataBinding.llSpecialCourses.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent = new Intent(getActivity(), MoreTuijianActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        //录播课程
        mDataBinding.llRecordedLesson.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent = new Intent(getActivity(), MoreTuijianActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
        //查看更多精彩作品
        mDataBinding.llExcellentWork.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(new Intent(getActivity(), ExcellentWorkActivity.class));
            }
        });
    }

    private void setBanner() {
        // Both banners start empty; their lists arrive through the observers in dataUpdate.
        homeCarouselAdapter = new HomeCarouselAdapter(getActivity(), null);
        advertisingCarouselAdapter = new HomeCarouselAdapter(getActivity(), null);

        //首页轮播
        mDataBinding.banner
                .setAdapter(homeCarouselAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()))
                .setOnBannerListener((data, position) -> {
                    // Slides go through a fixed order of checks: an empty link, then hd/pt pages,
                    // then public-course links, then any other link.
                    if (data == null) {
                        return;
                    }
                    BannerBean bannerBean = (BannerBean) data;
                    String url = bannerBean.getLinkePath();
                    // A slide with no link hides rlCommon and opens nothing.
                    if (TextUtils.isEmpty(url)) {
                        mDataBinding.rlCommon.setVisibility(View.GONE);
                        return;
                    }
                    //链接含有type=hd或type=pt时直接打开网页
                    if (url.contains("type=hd") || url.contains("type=pt")) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return;
                    }
                    //如果url中含有type=public_course&courseId=则跳转公开课课程详情
                    int indexOfType = url.indexOf("?");
                    int indexOfId = url.indexOf("&");
                    int indexOfCourseId = url.indexOf("courseId=");
                    // courseId= must appear after index 0, and both "?" and "&" must be present.
                    if (indexOfType >= 0 && indexOfId >= 0 && indexOfCourseId > 0) {
                        String type = url.substring(url.indexOf("?") + 1, url.indexOf("&"));
                        String courseId = url.substring(indexOfCourseId + 9);
                        // A link that passes the index check but has a different first parameter
                        // returns without opening anything.
                        if ("type=public_course".equals(type)) {
                            mDataBinding.rlCommon.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(getActivity(), OpenClassActivity.class);
                            intent.putExtra("courseid", courseId);
                            // The open-class screen is started for a result with request code
                            // 1001.
                            startActivityForResult(intent, 1001);//跳转+回调
                        }
                        return;
                    }
                    // Every other link opens in WebViewActivity with type 2, and rlCommon is
                    // hidden.
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    mDataBinding.rlCommon.setVisibility(View.GONE);
                }).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The list is read from the view model; a position past its end is ignored.
                List<BannerBean> allData = mViewModel.mBannerBeanList.getValue();
                if (allData == null || allData.size() <= position) {
                    return;
                }
                BannerBean bannerBean = allData.get(position);
                String url = bannerBean.getLinkePath();
                if (TextUtils.isEmpty(url)) {
                    mDataBinding.rlCommon.setVisibility(View.GONE);
                    return;
                }

                int indexOfType = url.indexOf("?");
                int indexOfId = url.indexOf("&");
                int indexOfCourseId = url.indexOf("courseId=");
                // This mirrors the click handler's parsing, so rlCommon is shown only while the
                // selected slide's link has type=public_course as its first parameter.
                if (indexOfType >= 0 && indexOfId >= 0 && indexOfCourseId > 0) {
                    String type = url.substring(url.indexOf("?") + 1, url.indexOf("&"));
                    if ("type=public_course".equals(type)) {
                        mDataBinding.rlCommon.setVisibility(View.VISIBLE);
                    } else {
                        mDataBinding.rlCommon.setVisibility(View.GONE);
                    }
                } else {
                    mDataBinding.rlCommon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //广告轮播
        mDataBinding.advertisingBanner
                .setAdapter(advertisingCarouselAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()))
                .setOnBannerListener((data, position) -> {
                    // The cast happens before the null check; a null value casts to null and is
                    // then ignored.
                    BannerBean bannerBean = (BannerBean) data;
                    if (bannerBean == null) {
                        return;
                    }
                    String url = bannerBean.getLinkePath();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Advertising links open in WebViewActivity with no type extra, unlike the
                    // main banner, which sends type 2.
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                });
        //团队活动轮播
        groupActivitiesAdapter = new GroupActivitiesAdapter(getActivity(), null);
        // The group carousel has no click handler; its slides come only from the groupCarousel
        // observer.
        mDataBinding.bannerGroupActivities
                .setAdapter(groupActivitiesAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()));
    }

    private void initMagicIndicator(List<HomeRecommendedCoursesBean> allData) {
        // With no titles, both the tab strip and the pager are hidden and nothing is rebuilt.
        if (allData == null || allData.size() <= 0) {
            mDataBinding.magicIndicatorHome.setVisibility(View.GONE);
            mDataBinding.viewPagerHome.setVisibility(View.GONE);
            return;
        }
        mDataBinding.magicIndicatorHome.setVisibility(View.VISIBLE);
        mDataBinding.viewPagerHome.setVisibility(View.VISIBLE);
        List<HomeRecommendedCoursesBean.CourseDto> courseDtos = new ArrayList<>();
        // Beans with a null courseDto are dropped, so three beans with one null give two tabs and
        // two pages. Tabs and pages come from the same list, so their indices match.
        if (rcAdapter != null) {
            for (HomeRecommendedCoursesBean bean : allData) {
                if (bean.getCourseDto() != null) {
                    courseDtos.add(bean.getCourseDto());
                }
            }
            rcAdapter.setNewData(courseDtos);
        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.65 sets where in the strip the selected title is scrolled to.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return courseDtos == null ? 0 : courseDtos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The tab text is the course dto's type value.
                simplePagerTitleView.setText(courseDtos.get(index).getType());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // The sp_15 dimension comes back in pixels and is turned back into sp, the unit
                // setTextSize expects.
                simplePagerTitleView.setTextSize(DisplayUtil.px2sp(getContext(), getResources().getDimension(R.dimen.sp_15)));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Tapping a title selects the pager page with the same index.
                simplePagerTitleView.setOnClickListener(v -> mDataBinding.viewPagerHome.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 10dp by 6dp bar with a 3dp corner radius, whatever
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#000000"));

                return indicator;
            }
        });
        mDataBinding.magicIndicatorHome.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the tab strip so both stay in
        // step.
        ViewPagerHelper.bind(mDataBinding.magicIndicatorHome, mDataBinding.viewPagerHome);
    }

    /**
     * Copies the application's news value into newsRedDot for the badge; any exception is
     * swallowed.
     */
    public void fragmentStatus(boolean b) {
        try {
            //设置角标显示
            mViewModel.newsRedDot.setValue(DaweiApplication.get().news);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 绑定手机
     */
    private void showBindPhone() {
        //添加蒙版效果
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        // Window alpha 0.5 together with FLAG_DIM_BEHIND dims the screen behind the popup.
        attributes.alpha = 0.5f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(attributes);

        // Inflated with no parent; the popup builder sets the size instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_bind_phone, null);

        EditText phoneview = (EditText) view.findViewById(R.id.et_user);
        EditText yzmview = (EditText) view.findViewById(R.id.et_pass);
        Button getyzmview = (Button) view.findViewById(R.id.bt_yzm);
        //绑定手机——获取验证码
        (view.findViewById(R.id.bt_yzm)).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                String phone = phoneview.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastShow.warn(getActivity(), "手机号不能为空");
                    return;
                }
                mViewModel.getVerificationCode(phone, getyzmview);
            }
        });
        //绑定手机——提交绑定
        (view.findViewById(R.id.rl_login)).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                String phone = phoneview.getText().toString().trim();
                // Both the phone and the code must be non-empty after trimming before the bind
                // request is sent; the result arrives through the bindPhone observer.
                if (TextUtils.isEmpty(phone)) {
                    ToastShow.warn(getActivity(), "手机号不能为空");
                    return;
                }
                String yzm = yzmview.getText().toString().trim();
                if (TextUtils.isEmpty(yzm)) {
                    ToastShow.warn(getActivity(), "验证码不能为空");
                    return;
                }
                mViewModel.bindPhone(getActivity(), phone, yzm);
            }
        });
        // Full width with wrap-content height, shown at the bottom of mRootView; it is focusable
        // so its text fields take input, and touching outside does not dismiss it.
        mBindPhonePop = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                .setTouchIntercepter((v, event) -> {
                    // A negative Y means the touch landed above the popup; returning true consumes
                    // it there.
                    int action = (int) event.getY();
                    if (action < 0) {
                        return true;
                    }
                    return false;
                })//拦截弹窗上方的触摸事件
                .setOnDissmissListener(() -> {
                    //弹出框消失，去掉蒙版效果
                    attributes.alpha = 1f;
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(attributes);
                })
                .create()
                .showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);

    }


}
