/*
 * Connects the suggestions screen layout to a SuggestionsViewModel and shows the model's
 * feedbackType LiveData as the text of the view in slot 1. The constructor maps the views into
 * slots and calls invalidateAll. setSuggestions and the LiveData change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies those bits, moves the observer
 * onto the current feedbackType and writes its value. No other view is driven from the model; the
 * rest are passed to the base class as plain references.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.dawei.R;

public class ActivitySuggestionsBindingImpl extends ActivitySuggestionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slots 0 and 1 are not
        // listed here, and the constructor reads them as the root LinearLayout and the text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_type, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.id_editor_detail, 4);
        sViewsWithIds.put(R.id.id_editor_detail_font_count, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.zz_image_box, 7);
        sViewsWithIds.put(R.id.bt_save, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivitySuggestionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the seven id-mapped views at 2 to 8 plus the root and the text view at
        // 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySuggestionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; here that is only the feedbackType
        // LiveData, registered at index 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (me.zhouzhuo.zzimagebox.ZzImageBox) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the view tag once the mapping pass has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-invalid bit and passes the 0x7 test in executeBindings, so the
                // next pass reads and writes everything.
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
        // 57 is the same variable id this class sends to notifyPropertyChanged; any other id
        // returns false, so the caller learns the variable does not belong to this layout.
        if (57 == variableId) {
            setSuggestions((com.weldemex.dawei.activity.viewModel.SuggestionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSuggestions(@Nullable com.weldemex.dawei.activity.viewModel.SuggestionsViewModel Suggestions) {
        this.mSuggestions = Suggestions;
        synchronized(this) {
            // Bit 0x2 marks the model itself as replaced, which forces a fresh read of
            // feedbackType and a new observer registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other slot returns false and causes no
                // rebind.
                return onChangeSuggestionsFeedbackType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuggestionsFeedbackType(androidx.lifecycle.MutableLiveData<java.lang.String> SuggestionsFeedbackType, int fieldId) {
        // fieldId 0 is a change of the LiveData value itself; setting 0x1 and returning true makes
        // the base class schedule a rebind.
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String suggestionsFeedbackTypeGet = null;
        com.weldemex.dawei.activity.viewModel.SuggestionsViewModel suggestions = mSuggestions;
        androidx.lifecycle.MutableLiveData<java.lang.String> suggestionsFeedbackType = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (suggestions != null) {
                    // read suggestions.feedbackType
                    suggestionsFeedbackType = suggestions.feedbackType;
                }
                // Moves the slot 0 observer from the LiveData it held before to the current one;
                // with a null model this is null, so observation stops.
                updateLiveDataRegistration(0, suggestionsFeedbackType);


                if (suggestionsFeedbackType != null) {
                    // read suggestions.feedbackType.getValue()
                    suggestionsFeedbackTypeGet = suggestionsFeedbackType.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or a null LiveData value leaves suggestionsFeedbackTypeGet null, and
            // that null is what reaches the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, suggestionsFeedbackTypeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suggestions.feedbackType
        flag 1 (0x2L): suggestions
        flag 2 (0x4L): null
    flag mapping end*/
}
