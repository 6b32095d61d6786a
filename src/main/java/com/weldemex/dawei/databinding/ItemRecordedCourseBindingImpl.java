/*
 * Fills a recorded-course card from a ZhiBoBean: the lesson picture goes to the NiceImageView
 * through ImageViewAdapter.setSrc, and the course name and a lesson-count line go to two
 * TextViews. setZhiBo stores the bean, raises dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings later takes and clears the bits under the
 * lock on this, and writes all three views when either bit is set. The lock guards mDirtyFlags
 * between the thread that calls the setter and the thread that runs the bindings.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.BR;
import com.weldemex.dawei.R;

/**
 * Writes a ZhiBoBean's lesson picture, course name and number of lessons.
 */
public class ItemRecordedCourseBindingImpl extends ItemRecordedCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only rl_goclass is found by id, at slot 4 of the five-view array; the other four views
        // are found through binding tags set in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_goclass, 4);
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

    public ItemRecordedCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array mapBindings fills, so every slot read below must stay
        // under it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecordedCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Each view's binding tag is cleared once the view is held here; the same step follows for
        // every tagged view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.shehuan.niv.NiceImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: called from the constructor, it replaces the
                // all-ones start value with bit 0x2, which still passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a setZhiBo call that has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused and reported as false, so the caller can tell the
        // variable was not taken.
        if (BR.zhiBo == variableId) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.zhiBo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing inside one lock means a setter call made while bindings run
            // sets a fresh bit and gets its own rebind, so the call is not lost.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.ZhiBoBean zhiBo = mZhiBo;
        java.lang.String zhiBoLessonImg = null;
        java.lang.String zhiBoCourseName = null;
        int zhiBoCountTopic = 0;
        java.lang.String zhiBoCountTopicText = null;

        // Example: a bean with countTopic 12 gives "共12课时". A null bean leaves the name and
        // picture null and the count at 0, so the line reads "共0课时".
        if ((dirtyFlags & 0x3L) != 0) {
                if (zhiBo != null) {
                    // read zhiBo.lessonImg
                    zhiBoLessonImg = zhiBo.getLessonImg();
                    // read zhiBo.courseName
                    zhiBoCourseName = zhiBo.getCourseName();
                    // read zhiBo.countTopic
                    zhiBoCountTopic = zhiBo.getCountTopic();
                }
                // read "共" + zhiBo.countTopic + "课时"
                zhiBoCountTopicText = "共" + zhiBoCountTopic + "课时";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView1, zhiBoLessonImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, zhiBoCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, zhiBoCountTopicText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zhiBo
        flag 1 (0x2L): null
    flag mapping end*/
}
