/*
 * Binds the activity_my_acores layout to MyAcoresViewModel and keeps one text view in step with
 * the model's totalPoints LiveData. Setting the model, or a change to totalPoints, sets a bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * all bits in one step, re-reads the model, re-registers the LiveData observer and writes the
 * current value into maTvJfzz. The constructor maps the inflated views into a ten-slot array,
 * hands them to the parent, and then invalidates everything so the first pass runs.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ActivityMyAcoresBindingImpl extends ActivityMyAcoresBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nb_top, 2);
        sViewsWithIds.put(R.id.ma_cl, 3);
        sViewsWithIds.put(R.id.ma_sp_year, 4);
        sViewsWithIds.put(R.id.ma_sp_month, 5);
        sViewsWithIds.put(R.id.ma_inquire, 6);
        sViewsWithIds.put(R.id.ma_mm, 7);
        sViewsWithIds.put(R.id.ma_rv, 8);
        sViewsWithIds.put(R.id.ma_sv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyAcoresBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root, maTvJfzz and the eight id views. The count must exceed the
        // highest index used below, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyAcoresBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It matches the single LiveData registered
        // as field 0 in executeBindings. bindings[5] goes to maSpMonth and bindings[4] to
        // maSpYear, matching the id map above, where ma_sp_month is 5 and ma_sp_year is 4.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[4]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.weldemex.dawei.widget.NavigationBar) bindings[2]
            );
        // Clears the binding tags on the views that are now held in fields, then tags the root so
        // bind can find this binding again.
        this.maTvJfzz.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. 0x4 alone still falls inside the 0x7
                // mask tested in executeBindings, so the next pass rewrites the text.
                mDirtyFlags = 0x4L;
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
        // Only variable id 44 is accepted. Any other id returns false and changes nothing.
        if (44 == variableId) {
            setAcores((com.weldemex.dawei.activity.viewModel.MyAcoresViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAcores(@Nullable com.weldemex.dawei.activity.viewModel.MyAcoresViewModel Acores) {
        this.mAcores = Acores;
        synchronized(this) {
            // Bit 0x2 marks the model itself as changed. notifyPropertyChanged informs listeners
            // of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the totalPoints LiveData registered in executeBindings. No
                // other field id is observed, so every other case reports no change.
                return onChangeAcoresTotalPoints((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAcoresTotalPoints(androidx.lifecycle.MutableLiveData<java.lang.String> AcoresTotalPoints, int fieldId) {
        // A fieldId of 0 means the whole value changed. Setting bit 0x1 and returning true tells
        // the base class that this binding needs a new pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives during the
            // pass sets fresh bits and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.activity.viewModel.MyAcoresViewModel acores = mAcores;
        java.lang.String acoresTotalPointsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> acoresTotalPoints = null;

        // Any of bits 0x1, 0x2 or 0x4 triggers the read. For example, after setAcores only 0x2 is
        // set, and 0x2 & 0x7 is 2, which is nonzero, so the model is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (acores != null) {
                    // read acores.totalPoints
                    acoresTotalPoints = acores.totalPoints;
                }
                // Runs even when acores is null, in which case it passes null. This way the
                // observed field always follows whichever LiveData the current model holds.
                updateLiveDataRegistration(0, acoresTotalPoints);


                if (acoresTotalPoints != null) {
                    // read acores.totalPoints.getValue()
                    acoresTotalPointsGetValue = acoresTotalPoints.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model, or a LiveData whose value is null, the text view receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maTvJfzz, acoresTotalPointsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): acores.totalPoints
        flag 1 (0x2L): acores
        flag 2 (0x4L): null
    flag mapping end*/
}
