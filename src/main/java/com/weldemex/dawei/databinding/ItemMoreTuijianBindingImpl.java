/*
 * Fills a recommended-course row from an ExcellentCourseBean. Because sViewsWithIds is null,
 * mapBindings finds all six views by their binding tags, and the constructor keeps them and clears
 * those tags. setEcBean sets bit 0x1, notifies property callbacks and schedules a rebind.
 * executeBindings then, for bit 0x1 or 0x2, reads the bean once, builds three display strings and
 * writes the image source and four texts.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.BR;

/**
 * Writes an ExcellentCourseBean into the row: cover, name, number of topics, price and
 * number of buyers.
 */
public class ItemMoreTuijianBindingImpl extends ItemMoreTuijianBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view in this layout is referenced by id; every slot comes from a tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemMoreTuijianBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: the root at 0 and the five bound children at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMoreTuijianBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // llIm is both the public root field and slot 0, so its tag is cleared through the
        // superclass field.
        this.llIm.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag; executeBindings treats it like a bean change
                // because its mask is 0x3.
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
        if (BR.ecBean == variableId) {
            setEcBean((com.weldemex.dawei.bean.ExcellentCourseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEcBean(@Nullable com.weldemex.dawei.bean.ExcellentCourseBean EcBean) {
        this.mEcBean = EcBean;
        synchronized(this) {
            // The OR keeps any pending 0x2; notifyPropertyChanged then fires for BR.ecBean before
            // the rebind is only scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ecBean);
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
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.ExcellentCourseBean ecBean = mEcBean;
        // These defaults stand in for a missing bean: null strings and zero numbers, which still
        // feed the three concatenations below.
        java.lang.String ecBeanCourseSurfacePlot = null;
        java.lang.String ecBeanCourseName = null;
        double ecBeanCoursePrice = 0;
        int ecBeanTopicNum = 0;
        int ecBeanPeopleBuy = 0;
        java.lang.String ecBeanTopicNumText = null;
        java.lang.String ecBeanCoursePriceText = null;
        java.lang.String ecBeanPeopleBuyText = null;

        // Either flag triggers the work. For a bean with topicNum 12, coursePrice 199.0 and
        // peopleBuy 35, the texts become "共12个专题", "¥199.0" and "35人已购买". A null bean gives
        // "共0个专题", "¥0.0" and "0人已购买", with a null name and cover. The double is concatenated as
        // is, so 19.9 shows as "¥19.9".
        if ((dirtyFlags & 0x3L) != 0) {
                // Each getter is read only here, once per pass, and the bean's fields are not
                // observed, so a bean changed without another setEcBean call is not shown.
                if (ecBean != null) {
                    // read ecBean.courseSurfacePlot
                    ecBeanCourseSurfacePlot = ecBean.getCourseSurfacePlot();
                    // read ecBean.courseName
                    ecBeanCourseName = ecBean.getCourseName();
                    // read ecBean.coursePrice
                    ecBeanCoursePrice = ecBean.getCoursePrice();
                    // read ecBean.topicNum
                    ecBeanTopicNum = ecBean.getTopicNum();
                    // read ecBean.peopleBuy
                    ecBeanPeopleBuy = ecBean.getPeopleBuy();
                }
                // read "共" + ecBean.topicNum + "个专题"
                ecBeanTopicNumText = "共" + ecBeanTopicNum + "个专题";
                // read "¥" + ecBean.coursePrice
                ecBeanCoursePriceText = "¥" + ecBeanCoursePrice;
                // read ecBean.peopleBuy + "人已购买"
                ecBeanPeopleBuyText = ecBeanPeopleBuy + "人已购买";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The cover string, which is null when no bean is set, is passed unchanged to
            // ImageViewAdapter.setSrc.
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView1, ecBeanCourseSurfacePlot);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so rebinding an unchanged bean leaves the TextViews as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ecBeanCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ecBeanTopicNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ecBeanCoursePriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ecBeanPeopleBuyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ecBean
        flag 1 (0x2L): null
    flag mapping end*/
}
