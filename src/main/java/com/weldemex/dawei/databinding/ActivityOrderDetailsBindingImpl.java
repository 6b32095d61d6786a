/*
 * Keeps the order detail screen in step with an OrderDetailsViewModel. setOd, setVariable,
 * invalidateAll and LiveData changes reported through onFieldChange each set bits in mDirtyFlags
 * and ask for a rebind. The later executeBindings call takes and clears those bits under the lock,
 * re-observes the model's title, orderDetails and address LiveData, and writes only the view
 * groups whose bits are set. The masks 0x19, 0x1a and 0x1c, the local field ids 0 to 2 and the
 * flag mapping at the end must change together.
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
 * Shows the order detail view model: the status title, the order's fields and the
 * shipping address, whose row is hidden while there is none.
 */
public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but take no bound value get the array slots 13 to 18. These sit after
     * the expression-bound views in slots 0 to 12, and the parent constructor reads them from
     * those slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sr_od, 13);
        sViewsWithIds.put(R.id.sv_gps, 14);
        sViewsWithIds.put(R.id.ll_od_bottom, 15);
        sViewsWithIds.put(R.id.cb_od_protocol, 16);
        sViewsWithIds.put(R.id.ptv_od_protocol, 17);
        sViewsWithIds.put(R.id.ptv_od_pay_immediately, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView10 and mboundView12 receive text in executeBindings; mboundView0 is
     * only held so its tag can be cleared.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Container of the address row, whose visibility follows whether the address is empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;

    /**
     * mapBindings walks the inflated tree and fills an array of 19 slots, one for each index 0 to
     * 18 used below.
     */
    public ActivityOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local field ids 0, 1 and 2 in
        // onFieldChange; the casts rely on the slot numbers given in sViewsWithIds.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[18]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[13]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view no longer looks like
        // an unbound placeholder.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before setOd
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is part of every mask in executeBindings, so this single bit
                // refreshes all three groups; plain assignment is enough because it already covers
                // all of them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.od belongs to this layout; any other id returns false so the caller can tell it
        // was not applied.
        if (BR.od == variableId) {
            setOd((com.weldemex.dawei.activity.viewModel.OrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOd(@Nullable com.weldemex.dawei.activity.viewModel.OrderDetailsViewModel Od) {
        this.mOd = Od;
        synchronized(this) {
            // Flag 3 (0x8) is in all three masks, so a new model rebinds title, details and
            // address and moves the observers onto the new model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.od);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0 title,
        // 1 orderDetails, 2 address.
        switch (localFieldId) {
            case 0 :
                return onChangeOdTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeOdOrderDetails((androidx.lifecycle.MutableLiveData<com.weldemex.dawei.bean.OrderDetailsBean>) object, fieldId);
            case 2 :
                return onChangeOdAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOdTitle(androidx.lifecycle.MutableLiveData<java.lang.String> OdTitle, int fieldId) {
        // A LiveData change arrives as BR._all; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 appears only in mask 0x19, so a title change redraws mboundView1 alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOdOrderDetails(androidx.lifecycle.MutableLiveData<com.weldemex.dawei.bean.OrderDetailsBean> OdOrderDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 appears only in mask 0x1a, so a new OrderDetailsBean refreshes the nine
                    // detail texts and nothing else.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOdAddress(androidx.lifecycle.MutableLiveData<java.lang.String> OdAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 appears only in mask 0x1c, so an address change touches just the address
                    // text and its row.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared inside the lock, so a change that arrives while binding runs
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mOd is read once so all three groups use the same model even if setOd runs meanwhile.
        com.weldemex.dawei.activity.viewModel.OrderDetailsViewModel od = mOd;
        androidx.lifecycle.MutableLiveData<java.lang.String> odTitle = null;
        java.lang.String odTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<com.weldemex.dawei.bean.OrderDetailsBean> odOrderDetails = null;
        com.weldemex.dawei.bean.OrderDetailsBean odOrderDetailsGetValue = null;
        java.lang.String odOrderDetailsName = null;
        java.lang.String odOrderDetailsType = null;
        java.lang.String odOrderDetailsPrice = null;
        java.lang.String odOrderDetailsPayable = null;
        java.lang.String odOrderDetailsPracticalMoney = null;
        java.lang.String odOrderDetailsOrderNo = null;
        java.lang.String odOrderDetailsCreateOrderTime = null;
        java.lang.String odOrderDetailsOrderPayment = null;
        java.lang.String odOrderDetailsRemark = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> odAddress = null;
        java.lang.String odAddressGetValue = null;
        int odAddressIsEmptyViewGONEViewVISIBLE = 0;

        // 0x19 is flag 4, flag 3 and flag 0. Example: a new title value sets 0x1, and 0x1 & 0x19
        // is nonzero, while 0x1 & 0x1a and 0x1 & 0x1c are both zero.
        if ((dirtyFlags & 0x19L) != 0) {
                if (od != null) {
                    // read od.title
                    odTitle = od.title;
                }
                // With a null od this registers null, which drops the observer on a previous
                // model's title so it no longer triggers rebinds.
                updateLiveDataRegistration(0, odTitle);
                if (odTitle != null) {
                    // read od.title.getValue()
                    odTitleGetValue = odTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (od != null) {
                    // read od.orderDetails
                    odOrderDetails = od.orderDetails;
                }
                updateLiveDataRegistration(1, odOrderDetails);
                if (odOrderDetails != null) {
                    // read od.orderDetails.getValue()
                    odOrderDetailsGetValue = odOrderDetails.getValue();
                }
                // A null bean leaves all nine strings null and clears the texts. Price and
                // practical money get a "¥" prefix and payable gets "-¥". An orderPayment other
                // than "0" or "1" yields null and empties mboundView9.
                if (odOrderDetailsGetValue != null) {
                    // read od.orderDetails.getValue().name
                    odOrderDetailsName = odOrderDetailsGetValue.getName();
                    // read od.orderDetails.getValue().type
                    odOrderDetailsType = odOrderDetailsGetValue.getType();
                    // read "¥" + od.orderDetails.getValue().price
                    odOrderDetailsPrice = "¥" + odOrderDetailsGetValue.getPrice();
                    // read "-¥" + od.orderDetails.getValue().payable
                    odOrderDetailsPayable = "-¥" + odOrderDetailsGetValue.getPayable();
                    // read "¥" + od.orderDetails.getValue().practicalMoney
                    odOrderDetailsPracticalMoney = "¥" + odOrderDetailsGetValue.getPracticalMoney();
                    // read od.orderDetails.getValue().orderNo
                    odOrderDetailsOrderNo = odOrderDetailsGetValue.getOrderNo();
                    // read od.orderDetails.getValue().createOrderTime
                    odOrderDetailsCreateOrderTime = odOrderDetailsGetValue.getCreateOrderTime();
                    // read od.orderDetails.getValue().orderPayment: "0" WeChat Pay, "1" Alipay
                    odOrderDetailsOrderPayment = "0".equals(odOrderDetailsGetValue.getOrderPayment()) ? "微信支付"
                            : ("1".equals(odOrderDetailsGetValue.getOrderPayment()) ? "支付宝支付" : null);
                    // read od.orderDetails.getValue().remark
                    odOrderDetailsRemark = odOrderDetailsGetValue.getRemark();
                }
        }
        // The row's visibility comes from StringDBUtil.isEmpty on the address value: GONE when it
        // reports empty, VISIBLE otherwise. A missing od or address LiveData passes null to that
        // check.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (od != null) {
                    // read od.address
                    odAddress = od.address;
                }
                updateLiveDataRegistration(2, odAddress);
                if (odAddress != null) {
                    // read od.address.getValue()
                    odAddressGetValue = odAddress.getValue();
                }
                // read StringDBUtil.isEmpty(od.address.getValue()) ? View.GONE : View.VISIBLE
                odAddressIsEmptyViewGONEViewVISIBLE = com.weldemex.dawei.utils.StringDBUtil.isEmpty(odAddressGetValue)
                        ? View.GONE : View.VISIBLE;
        }
        // Writes use the same masks as the reads above, so a view is only set when its value was
        // just recomputed.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, odTitleGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, odOrderDetailsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, odOrderDetailsType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, odOrderDetailsPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, odOrderDetailsPayable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, odOrderDetailsPracticalMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, odOrderDetailsOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, odOrderDetailsCreateOrderTime);
            // Receives the payment method name, or null for an unknown code.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, odOrderDetailsOrderPayment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, odOrderDetailsRemark);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, odAddressGetValue);
            // Hides or shows mboundView11, the whole row around the address text in mboundView12.
            this.mboundView11.setVisibility(odAddressIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): od.title
        flag 1 (0x2L): od.orderDetails
        flag 2 (0x4L): od.address
        flag 3 (0x8L): od
        flag 4 (0x10L): null
    flag mapping end*/
}
