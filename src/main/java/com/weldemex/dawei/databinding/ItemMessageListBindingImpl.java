/*
 * Binds one message row. mapBindings fills four slots: two views are found by id, and the root and
 * tvTime are found by their binding tags. setMessageListBean or invalidateAll set dirty bits and
 * call requestRebind. executeBindings then takes the bits under the lock and, if 0x1 or 0x2 is
 * set, sets tvTime's visibility from the bean's isTimeShow.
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
 * Shows a message's time only on the first of the messages sent at that time; the
 * adapter writes the texts.
 */
public class ItemMessageListBindingImpl extends ItemMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cv_ml and tv_name are found by id; slot 1 (tvTime) and slot 0 (the root) have no entry
        // here and are found by their tags.
        sViewsWithIds.put(R.id.cv_ml, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: slot 2, then
        // slot 3, then slot 1.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvTime is written by executeBindings, so it was tagged for mapBindings; its tag is
        // cleared here like the root's.
        this.tvTime.setTag(null);
        setRootTag(root);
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
        if (BR.messageListBean == variableId) {
            setMessageListBean((com.weldemex.dawei.bean.MessageListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageListBean(@Nullable com.weldemex.dawei.bean.MessageListBean MessageListBean) {
        this.mMessageListBean = MessageListBean;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed; the OR keeps any pending 0x2 from invalidateAll,
            // and the same mask handles both bits.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding; requestRebind then
        // schedules executeBindings rather than running it at once.
        notifyPropertyChanged(BR.messageListBean);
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
        com.weldemex.dawei.bean.MessageListBean messageListBean = mMessageListBean;
        boolean messageListBeanTimeShow = false;
        int messageListBeanTimeShowViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers both bits, so a new bean and a full invalidation do the same work. A
        // null bean leaves messageListBeanTimeShow false: with a bean whose isTimeShow() is true,
        // tvTime becomes VISIBLE, and after setMessageListBean(null) it becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                if (messageListBean != null) {
                    // read messageListBean.timeShow
                    messageListBeanTimeShow = messageListBean.isTimeShow();
                }
                // read messageListBean.timeShow ? View.VISIBLE : View.GONE
                messageListBeanTimeShowViewVISIBLEViewGONE = messageListBeanTimeShow ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE, unlike INVISIBLE, also removes the time's space from the row.
            this.tvTime.setVisibility(messageListBeanTimeShowViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageListBean
        flag 1 (0x2L): null
    flag mapping end*/
}
