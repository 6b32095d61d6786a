/*
 * Concrete binding for item_course_tasks that shows a YuxiBean's course name and its topic name
 * wrapped between two fixed strings. The root LinearLayout is also the parent's llIct field, so
 * this class keeps no separate root field. setYuxi sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings reads and clears them under the instance lock and rebuilds both texts when
 * either is set.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ItemCourseTasksBindingImpl extends ItemCourseTasksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_start_time maps to slot 3 and iv_gn to slot 4. Slots 0 to 2 are found by tag, so
        // mapBindings gets a size of 5.
        sViewsWithIds.put(R.id.tv_start_time, 3);
        sViewsWithIds.put(R.id.iv_gn, 4);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;
    public ItemCourseTasksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCourseTasksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is ivGn, llIct, tvStartTime, taking slots 4, 0 and 3.
        super(bindingComponent, root, 0
            , (com.weldemex.dawei.widget.PressedImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // The root is reached through llIct, which the super call above assigns, so its tag can
        // only be cleared after that call.
        this.llIct.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues a first pass with flag 0x2, so both texts are set even before setYuxi.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 29 is the id for yuxi; other ids return false.
        if (29 == variableId) {
            setYuxi((com.weldemex.dawei.bean.YuxiBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setYuxi(@Nullable com.weldemex.dawei.bean.YuxiBean Yuxi) {
        this.mYuxi = Yuxi;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and zeroed atomically, so a change during binding triggers
            // another pass.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.YuxiBean yuxi = mYuxi;
        java.lang.String yuxiTopicName = null;
        java.lang.String yuxiTopicNameJavaLangStringBooks = null;
        java.lang.String yuxiCourseName = null;
        java.lang.String javaLangStringBooks = null;

        // The concatenation runs even with a null bean. Java string concatenation turns a null
        // topic name into the four letters null, so mboundView2 shows that word between the fixed
        // strings while mboundView1 is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                // Both getters are read only for a non-null bean.
                if (yuxi != null) {
                    // read yuxi.courseName
                    yuxiCourseName = yuxi.getCourseName();
                    // read yuxi.topicName
                    yuxiTopicName = yuxi.getTopicName();
                }


                // read ("\u300a") + (yuxi.topicName)
                yuxiTopicNameJavaLangStringBooks = ("\u300a") + (yuxiTopicName);


                // read (("\u300a") + (yuxi.topicName)) + ("\u300b")
                javaLangStringBooks = (yuxiTopicNameJavaLangStringBooks) + ("\u300b");
        }
        // mboundView1 gets the course name and mboundView2 gets the wrapped topic.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, yuxiCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringBooks);
        }
    }
    /* flag mapping
        flag 0 (0x1L): yuxi
        flag 1 (0x2L): null
    flag mapping end*/
}
