/*
 * Declares the home fragment's 29 view references and its HomeViewModel slot, plus the static ways
 * to get a binding. The subclass constructor receives every view and stores each one in a final
 * field. Callers then reach the views only through these fields. Each inflate or bind overload
 * without a component passes DataBindingUtil's default component to the deprecated one that takes
 * it. That overload calls ViewDataBinding's inflateInternal or bind with R.layout.fragment_home.
 * setHome is left to the concrete subclass.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weldemex.dawei.R;
import com.weldemex.dawei.fragement.viewModel.HomeViewModel;
import com.weldemex.dawei.widget.CustomViewPager;
import com.weldemex.dawei.widget.PressedConstraintLayout;
import com.weldemex.dawei.widget.PressedImageView;
import com.weldemex.dawei.widget.PressedLinearLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_home: the message entry, the banners, the shortcuts, the
 * course tasks, the group activities, the recommended courses, the lecture hall and the
 * works square.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * One of three Banner fields of the same type; only the field names tell them apart.
     */
    @NonNull
    public final Banner advertisingBanner;

    @NonNull
    public final Banner banner;

    @NonNull
    public final Banner bannerGroupActivities;

    @NonNull
    public final ConstraintLayout clAdvertising;

    @NonNull
    public final ConstraintLayout clBanner;

    @NonNull
    public final ConstraintLayout clGa;

    /**
     * PressedConstraintLayout, PressedImageView and PressedLinearLayout are this app's widget
     * classes; their behaviour is defined in those classes, not here.
     */
    @NonNull
    public final PressedConstraintLayout clMessageManagement;

    /**
     * Course tasks have two views, this DiscreteScrollView and the rcCourseTasks RecyclerView.
     */
    @NonNull
    public final DiscreteScrollView dsvCourseTasks;

    @NonNull
    public final PressedImageView imMessageManagement;

    @NonNull
    public final PressedLinearLayout llAboutUs;

    @NonNull
    public final PressedLinearLayout llCurriculumStructure;

    @NonNull
    public final LinearLayout llExcellentWork;

    @NonNull
    public final PressedLinearLayout llPortfolio;

    @NonNull
    public final PressedLinearLayout llRecommendedCourses;

    @NonNull
    public final PressedLinearLayout llRecordedLesson;

    @NonNull
    public final PressedLinearLayout llSpecialCourses;

    @NonNull
    public final PressedLinearLayout llSubmitWorks;

    @NonNull
    public final PressedLinearLayout llWorksFramed;

    @NonNull
    public final PressedImageView lvContactUs;

    /**
     * The tab indicator for the home screen; it sits alongside viewPagerHome, a CustomViewPager.
     */
    @NonNull
    public final MagicIndicator magicIndicatorHome;

    @NonNull
    public final RecyclerView rcCourseTasks;

    /**
     * The SmartRefreshLayout around the home content; the fragment drives its refresh.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout rlCommon;

    @NonNull
    public final RecyclerView rvExcellentWork;

    @NonNull
    public final RecyclerView rvLectureHall;

    @NonNull
    public final TextView tvCommonTime;

    @NonNull
    public final TextView tvCommonTitle;

    /**
     * Typed as a plain View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View viewMessageManagement;

    @NonNull
    public final CustomViewPager viewPagerHome;

    @Bindable
    protected HomeViewModel mHome;

    /**
     * Parameters run in the same order as the fields, so a subclass must pass views in exactly
     * this order; same-typed neighbours, such as the three Banners or the PressedLinearLayouts,
     * would still compile if swapped.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner advertisingBanner, Banner banner, Banner bannerGroupActivities,
            ConstraintLayout clAdvertising, ConstraintLayout clBanner, ConstraintLayout clGa,
            PressedConstraintLayout clMessageManagement, DiscreteScrollView dsvCourseTasks,
            PressedImageView imMessageManagement, PressedLinearLayout llAboutUs,
            PressedLinearLayout llCurriculumStructure, LinearLayout llExcellentWork,
            PressedLinearLayout llPortfolio, PressedLinearLayout llRecommendedCourses,
            PressedLinearLayout llRecordedLesson, PressedLinearLayout llSpecialCourses,
            PressedLinearLayout llSubmitWorks, PressedLinearLayout llWorksFramed,
            PressedImageView lvContactUs, MagicIndicator magicIndicatorHome,
            RecyclerView rcCourseTasks, SmartRefreshLayout refreshLayout, LinearLayout rlCommon,
            RecyclerView rvExcellentWork, RecyclerView rvLectureHall, TextView tvCommonTime,
            TextView tvCommonTitle, View viewMessageManagement, CustomViewPager viewPagerHome) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingBanner = advertisingBanner;
        this.banner = banner;
        this.bannerGroupActivities = bannerGroupActivities;
        this.clAdvertising = clAdvertising;
        this.clBanner = clBanner;
        this.clGa = clGa;
        this.clMessageManagement = clMessageManagement;
        this.dsvCourseTasks = dsvCourseTasks;
        this.imMessageManagement = imMessageManagement;
        this.llAboutUs = llAboutUs;
        this.llCurriculumStructure = llCurriculumStructure;
        this.llExcellentWork = llExcellentWork;
        this.llPortfolio = llPortfolio;
        this.llRecommendedCourses = llRecommendedCourses;
        this.llRecordedLesson = llRecordedLesson;
        this.llSpecialCourses = llSpecialCourses;
        this.llSubmitWorks = llSubmitWorks;
        this.llWorksFramed = llWorksFramed;
        this.lvContactUs = lvContactUs;
        this.magicIndicatorHome = magicIndicatorHome;
        this.rcCourseTasks = rcCourseTasks;
        this.refreshLayout = refreshLayout;
        this.rlCommon = rlCommon;
        this.rvExcellentWork = rvExcellentWork;
        this.rvLectureHall = rvLectureHall;
        this.tvCommonTime = tvCommonTime;
        this.tvCommonTitle = tvCommonTitle;
        this.viewMessageManagement = viewMessageManagement;
        this.viewPagerHome = viewPagerHome;
    }

    public abstract void setHome(@Nullable HomeViewModel home);

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses whether the new layout is added to root; root, if given, also
        // supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and not attached, so the inflated layout gets no parent layout params.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an R.layout.fragment_home layout for the cast to hold.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
