/*
 * Connects a HomeViewModel to the home layout by turning six LiveData fields of the model into the
 * visibility of banner cards, carousels, course tabs and a message dot. setHome and the LiveData
 * callbacks routed through onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock. It then re-reads only
 * the fields whose bits are set, re-registers observers on them and writes visibilities to the
 * views. Bit 6 marks a new model and bit 7 a full invalidation, and either one makes every field
 * be re-read.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

/**
 * mDirtyFlags is shared between the UI-thread rebind pass and change callbacks, so every read or
 * write of it happens inside synchronized(this).
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Null here tells mapBindings that the layout has no included layouts needing bindings of
     * their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. Slots 9 to 33 are found by id,
     * while slots 0 to 8 are views that carry layout tags, which the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_contact_us, 9);
        sViewsWithIds.put(R.id.cl_message_management, 10);
        sViewsWithIds.put(R.id.im_message_management, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.cl_banner, 13);
        sViewsWithIds.put(R.id.banner, 14);
        sViewsWithIds.put(R.id.rl_common, 15);
        sViewsWithIds.put(R.id.tv_common_title, 16);
        sViewsWithIds.put(R.id.tv_common_time, 17);
        sViewsWithIds.put(R.id.ll_works_framed, 18);
        sViewsWithIds.put(R.id.ll_submit_works, 19);
        sViewsWithIds.put(R.id.ll_curriculum_structure, 20);
        sViewsWithIds.put(R.id.ll_about_us, 21);
        sViewsWithIds.put(R.id.cl_ga, 22);
        sViewsWithIds.put(R.id.banner_group_activities, 23);
        sViewsWithIds.put(R.id.rc_course_tasks, 24);
        sViewsWithIds.put(R.id.cl_advertising, 25);
        sViewsWithIds.put(R.id.advertising_banner, 26);
        sViewsWithIds.put(R.id.ll_portfolio, 27);
        sViewsWithIds.put(R.id.ll_recommended_courses, 28);
        sViewsWithIds.put(R.id.ll_special_courses, 29);
        sViewsWithIds.put(R.id.ll_recorded_lesson, 30);
        sViewsWithIds.put(R.id.ll_excellent_work, 31);
        sViewsWithIds.put(R.id.rv_excellent_work, 32);
        // Slot 33 is the highest slot, which is why the public constructor asks mapBindings for 34
        // slots.
        sViewsWithIds.put(R.id.rv_lecture_hall, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Card in slot 2; it is shown or hidden from mBannerBeanList.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    /**
     * Card in slot 3; its visibility follows groupCarousel.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    /**
     * Text in slot 4; it shares the yuxiBeans visibility with dsvCourseTasks.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Card in slot 6; its visibility follows mAdvertisingBannerBeanList.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;

    /**
     * mapBindings walks the root's view tree once and fills a 34-slot array, placing tagged views
     * by their tag index and id-only views by sViewsWithIds.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of observer slots, one for each LiveData id 0 to 5 used by
     * onFieldChange and updateLiveDataRegistration. The casts depend on the layout putting these
     * view types in these slots, or a ClassCastException is thrown.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.youth.banner.Banner) bindings[26]
            , (com.youth.banner.Banner) bindings[14]
            , (com.youth.banner.Banner) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.weldemex.dawei.widget.PressedConstraintLayout) bindings[10]
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[5]
            , (com.weldemex.dawei.widget.PressedImageView) bindings[11]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[21]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[31]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[27]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[28]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[30]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[29]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[19]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[18]
            , (com.weldemex.dawei.widget.PressedImageView) bindings[9]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[1]
            , (com.weldemex.dawei.widget.CustomViewPager) bindings[8]
            );
        // Clearing the tags that mapBindings used to locate these views leaves each view's tag
        // free once the lookup is done.
        this.dsvCourseTasks.setTag(null);
        this.magicIndicatorHome.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.viewMessageManagement.setTag(null);
        this.viewPagerHome.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Runs last so that the first pass starts only after every view field is assigned;
        // mDirtyFlags then drops from all ones to 0x80.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80. Bit 7 is in every mask executeBindings tests (0xc1 to 0xe0),
     * so this one bit makes all six fields be re-read, and any bits it overwrites are covered by
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment any change sets a bit until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 52 is accepted; any other id returns false so the caller knows this layout
     * has no such variable. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setHome((com.weldemex.dawei.fragement.viewModel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in all six read masks, so swapping the model re-reads every LiveData field. The
     * reads also move each observer from the old model's LiveData to the new one's.
     */
    @Override
    public void setHome(@Nullable com.weldemex.dawei.fragement.viewModel.HomeViewModel Home) {
        this.mHome = Home;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that the model changed, before the rebind is scheduled.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * localFieldId is the id this binding passed to updateLiveDataRegistration, and ids 0 to 5 map
     * to bits 0x1 to 0x20. Returning true has the base class schedule a rebind, and unknown ids
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeMBannerBeanList((androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.BannerBean>>) object, fieldId);
            case 1 :
                return onChangeHomeGroupCarousel((androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.GroupCarouselBean>>) object, fieldId);
            case 2 :
                return onChangeHomeRecommendTitle((androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.HomeRecommendedCoursesBean>>) object, fieldId);
            case 3 :
                return onChangeHomeNewsRedDot((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHomeYuxiBeans((androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.YuxiBean>>) object, fieldId);
            case 5 :
                return onChangeHomeMAdvertisingBannerBeanList((androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.BannerBean>>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData updates arrive with fieldId 0; any other fieldId leaves the flags alone and returns
     * false, so no rebind follows.
     */
    private boolean onChangeHomeMBannerBeanList(androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.BannerBean>> HomeMBannerBeanList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeGroupCarousel(androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.GroupCarouselBean>> HomeGroupCarousel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeRecommendTitle(androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.HomeRecommendedCoursesBean>> HomeRecommendTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeNewsRedDot(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HomeNewsRedDot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeYuxiBeans(androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.YuxiBean>> HomeYuxiBeans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeMAdvertisingBannerBeanList(androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.BannerBean>> HomeMAdvertisingBannerBeanList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that lands during
        // the pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.weldemex.dawei.bean.BannerBean> homeMBannerBeanListGetValue = null;
        java.util.List<com.weldemex.dawei.bean.GroupCarouselBean> homeGroupCarouselGetValue = null;
        java.util.List<com.weldemex.dawei.bean.HomeRecommendedCoursesBean> homeRecommendTitleGetValue = null;
        // The model is read once into a local so the whole pass works on one instance, even if
        // setHome runs meanwhile.
        com.weldemex.dawei.fragement.viewModel.HomeViewModel home = mHome;
        int homeMBannerBeanListIsEmptyBooleanTrueVi0 = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.BannerBean>> homeMBannerBeanList = null;
        boolean homeNewsRedDotGetValue = false;
        boolean homeRecommendTitleGetValueIsNull = false;
        boolean homeGroupCarouselIsEmptyBoolean = false;
        boolean homeMBannerBeanListIsEmptyBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> homeNewsRedDot = null;
        int homeNewsRedDotGetValueBooleanTrueVi02 = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.BannerBean>> homeMAdvertisingBannerBeanList = null;
        int homeGroupCarouselIsEmptyBooleanTrueVi02 = 0;
        int homeRecommendTitleGetValueIsEmptyBooleanTrueVi0 = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.HomeRecommendedCoursesBean>> homeRecommendTitle = null;
        boolean homeMAdvertisingBannerBeanListIsEmptyBoolean = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.GroupCarouselBean>> homeGroupCarousel = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.YuxiBean>> homeYuxiBeans = null;
        java.util.List<com.weldemex.dawei.bean.YuxiBean> homeYuxiBeansGetValue = null;
        int homeMAdvertisingBannerBeanListIsEmptyBooleanTrueVi02 = 0;
        int homeYuxiBeansIsEmptyBooleanTrueVi0 = 0;
        java.util.List<com.weldemex.dawei.bean.BannerBean> homeMAdvertisingBannerBeanListGetValue = null;
        boolean homeYuxiBeansIsEmptyBoolean = false;

        // Skips all reads when none of bits 0 to 7 is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 combines the field's own bit 0x1 with 0x40 (model) and 0x80 (full). For
            // example, if only newsRedDot changes the flags are 0x8, and 0x8 & 0xc1 is 0, so this
            // block and mboundView2 are left alone.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (home != null) {
                        // read home.mBannerBeanList
                        homeMBannerBeanList = home.mBannerBeanList;
                    }
                    // With a null model the LiveData local stays null. Registering null drops any
                    // earlier observer for id 0, and the visibility is then worked out from a null
                    // value.
                    updateLiveDataRegistration(0, homeMBannerBeanList);


                    if (homeMBannerBeanList != null) {
                        // read home.mBannerBeanList.getValue()
                        homeMBannerBeanListGetValue = homeMBannerBeanList.getValue();
                    }


                    // read StringDBUtil.isEmpty(home.mBannerBeanList.getValue())
                    homeMBannerBeanListIsEmptyBoolean = com.weldemex.dawei.utils.StringDBUtil.isEmpty(homeMBannerBeanListGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(homeMBannerBeanListIsEmptyBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read StringDBUtil.isEmpty(home.mBannerBeanList.getValue()) ? View.GONE : View.VISIBLE
                    homeMBannerBeanListIsEmptyBooleanTrueVi0 = ((homeMBannerBeanListIsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Same pattern for groupCarousel under mask 0xc2 (own bit 0x2), feeding mboundView3.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (home != null) {
                        // read home.groupCarousel
                        homeGroupCarousel = home.groupCarousel;
                    }
                    updateLiveDataRegistration(1, homeGroupCarousel);


                    if (homeGroupCarousel != null) {
                        // read home.groupCarousel.getValue()
                        homeGroupCarouselGetValue = homeGroupCarousel.getValue();
                    }


                    // read StringDBUtil.isEmpty(home.groupCarousel.getValue())
                    homeGroupCarouselIsEmptyBoolean = com.weldemex.dawei.utils.StringDBUtil.isEmpty(homeGroupCarouselGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(homeGroupCarouselIsEmptyBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read StringDBUtil.isEmpty(home.groupCarousel.getValue()) ? View.GONE : View.VISIBLE
                    homeGroupCarouselIsEmptyBooleanTrueVi02 = ((homeGroupCarouselIsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // recommendTitle only hides its views when its value is null. An empty but non-null
            // list counts as present, so magicIndicatorHome and viewPagerHome stay VISIBLE.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (home != null) {
                        // read home.recommendTitle
                        homeRecommendTitle = home.recommendTitle;
                    }
                    updateLiveDataRegistration(2, homeRecommendTitle);


                    if (homeRecommendTitle != null) {
                        // read home.recommendTitle.getValue()
                        homeRecommendTitleGetValue = homeRecommendTitle.getValue();
                    }


                    // read home.recommendTitle.getValue() == null
                    homeRecommendTitleGetValueIsNull = (homeRecommendTitleGetValue) == (null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(homeRecommendTitleGetValueIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read home.recommendTitle.getValue() == null ? View.GONE : View.VISIBLE
                    homeRecommendTitleGetValueIsEmptyBooleanTrueVi0 = ((homeRecommendTitleGetValueIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0xc8 covers newsRedDot. Here the sense is reversed from the list blocks: true
            // shows the view and false hides it.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (home != null) {
                        // read home.newsRedDot
                        homeNewsRedDot = home.newsRedDot;
                    }
                    updateLiveDataRegistration(3, homeNewsRedDot);


                    // safeUnbox turns a null Boolean into false, so an unset value hides
                    // viewMessageManagement.
                    if (homeNewsRedDot != null) {
                        // read home.newsRedDot.getValue()
                        homeNewsRedDotGetValue = ViewDataBinding.safeUnbox(homeNewsRedDot.getValue());
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(homeNewsRedDotGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read home.newsRedDot.getValue() ? View.VISIBLE : View.GONE
                    homeNewsRedDotGetValueBooleanTrueVi02 = ((homeNewsRedDotGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xd0 covers yuxiBeans, whose single result drives two views.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (home != null) {
                        // read home.yuxiBeans
                        homeYuxiBeans = home.yuxiBeans;
                    }
                    updateLiveDataRegistration(4, homeYuxiBeans);


                    if (homeYuxiBeans != null) {
                        // read home.yuxiBeans.getValue()
                        homeYuxiBeansGetValue = homeYuxiBeans.getValue();
                    }


                    // read StringDBUtil.isEmpty(home.yuxiBeans.getValue())
                    homeYuxiBeansIsEmptyBoolean = com.weldemex.dawei.utils.StringDBUtil.isEmpty(homeYuxiBeansGetValue);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(homeYuxiBeansIsEmptyBoolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read StringDBUtil.isEmpty(home.yuxiBeans.getValue()) ? View.GONE : View.VISIBLE
                    homeYuxiBeansIsEmptyBooleanTrueVi0 = ((homeYuxiBeansIsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0xe0 covers mAdvertisingBannerBeanList, which feeds mboundView6.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (home != null) {
                        // read home.mAdvertisingBannerBeanList
                        homeMAdvertisingBannerBeanList = home.mAdvertisingBannerBeanList;
                    }
                    updateLiveDataRegistration(5, homeMAdvertisingBannerBeanList);


                    if (homeMAdvertisingBannerBeanList != null) {
                        // read home.mAdvertisingBannerBeanList.getValue()
                        homeMAdvertisingBannerBeanListGetValue = homeMAdvertisingBannerBeanList.getValue();
                    }


                    // read StringDBUtil.isEmpty(home.mAdvertisingBannerBeanList.getValue())
                    homeMAdvertisingBannerBeanListIsEmptyBoolean = com.weldemex.dawei.utils.StringDBUtil.isEmpty(homeMAdvertisingBannerBeanListGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(homeMAdvertisingBannerBeanListIsEmptyBoolean) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read StringDBUtil.isEmpty(home.mAdvertisingBannerBeanList.getValue()) ? View.GONE : View.VISIBLE
                    homeMAdvertisingBannerBeanListIsEmptyBooleanTrueVi02 = ((homeMAdvertisingBannerBeanListIsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The int visibility locals start at 0, which equals View.VISIBLE. Each write is therefore
        // guarded by exactly the same mask as its read block, so a skipped block never pushes an
        // uncomputed VISIBLE.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.dsvCourseTasks.setVisibility(homeYuxiBeansIsEmptyBooleanTrueVi0);
            this.mboundView4.setVisibility(homeYuxiBeansIsEmptyBooleanTrueVi0);
        }
        // The tab indicator and the pager are shown or hidden together from the null test on
        // recommendTitle.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.magicIndicatorHome.setVisibility(homeRecommendTitleGetValueIsEmptyBooleanTrueVi0);
            this.viewPagerHome.setVisibility(homeRecommendTitleGetValueIsEmptyBooleanTrueVi0);
        }
        // Only the main banner card follows mBannerBeanList; the banner view itself is not touched
        // here.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView2.setVisibility(homeMBannerBeanListIsEmptyBooleanTrueVi0);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView3.setVisibility(homeGroupCarouselIsEmptyBooleanTrueVi02);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView6.setVisibility(homeMAdvertisingBannerBeanListIsEmptyBooleanTrueVi02);
        }
        // This is the only view driven by the Boolean field.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.viewMessageManagement.setVisibility(homeNewsRedDotGetValueBooleanTrueVi02);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home.mBannerBeanList
        flag 1 (0x2L): home.groupCarousel
        flag 2 (0x4L): home.recommendTitle
        flag 3 (0x8L): home.newsRedDot
        flag 4 (0x10L): home.yuxiBeans
        flag 5 (0x20L): home.mAdvertisingBannerBeanList
        flag 6 (0x40L): home
        flag 7 (0x80L): null
        flag 8 (0x100L): home.recommendTitle.getValue() == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): home.recommendTitle.getValue() == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): StringDBUtil.isEmpty(home.groupCarousel.getValue()) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): StringDBUtil.isEmpty(home.groupCarousel.getValue()) ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): home.newsRedDot.getValue() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): home.newsRedDot.getValue() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): StringDBUtil.isEmpty(home.mBannerBeanList.getValue()) ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): StringDBUtil.isEmpty(home.mBannerBeanList.getValue()) ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): StringDBUtil.isEmpty(home.yuxiBeans.getValue()) ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): StringDBUtil.isEmpty(home.yuxiBeans.getValue()) ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): StringDBUtil.isEmpty(home.mAdvertisingBannerBeanList.getValue()) ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): StringDBUtil.isEmpty(home.mAdvertisingBannerBeanList.getValue()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
