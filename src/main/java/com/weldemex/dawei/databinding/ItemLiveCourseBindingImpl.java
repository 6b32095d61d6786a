/*
 * Binds one ZhiBoBean to a card layout: a cover image, course and class text, a time-range row,
 * and a status badge whose text and background depend on the bean's compare(type) result. setZhiBo
 * stores the bean, marks dirty bit 0x1 and requests a rebind. executeBindings later copies and
 * clears the dirty bits under the object lock, derives every display value, and writes the views
 * only when bit 0x1 or 0x2 was pending. Higher bits in its local copy only record which branches
 * that one pass took.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ItemLiveCourseBindingImpl extends ItemLiveCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by resource id rather than by binding tag, each with its slot in the bindings
     * array: ll_lc goes to slot 8 and rl_model to slot 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_lc, 8);
        sViewsWithIds.put(R.id.rl_model, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.shehuan.niv.NiceImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree into a 10-slot array, using sViewsWithIds to place
     * slots 8 and 9, and hands the array to the private constructor.
     */
    public ItemLiveCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLiveCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 to 9 become the base class's view fields and slots 0 to 5 this class's own
        // views; a slot holding a different view type fails its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Each captured view has its tag cleared here; the same is done for every bound view
        // below, including the two base-class views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.shehuan.niv.NiceImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlGoclass.setTag(null);
        this.tvGoclassState.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then sets bit 0x2 so
        // the first pass fills every view even before a bean is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones starting value or a pending 0x1
                // collapses to 0x2; that still passes every 0x3 check in executeBindings, so no
                // update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value means a pass is still owed, whether it is 0x1 from setZhiBo or 0x2
        // from invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is handled and any other id returns false. An object of another type
        // under id 33 fails the cast.
        if (33 == variableId) {
            setZhiBo((com.weldemex.dawei.bean.ZhiBoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZhiBo(@Nullable com.weldemex.dawei.bean.ZhiBoBean ZhiBo) {
        this.mZhiBo = ZhiBo;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings reads and clears under, so a
            // bean set during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear about id 33 first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then zero, under the lock; updates arriving after this point set fresh bits
            // and get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxZhiBoClassIdNull = false;
        java.lang.String zhiBoType = null;
        java.lang.String zhiBoCourseName = null;
        java.lang.String zhiBoClassId = null;
        java.lang.String zhiBoStartTime = null;
        java.lang.String zhiBoLessonImg = null;
        java.lang.String zhiBoClassName = null;
        int zhiBoCompareZhiBoType = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxZhiBoLiveStartZhiBoLiveEnd = null;
        com.weldemex.dawei.bean.ZhiBoBean zhiBo = mZhiBo;
        java.lang.String zhiBoEndTime = null;
        boolean zhiBoCompareZhiBoType1 = false;

        // Values are derived only when the bean or the whole binding is dirty. With a null bean
        // every string stays null and compare stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (zhiBo != null) {
                    // read zhiBo.type
                    zhiBoType = zhiBo.getType();
                    // read zhiBo.courseName
                    zhiBoCourseName = zhiBo.getCourseName();
                    // read zhiBo.classId
                    zhiBoClassId = zhiBo.getClassId();
                    // read zhiBo.startTime
                    zhiBoStartTime = zhiBo.getStartTime();
                    // read zhiBo.lessonImg
                    zhiBoLessonImg = zhiBo.getLessonImg();
                    // read zhiBo.className
                    zhiBoClassName = zhiBo.getClassName();
                    // read zhiBo.endTime
                    zhiBoEndTime = zhiBo.getEndTime();
                }


                // compare receives the bean's own type string, and its int result picks the badge
                // below: 1, 3, or anything else.
                if (zhiBo != null) {
                    // read zhiBo.compare(zhiBo.type)
                    zhiBoCompareZhiBoType = zhiBo.compare(zhiBoType);
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(zhiBo.classId == null)
            androidxDatabindingViewDataBindingSafeUnboxZhiBoClassIdNull = androidx.databinding.ViewDataBinding.safeUnbox(zhiBoClassId == null);
            // read zhiBo.startTime + "-"
            androidxDatabindingViewDataBindingSafeUnboxZhiBoLiveStartZhiBoLiveEnd = zhiBoStartTime + "-";
        // Bit 0x40 marks a non-null classId, the only case where startTime's nullness still
        // matters for the time-row check.
        if((dirtyFlags & 0x3L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxZhiBoClassIdNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
            // read zhiBo.compare(zhiBo.type) == 1
            zhiBoCompareZhiBoType1 = zhiBoCompareZhiBoType == 1;
            // read zhiBo.startTime + "-" + zhiBo.endTime
            androidxDatabindingViewDataBindingSafeUnboxZhiBoLiveStartZhiBoLiveEnd = androidxDatabindingViewDataBindingSafeUnboxZhiBoLiveStartZhiBoLiveEnd + zhiBoEndTime;
        // A compare result of 1 records bits 0x8 and 0x8000. Any other result records 0x4 and
        // 0x4000, which gate the compare == 3 test below for the badge text and the background
        // respectively.
        if((dirtyFlags & 0x3L) != 0) {
            if(zhiBoCompareZhiBoType1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x4000L;
            }
        }
        }

        boolean zhiBoStartTimeNull = false;

        // This follows the short-circuit of classId == null || startTime == null: startTime is
        // tested only when classId was non-null.
        if ((dirtyFlags & 0x40L) != 0) {
            // read zhiBo.startTime == null
            zhiBoStartTimeNull = (zhiBoStartTime) == (null);
        }
        boolean zhiBoCompareZhiBoType3 = false;
        java.lang.String zhiBoLiveState = null;
        android.graphics.drawable.Drawable rlGoclassAndroidDrawableLoginHaveFocusBgRlGoclassAndroidDrawableLoginHaveFocusLookbackBg = null;

        // Reached only when compare did not return 1. A result of 3 gives the text "直播中" and the
        // login_have_focus_bg background; 2, or 0 from a null bean, gives "已结课" and
        // login_have_focus_lookback_bg.
        if ((dirtyFlags & 0x4004L) != 0) {
            // read zhiBo.compare(zhiBo.type) == 3
            zhiBoCompareZhiBoType3 = (zhiBoCompareZhiBoType) == (3);
            if((dirtyFlags & 0x4L) != 0) {
                if(zhiBoCompareZhiBoType3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x4000L) != 0) {
                if(zhiBoCompareZhiBoType3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            if ((dirtyFlags & 0x4L) != 0) {
                // read zhiBo.compare(zhiBo.type) == 3 ? "直播中" : "已结课"
                zhiBoLiveState = (zhiBoCompareZhiBoType3) ? ("直播中") : ("已结课");
            }
            if((dirtyFlags & 0x4000L) != 0) {
                if(zhiBoCompareZhiBoType3) {
                        // read zhiBo.compare(zhiBo.type) == 3 ? @drawable/login_have_focus_bg : @drawable/login_have_focus_lookback_bg
                        rlGoclassAndroidDrawableLoginHaveFocusBgRlGoclassAndroidDrawableLoginHaveFocusLookbackBg = getDrawableFromResource(rlGoclass, R.drawable.login_have_focus_bg);
                }
                else {
                        // read zhiBo.compare(zhiBo.type) == 3 ? @drawable/login_have_focus_bg : @drawable/login_have_focus_lookback_bg
                        rlGoclassAndroidDrawableLoginHaveFocusBgRlGoclassAndroidDrawableLoginHaveFocusLookbackBg = getDrawableFromResource(rlGoclass, R.drawable.login_have_focus_lookback_bg);
                }
            }
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxZhiBoLiveStartZhiBoLiveEnd3 = null;
        boolean zhiBoClassIdNullZhiBoStartTimeNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // read zhiBo.compare(zhiBo.type) == 1 ? "待开始" : zhiBoLiveState
            androidxDatabindingViewDataBindingSafeUnboxZhiBoLiveStartZhiBoLiveEnd3 = zhiBoCompareZhiBoType1 ? "待开始" : zhiBoLiveState;
            // read zhiBo.classId == null || zhiBo.startTime == null
            zhiBoClassIdNullZhiBoStartTimeNull = androidxDatabindingViewDataBindingSafeUnboxZhiBoClassIdNull || zhiBoStartTimeNull;
            // A compare result of 1 gives the text "待开始" and the login_have_focus_nostart_bg
            // background. The branch above was skipped in that case, so nothing else set the
            // drawable.
            if(zhiBoCompareZhiBoType1) {
                    // read zhiBo.compare(zhiBo.type) == 1 ? @drawable/login_have_focus_nostart_bg : ...
                    rlGoclassAndroidDrawableLoginHaveFocusBgRlGoclassAndroidDrawableLoginHaveFocusLookbackBg = getDrawableFromResource(rlGoclass, R.drawable.login_have_focus_nostart_bg);
            }
        // Bit 0x1000 means classId and startTime are both present, the only case where endTime is
        // checked next.
        if((dirtyFlags & 0x3L) != 0) {
            if(zhiBoClassIdNullZhiBoStartTimeNull) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        }

        boolean zhiBoEndTimeNull = false;
        int mboundView4Androidx = 0;

        if ((dirtyFlags & 0x1000L) != 0) {
            // read zhiBo.endTime == null
            zhiBoEndTimeNull = (zhiBoEndTime) == (null);
        }
        // The time row (mboundView4) is hidden with GONE when classId, startTime or endTime is
        // null. For example, classId "c1", startTime "09:00" and a null endTime give GONE; all
        // three present give VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read zhiBo.classId == null || zhiBo.startTime == null || zhiBo.endTime == null
            boolean zhiBoTimeMissing = zhiBoClassIdNullZhiBoStartTimeNull || zhiBoEndTimeNull;
        if((dirtyFlags & 0x3L) != 0) {
            if(zhiBoTimeMissing) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
            // read (zhiBo.classId == null || zhiBo.startTime == null || zhiBo.endTime == null) ? View.GONE : View.VISIBLE
            mboundView4Androidx = (zhiBoTimeMissing) ? (View.GONE) : (View.VISIBLE);
        }
        // All derived values are written in one step. mboundView5 shows startTime + "-" + endTime,
        // so "09:00" and "10:00" display as "09:00-10:00"; lessonImg goes to
        // ImageViewAdapter.setSrc as the cover source.
        if ((dirtyFlags & 0x3L) != 0) {

            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView1, zhiBoLessonImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, zhiBoCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, zhiBoClassName);
            this.mboundView4.setVisibility(mboundView4Androidx);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxZhiBoLiveStartZhiBoLiveEnd);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlGoclass, rlGoclassAndroidDrawableLoginHaveFocusBgRlGoclassAndroidDrawableLoginHaveFocusLookbackBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoclassState, androidxDatabindingViewDataBindingSafeUnboxZhiBoLiveStartZhiBoLiveEnd3);
        }
    }




}
