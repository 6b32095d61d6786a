/*
 * Binds a user-info layout to a UserInfoViewModel. It finds the layout's views once, watches four
 * LiveData fields of the view model, and on each rebind copies their current values into three
 * text views and into the logout button's visibility. setUserInfo, invalidateAll and onFieldChange
 * only set bits in mDirtyFlags. executeBindings later takes and clears those bits, re-registers
 * observers for the fields whose bits are set, and writes only the views those bits cover. The
 * flag bits are the shared state, and every read or write of them locks on this.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.dawei.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 5 to 10 come from IDs; slots
        // 0 to 4 hold the root and the views without a listed ID, which the constructor reads from
        // bindings[0] to bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_avatar, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.rl_name, 7);
        sViewsWithIds.put(R.id.rl_sex, 8);
        sViewsWithIds.put(R.id.cl_bottom, 9);
        sViewsWithIds.put(R.id.bt_save, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the name value; it is written only when bit 0x8 or one of the view-model bits 0x10 or
     * 0x20 is dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows the sex text derived from mSex; it is written under mask 0x34.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot for each index from 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching the registration ids 0 to 3
        // used in executeBindings and onFieldChange. Slots are passed in the order the base
        // constructor declares its views, not in index order.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.weldemex.dawei.widget.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // These views' tags were only needed to locate them, so each is cleared once the view is
        // held in a field.
        this.btLogout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvRlPrity2.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll must come after every view
        // field is set, because the rebind it schedules writes to those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of ORing them. 0x20 alone is enough because every
                // update mask in executeBindings (0x31, 0x32, 0x34, 0x38) contains it, so one pass
                // rereads all four fields.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false so the caller knows nothing
        // was set. A non-null value of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setUserInfo((com.weldemex.dawei.activity.viewModel.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.weldemex.dawei.activity.viewModel.UserInfoViewModel UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x10 is in every update mask, so a new view model, or null, refreshes all four
            // fields and moves their observers.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding that bindable id 1 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. Any other
        // id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfoBirthday((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserInfoLogoutButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUserInfoMSex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeUserInfoName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfoBirthday(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoBirthday, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit and returns true so a rebind
        // is scheduled. The three handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserInfoLogoutButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserInfoLogoutButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserInfoMSex(androidx.lifecycle.MutableLiveData<java.lang.Integer> UserInfoMSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserInfoName(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> userInfoBirthday = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> userInfoLogoutButton = null;
        java.lang.String userInfoSexGe = null;
        java.lang.Boolean userInfoLogoutButtonGetValue = null;
        boolean safeUnboxUserInfoLogoutButtonGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userInfoMSex = null;
        int userInfoLogoutButtonViewVISIBLEViewGONE = 0;
        com.weldemex.dawei.activity.viewModel.UserInfoViewModel userInfo = mUserInfo;
        androidx.lifecycle.MutableLiveData<java.lang.String> userInfoName = null;
        java.lang.String userInfoNameGetValue = null;
        java.lang.Integer userInfoMSexGetValue = null;
        java.lang.String userInfoBirthdayGetValue = null;
        boolean userInfoMSexGetValueInt1 = false;

        // 0x3f covers bits 0 to 5. If none is set, nothing is read, and every write below is
        // skipped too because it uses the same masks.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each block runs when its own LiveData bit or either view-model bit (0x10 or 0x20) is
            // set. Example: after setUserInfo the flags are 0x10, and 0x10 & 0x31 is non-zero, so
            // birthday is read again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.birthday
                        userInfoBirthday = userInfo.birthday;
                    }
                    // This is called even when userInfo is null: registering null drops the
                    // observer on the previous LiveData, so a replaced view model no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(0, userInfoBirthday);


                    if (userInfoBirthday != null) {
                        // read userInfo.birthday.getValue()
                        userInfoBirthdayGetValue = userInfoBirthday.getValue();
                    }
            }
            // A null view model, a null LiveData or a null value all unbox to false, which hides
            // the logout button with View.GONE so it takes no space. Only true shows it.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.logoutButton
                        userInfoLogoutButton = userInfo.logoutButton;
                    }
                    updateLiveDataRegistration(1, userInfoLogoutButton);


                    if (userInfoLogoutButton != null) {
                        // read userInfo.logoutButton.getValue()
                        userInfoLogoutButtonGetValue = userInfoLogoutButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(userInfo.logoutButton.getValue())
                    safeUnboxUserInfoLogoutButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userInfoLogoutButtonGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(safeUnboxUserInfoLogoutButtonGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(userInfo.logoutButton.getValue()) ? View.VISIBLE : View.GONE
                    userInfoLogoutButtonViewVISIBLEViewGONE = ((safeUnboxUserInfoLogoutButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The sex text is the first literal when the value is 0, including a null value that
            // unboxes to 0, and the second literal for any other number. Example: a value of 1
            // gives the second literal.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.mSex
                        userInfoMSex = userInfo.mSex;
                    }
                    updateLiveDataRegistration(2, userInfoMSex);


                    if (userInfoMSex != null) {
                        // read userInfo.mSex.getValue()
                        userInfoMSexGetValue = userInfoMSex.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(userInfo.mSex.getValue())
                    userInfoMSexGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(userInfoMSexGetValue) == 0;
                if((dirtyFlags & 0x34L) != 0) {
                    if(userInfoMSexGetValueInt1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(userInfo.mSex.getValue()) == 0 ? "女" : "男"
                    userInfoSexGe = ((userInfoMSexGetValueInt1) ? ("女") : ("男"));
            }
            // The name string is passed to the text view without conversion.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.name
                        userInfoName = userInfo.name;
                    }
                    updateLiveDataRegistration(3, userInfoName);


                    if (userInfoName != null) {
                        // read userInfo.name.getValue()
                        userInfoNameGetValue = userInfoName.getValue();
                    }
            }
        }
        // All writes happen after all reads, and each view is touched only when its mask matches,
        // so a change to one field leaves the other views as they were.
        if ((dirtyFlags & 0x32L) != 0) {

            this.btLogout.setVisibility(userInfoLogoutButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfoNameGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userInfoSexGe);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRlPrity2, userInfoBirthdayGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo.birthday
        flag 1 (0x2L): userInfo.logoutButton
        flag 2 (0x4L): userInfo.mSex
        flag 3 (0x8L): userInfo.name
        flag 4 (0x10L): userInfo
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(userInfo.logoutButton.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): safeUnbox(userInfo.logoutButton.getValue()) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): safeUnbox(userInfo.mSex.getValue()) == 0 ? "女" : "男"
        flag 9 (0x200L): safeUnbox(userInfo.mSex.getValue()) == 0 ? "女" : "男"
    flag mapping end*/
}
