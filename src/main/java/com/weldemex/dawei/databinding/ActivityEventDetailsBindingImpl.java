/*
 * Concrete binding for the event details layout. Its static table maps view ids to slots of an
 * array that mapBindings fills from the inflated tree, and the private constructor casts each slot
 * into the matching base-class field. No bound variable reaches any view, so the dirty-flag
 * methods only record and clear pending state. setVariable routes one id to setEd, which stores
 * the model and does nothing more.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.EventDetailsViewModel;
import com.weldemex.dawei.widget.CustomViewPager;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.PressedLinearLayout;
import com.weldemex.dawei.widget.PressedTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityEventDetailsBindingImpl extends ActivityEventDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so ids start at 1; 18 ids plus the root give the array
        // size of 19 passed to mapBindings. For example, R.id.cl_ed_top goes to slot 2, which the
        // constructor casts to ConstraintLayout as clEdTop.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sr_ed, 1);
        sViewsWithIds.put(R.id.cl_ed_top, 2);
        sViewsWithIds.put(R.id.iv_ed_cover, 3);
        sViewsWithIds.put(R.id.tv_ed_group_price, 4);
        sViewsWithIds.put(R.id.tv_ed_type, 5);
        sViewsWithIds.put(R.id.tv_ed_time, 6);
        sViewsWithIds.put(R.id.tv_ed_event_name, 7);
        sViewsWithIds.put(R.id.tv_ed_team_play, 8);
        sViewsWithIds.put(R.id.magic_ed, 9);
        sViewsWithIds.put(R.id.view_pager_ed, 10);
        sViewsWithIds.put(R.id.sv_ed, 11);
        sViewsWithIds.put(R.id.ll_ed_bottom, 12);
        sViewsWithIds.put(R.id.pll_ed_share_it, 13);
        sViewsWithIds.put(R.id.pll_ed_individual_shopping, 14);
        sViewsWithIds.put(R.id.tv_ed_individual_shopping, 15);
        sViewsWithIds.put(R.id.pll_ed_join_together, 16);
        sViewsWithIds.put(R.id.tv_ed_join_together, 17);
        sViewsWithIds.put(R.id.ptv_ed_over_ckqx, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEventDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the bindings array first, then passes it to the private constructor that consumes
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityEventDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this binding observes no fields. Arguments follow the base
        // constructor's parameter order, not slot order, so srEd comes from slot 1 although it is
        // the ninth view parameter.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[12]
            , (MagicIndicator) bindings[9]
            , (PressedLinearLayout) bindings[14]
            , (PressedLinearLayout) bindings[16]
            , (PressedLinearLayout) bindings[13]
            , (PressedTextView) bindings[18]
            , (SmartRefreshLayout) bindings[1]
            , (LJAbnormalStateViews) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (CustomViewPager) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit; this overwrites the all-ones starting value of the
                // field.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and it is read under the same lock that writes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 17 returns false and leaves the model untouched.
        if (17 == variableId) {
            setEd((EventDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEd(@Nullable EventDetailsViewModel Ed) {
        // Stores the model only; it sets no dirty bit, sends no notification and requests no
        // rebind.
        this.mEd = Ed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. No view is written afterwards, so a
            // rebind only resets the flags to zero.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
