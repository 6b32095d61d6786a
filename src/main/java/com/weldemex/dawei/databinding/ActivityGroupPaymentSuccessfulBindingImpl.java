/*
 * Wraps the already inflated group-payment-successful layout so that its 21 id-bearing views are
 * reachable as typed fields. The static id table drives mapBindings: one walk of the view tree
 * fills an array, and the private constructor passes that array's slots to the parent constructor.
 * The dirty-flag field, guarded by synchronized(this), links invalidateAll, hasPendingBindings and
 * executeBindings. A binding pass only resets those flags, so the view model passed in by the
 * screen changes nothing on screen.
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
 * The group-payment-successful screen sets every text and image itself; this binding only
 * finds the views.
 */
public class ActivityGroupPaymentSuccessfulBindingImpl extends ActivityGroupPaymentSuccessfulBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 21 and slot 0
        // holds the root, which is why the constructor asks mapBindings for 22 slots; a new id
        // needs a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sr_gps, 1);
        sViewsWithIds.put(R.id.sv_gps, 2);
        sViewsWithIds.put(R.id.iv_gps_cover, 3);
        sViewsWithIds.put(R.id.tv_gps_event_name, 4);
        sViewsWithIds.put(R.id.tv_gps_current_price, 5);
        sViewsWithIds.put(R.id.tv_gps_original_price, 6);
        sViewsWithIds.put(R.id.ll_gps_discount, 7);
        sViewsWithIds.put(R.id.tv_gps_yh, 8);
        sViewsWithIds.put(R.id.ll_gps_deadline, 9);
        sViewsWithIds.put(R.id.tv_gps_day, 10);
        sViewsWithIds.put(R.id.tv_gps_t, 11);
        sViewsWithIds.put(R.id.tv_gps_m, 12);
        sViewsWithIds.put(R.id.tv_gps_s, 13);
        sViewsWithIds.put(R.id.ll_gps_group, 14);
        sViewsWithIds.put(R.id.tv_gps_title, 15);
        sViewsWithIds.put(R.id.tv_gps_describe, 16);
        sViewsWithIds.put(R.id.iv_gps_qrccode, 17);
        sViewsWithIds.put(R.id.ptv_gps_save_picture, 18);
        sViewsWithIds.put(R.id.cl_gps_botton, 19);
        sViewsWithIds.put(R.id.tv_gps_join_group, 20);
        sViewsWithIds.put(R.id.ptv_gps_invite, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupPaymentSuccessfulBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled 22-slot array that the private
        // constructor below consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityGroupPaymentSuccessfulBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the parent in the order of its parameters, not in slot order: slot 19,
        // the cl_gps_botton ConstraintLayout, comes first. If a slot holds a view of a different
        // class, its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[21]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag removes the marker that mapBindings
        // used to find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that a later lookup on that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Runs last, after every view field is assigned, so that the scheduled pass never sees an
        // unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with only bit 0x2, the flag mapped to null,
                // so that a pass is pending without the view model bit being set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings clears the flags, and again after each
     * invalidateAll.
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
     * Accepts only BR.gps and returns false for any other id without storing anything. A null
     * value passes the cast and clears the view model; an object of another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.gps == variableId) {
            setGps((com.weldemex.dawei.activity.viewModel.GroupPaymentSuccessfulViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view model: no view of the layout reads it.
     */
    @Override
    public void setGps(@Nullable com.weldemex.dawei.activity.viewModel.GroupPaymentSuccessfulViewModel Gps) {
        // Sets no dirty flag and never calls requestRebind, so assigning a view model schedules no
        // binding pass.
        this.mGps = Gps;
    }

    /**
     * The parent was given a local field count of 0, so nothing observable is registered and no
     * change notification can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the same lock that the other flag methods use.
            // Because no view update follows, the only effect of a pass is that hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gps
        flag 1 (0x2L): null
    flag mapping end*/
}
