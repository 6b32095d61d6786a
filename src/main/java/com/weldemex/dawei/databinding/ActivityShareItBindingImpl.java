/*
 * Keeps the views of one layout in step with a ShareItViewModel: nine views show thirteen LiveData
 * values (one select image, and four pictures, backgrounds and titles), and four clickable layouts
 * forward clicks to the view model. Callers change state through setShareIt (or setVariable) and
 * the framework reports LiveData changes through onFieldChange. Each such change only sets a bit
 * in mDirtyFlags under synchronized(this) and asks for a rebind. executeBindings later takes and
 * clears those bits and re-reads just the affected values. It re-registers the observers for those
 * values and writes them into their views. The four nested listener classes carry the current view
 * model from a rebind to the later click.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.dawei.BR;
import com.weldemex.dawei.R;

/**
 * One instance serves one inflated layout. It holds the fourteen tagged views in slots 0–13 and
 * hands three id-only views to the superclass. It reads the view model through the inherited
 * mShareIt field, and every view write happens in executeBindings.
 */
public class ActivityShareItBindingImpl extends ActivityShareItBinding  {

    /**
     * No included layouts, so mapBindings gets null and finds nothing nested to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, keyed by id with their slot in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 14–16 follow the tagged views 0–13, which is why the public constructor asks
        // mapBindings for an array of 17.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 14 is cast to NavigationBar and passed third to the superclass, after slots 15 and
        // 16.
        sViewsWithIds.put(R.id.nb_top, 14);
        sViewsWithIds.put(R.id.ll_save_picture, 15);
        sViewsWithIds.put(R.id.ll_share_it, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows select_img through ImageViewAdapter.setSrc, under flag bit 0x1.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * A click here calls editSelectedPicture04.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Gets both a background (share_pictures_bg_04, bit 0x10) and an image (share_pictures_04, bit
     * 0x20), each written on its own.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * A click here calls editSelectedPicture01.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Background from share_pictures_bg_01 (0x100) and image from share_pictures_01 (0x2).
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // cached click listeners
    private com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl mShareItEditSelectedPicture02AndroidViewViewOnClickListener;
    private com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl1 mShareItEditSelectedPicture04AndroidViewViewOnClickListener;
    private com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl2 mShareItEditSelectedPicture03AndroidViewViewOnClickListener;
    private com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl3 mShareItEditSelectedPicture01AndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree from root and puts each tagged view and each id listed in
     * sViewsWithIds into its slot of a 17-element array, which the private constructor then
     * unpacks.
     */
    public ActivityShareItBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityShareItBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of observed local fields, ids 0–12, matching the cases in onFieldChange.
        // The slots are passed in the order 15, 16, 14, with casts to LinearLayout, LinearLayout
        // and NavigationBar, in the order the superclass constructor takes them.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (com.weldemex.dawei.widget.NavigationBar) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view, since from
        // here on the view is reached through its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets flag 14, so the first pass writes every view even before a view model arrives. With
        // mShareIt still null, every value written is null and every click listener passed is
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed. Any earlier pending bits are dropped, but
                // every branch mask in executeBindings contains 0x4000, so all of them still run.
                // For example, pending 0x1 becomes 0x4000, and (0x4000 & 0x6001) is non-zero, so
                // select_img is still re-read.
                mDirtyFlags = 0x4000L;
        }
        // Only schedules a pass through executeBindings; no view changes during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers use, so a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no included bindings to ask, so this binding's own bits alone decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id of the ShareIt variable, the same id setShareIt passes to
        // notifyPropertyChanged. Any other id returns false, telling the caller this layout has no
        // such variable. A value of the wrong type makes the cast throw ClassCastException, while
        // null is accepted and clears every view.
        if (18 == variableId) {
            setShareIt((com.weldemex.dawei.activity.viewModel.ShareItViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareIt(@Nullable com.weldemex.dawei.activity.viewModel.ShareItViewModel ShareIt) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new view model.
        this.mShareIt = ShareIt;
        synchronized(this) {
            // Bit 13 (0x2000) is part of every branch mask (0x6000 and the masks built on it). A
            // new view model therefore makes all thirteen LiveData be re-read and re-registered,
            // and all four listeners rebound.
            mDirtyFlags |= 0x2000L;
        }
        // Tells whoever observes this binding that property 18 changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings gave to updateLiveDataRegistration. Each
        // case casts the object back to the LiveData type registered at that index and sets bit 1
        // << index. For example, index 12 (share_pictures_title_03) sets 0x1000, which the 0x7000
        // branch picks up to re-read that title and set it on mboundView10. Case order follows the
        // index, not the picture number: 3 is title 02, 4 is background 04.
        switch (localFieldId) {
            case 0 :
                return onChangeShareItSelectImg((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangeShareItSharePictures01((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 2 :
                return onChangeShareItSharePicturesTitle01((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeShareItSharePicturesTitle02((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeShareItSharePicturesBg04((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeShareItSharePictures04((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 6 :
                return onChangeShareItSharePictures03((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 7 :
                return onChangeShareItSharePictures02((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 8 :
                return onChangeShareItSharePicturesBg01((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onChangeShareItSharePicturesBg02((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 10 :
                return onChangeShareItSharePicturesBg03((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 11 :
                return onChangeShareItSharePicturesTitle04((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeShareItSharePicturesTitle03((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An index outside 0–12 marks nothing and asks for no rebind.
        return false;
    }
    private boolean onChangeShareItSelectImg(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ShareItSelectImg, int fieldId) {
        // Only a BR._all notice marks the bit. Returning true tells the caller to request a
        // rebind, while any other fieldId is ignored with false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 only drives the image on mboundView3.
     */
    private boolean onChangeShareItSharePictures01(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ShareItSharePictures01, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only drives the text of mboundView4.
     */
    private boolean onChangeShareItSharePicturesTitle01(androidx.lifecycle.MutableLiveData<java.lang.String> ShareItSharePicturesTitle01, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareItSharePicturesTitle02(androidx.lifecycle.MutableLiveData<java.lang.String> ShareItSharePicturesTitle02, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 only drives the background of mboundView12, so the image set on it from bit 0x20 is
     * left alone.
     */
    private boolean onChangeShareItSharePicturesBg04(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ShareItSharePicturesBg04, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareItSharePictures04(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ShareItSharePictures04, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareItSharePictures03(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ShareItSharePictures03, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareItSharePictures02(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ShareItSharePictures02, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 only drives the background of mboundView3.
     */
    private boolean onChangeShareItSharePicturesBg01(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ShareItSharePicturesBg01, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareItSharePicturesBg02(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ShareItSharePicturesBg02, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareItSharePicturesBg03(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ShareItSharePicturesBg03, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareItSharePicturesTitle04(androidx.lifecycle.MutableLiveData<java.lang.String> ShareItSharePicturesTitle04, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * The last observed field: index 12 maps to bit 0x1000, one below the view-model bit 0x2000.
     */
    private boolean onChangeShareItSharePicturesTitle03(androidx.lifecycle.MutableLiveData<java.lang.String> ShareItSharePicturesTitle03, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A bit set by another thread during
        // this pass stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every branch below works on the same view model even if setShareIt runs
        // meanwhile.
        com.weldemex.dawei.activity.viewModel.ShareItViewModel shareIt = mShareIt;
        // Every local starts null, so a missing view model or LiveData leads to null values and
        // null listeners being written below.
        com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl mShareItEditSelectedPicture02AndroidViewViewOnClickListener = null;
        com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl1 mShareItEditSelectedPicture04AndroidViewViewOnClickListener = null;
        com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl2 mShareItEditSelectedPicture03AndroidViewViewOnClickListener = null;
        com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl3 mShareItEditSelectedPicture01AndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> shareItSelectImg = null;
        android.graphics.Bitmap shareItSelectImgGetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> shareItSharePictures01 = null;
        android.graphics.Bitmap shareItSharePictures01GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> shareItSharePicturesTitle01 = null;
        java.lang.String shareItSharePicturesTitle01GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> shareItSharePicturesTitle02 = null;
        java.lang.String shareItSharePicturesTitle02TextGetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> shareItSharePicturesBg04 = null;
        android.graphics.drawable.Drawable shareItSharePicturesBg04GetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> shareItSharePictures04 = null;
        android.graphics.Bitmap shareItSharePictures04GetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> shareItSharePictures03 = null;
        android.graphics.Bitmap shareItSharePictures03GetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> shareItSharePictures02 = null;
        android.graphics.Bitmap shareItSharePictures02GetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> shareItSharePicturesBg01 = null;
        android.graphics.drawable.Drawable shareItSharePicturesBg01GetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> shareItSharePicturesBg02 = null;
        android.graphics.drawable.Drawable shareItSharePicturesBg02GetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> shareItSharePicturesBg03 = null;
        android.graphics.drawable.Drawable shareItSharePicturesBg03GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> shareItSharePicturesTitle04 = null;
        java.lang.String shareItSharePicturesTitle04Text = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> shareItSharePicturesTitle03 = null;
        java.lang.String shareItSharePicturesTitle03Text = null;

        // 0x7fff covers bits 0–14. With no bits set, nothing is read here, and every view write
        // below is skipped too because each of its masks lies inside this one.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Listeners depend only on the view model, so only bits 13 and 14 rebuild them; a
            // LiveData value change leaves them as they are.
            if ((dirtyFlags & 0x6000L) != 0) {

                    if (shareIt != null) {
                        // read ShareIt::editSelectedPicture02
                        mShareItEditSelectedPicture02AndroidViewViewOnClickListener = this.mShareItEditSelectedPicture02AndroidViewViewOnClickListener;
                        if (mShareItEditSelectedPicture02AndroidViewViewOnClickListener == null) {
                            mShareItEditSelectedPicture02AndroidViewViewOnClickListener = new com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl();
                            this.mShareItEditSelectedPicture02AndroidViewViewOnClickListener = mShareItEditSelectedPicture02AndroidViewViewOnClickListener;
                        }
                        // The cached instance gets the current view model. setValue returns the
                        // listener itself here because shareIt is non-null in this branch.
                        mShareItEditSelectedPicture02AndroidViewViewOnClickListener = mShareItEditSelectedPicture02AndroidViewViewOnClickListener.setValue(shareIt);
                        // read ShareIt::editSelectedPicture04
                        mShareItEditSelectedPicture04AndroidViewViewOnClickListener = this.mShareItEditSelectedPicture04AndroidViewViewOnClickListener;
                        if (mShareItEditSelectedPicture04AndroidViewViewOnClickListener == null) {
                            mShareItEditSelectedPicture04AndroidViewViewOnClickListener = new com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl1();
                            this.mShareItEditSelectedPicture04AndroidViewViewOnClickListener = mShareItEditSelectedPicture04AndroidViewViewOnClickListener;
                        }
                        mShareItEditSelectedPicture04AndroidViewViewOnClickListener = mShareItEditSelectedPicture04AndroidViewViewOnClickListener.setValue(shareIt);
                        // read ShareIt::editSelectedPicture03
                        mShareItEditSelectedPicture03AndroidViewViewOnClickListener = this.mShareItEditSelectedPicture03AndroidViewViewOnClickListener;
                        if (mShareItEditSelectedPicture03AndroidViewViewOnClickListener == null) {
                            mShareItEditSelectedPicture03AndroidViewViewOnClickListener = new com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl2();
                            this.mShareItEditSelectedPicture03AndroidViewViewOnClickListener = mShareItEditSelectedPicture03AndroidViewViewOnClickListener;
                        }
                        mShareItEditSelectedPicture03AndroidViewViewOnClickListener = mShareItEditSelectedPicture03AndroidViewViewOnClickListener.setValue(shareIt);
                        // read ShareIt::editSelectedPicture01
                        mShareItEditSelectedPicture01AndroidViewViewOnClickListener = this.mShareItEditSelectedPicture01AndroidViewViewOnClickListener;
                        if (mShareItEditSelectedPicture01AndroidViewViewOnClickListener == null) {
                            mShareItEditSelectedPicture01AndroidViewViewOnClickListener = new com.weldemex.dawei.databinding.ActivityShareItBindingImpl.OnClickListenerImpl3();
                            this.mShareItEditSelectedPicture01AndroidViewViewOnClickListener = mShareItEditSelectedPicture01AndroidViewViewOnClickListener;
                        }
                        mShareItEditSelectedPicture01AndroidViewViewOnClickListener = mShareItEditSelectedPicture01AndroidViewViewOnClickListener.setValue(shareIt);
                    }
            }
            // Bit 0 (select_img) joined with bits 13 and 14, the pattern every LiveData branch
            // follows with its own bit.
            if ((dirtyFlags & 0x6001L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::selectImg
                        shareItSelectImg = shareIt.select_img;
                    }
                    // Runs even when shareIt is null. Passing null drops the observer on the
                    // previous LiveData at index 0, so a replaced view model stops reaching
                    // onFieldChange.
                    updateLiveDataRegistration(0, shareItSelectImg);


                    // A LiveData that has never been given a value returns null from getValue, and
                    // that null is passed on to setSrc.
                    if (shareItSelectImg != null) {
                        // read ShareIt::selectImg.getValue()
                        shareItSelectImgGetValue = shareItSelectImg.getValue();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePictures01
                        shareItSharePictures01 = shareIt.share_pictures_01;
                    }
                    updateLiveDataRegistration(1, shareItSharePictures01);


                    if (shareItSharePictures01 != null) {
                        // read ShareIt::sharePictures01.getValue()
                        shareItSharePictures01GetValue = shareItSharePictures01.getValue();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePicturesTitle01
                        shareItSharePicturesTitle01 = shareIt.share_pictures_title_01;
                    }
                    updateLiveDataRegistration(2, shareItSharePicturesTitle01);


                    if (shareItSharePicturesTitle01 != null) {
                        // read ShareIt::sharePicturesTitle01.getValue()
                        shareItSharePicturesTitle01GetValue = shareItSharePicturesTitle01.getValue();
                    }
            }
            // Title 02 has index 3 and bit 0x8; its text goes to mboundView7.
            if ((dirtyFlags & 0x6008L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePicturesTitle02
                        shareItSharePicturesTitle02 = shareIt.share_pictures_title_02;
                    }
                    updateLiveDataRegistration(3, shareItSharePicturesTitle02);


                    if (shareItSharePicturesTitle02 != null) {
                        // read ShareIt::sharePicturesTitle02.getValue()
                        shareItSharePicturesTitle02TextGetValue = shareItSharePicturesTitle02.getValue();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePicturesBg04
                        shareItSharePicturesBg04 = shareIt.share_pictures_bg_04;
                    }
                    updateLiveDataRegistration(4, shareItSharePicturesBg04);


                    if (shareItSharePicturesBg04 != null) {
                        // read ShareIt::sharePicturesBg04.getValue()
                        shareItSharePicturesBg04GetValue = shareItSharePicturesBg04.getValue();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePictures04
                        shareItSharePictures04 = shareIt.share_pictures_04;
                    }
                    updateLiveDataRegistration(5, shareItSharePictures04);


                    if (shareItSharePictures04 != null) {
                        // read ShareIt::sharePictures04.getValue()
                        shareItSharePictures04GetValue = shareItSharePictures04.getValue();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePictures03
                        shareItSharePictures03 = shareIt.share_pictures_03;
                    }
                    updateLiveDataRegistration(6, shareItSharePictures03);


                    if (shareItSharePictures03 != null) {
                        // read ShareIt::sharePictures03.getValue()
                        shareItSharePictures03GetValue = shareItSharePictures03.getValue();
                    }
            }
            // Picture 02 sits at index 7 (bit 0x80) although it is the second picture; its image
            // goes to mboundView6.
            if ((dirtyFlags & 0x6080L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePictures02
                        shareItSharePictures02 = shareIt.share_pictures_02;
                    }
                    updateLiveDataRegistration(7, shareItSharePictures02);


                    if (shareItSharePictures02 != null) {
                        // read ShareIt::sharePictures02.getValue()
                        shareItSharePictures02GetValue = shareItSharePictures02.getValue();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePicturesBg01
                        shareItSharePicturesBg01 = shareIt.share_pictures_bg_01;
                    }
                    updateLiveDataRegistration(8, shareItSharePicturesBg01);


                    if (shareItSharePicturesBg01 != null) {
                        // read ShareIt::sharePicturesBg01.getValue()
                        shareItSharePicturesBg01GetValue = shareItSharePicturesBg01.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePicturesBg02
                        shareItSharePicturesBg02 = shareIt.share_pictures_bg_02;
                    }
                    updateLiveDataRegistration(9, shareItSharePicturesBg02);


                    if (shareItSharePicturesBg02 != null) {
                        // read ShareIt::sharePicturesBg02.getValue()
                        shareItSharePicturesBg02GetValue = shareItSharePicturesBg02.getValue();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePicturesBg03
                        shareItSharePicturesBg03 = shareIt.share_pictures_bg_03;
                    }
                    updateLiveDataRegistration(10, shareItSharePicturesBg03);


                    if (shareItSharePicturesBg03 != null) {
                        // read ShareIt::sharePicturesBg03.getValue()
                        shareItSharePicturesBg03GetValue = shareItSharePicturesBg03.getValue();
                    }
            }
            // Title 04 has index 11 and bit 0x800; its text goes to mboundView13.
            if ((dirtyFlags & 0x6800L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePicturesTitle04
                        shareItSharePicturesTitle04 = shareIt.share_pictures_title_04;
                    }
                    updateLiveDataRegistration(11, shareItSharePicturesTitle04);


                    if (shareItSharePicturesTitle04 != null) {
                        // read ShareIt::sharePicturesTitle04.getValue()
                        shareItSharePicturesTitle04Text = shareItSharePicturesTitle04.getValue();
                    }
            }
            // 0x7000 is 0x1000 (title 03) joined with 0x6000.
            if ((dirtyFlags & 0x7000L) != 0) {


                    if (shareIt != null) {
                        // read ShareIt::sharePicturesTitle03
                        shareItSharePicturesTitle03 = shareIt.share_pictures_title_03;
                    }
                    updateLiveDataRegistration(12, shareItSharePicturesTitle03);


                    if (shareItSharePicturesTitle03 != null) {
                        // read ShareIt::sharePicturesTitle03.getValue()
                        shareItSharePicturesTitle03Text = shareItSharePicturesTitle03.getValue();
                    }
            }
        }
        // The view writes use the same masks as the reads above, so a view is written only when
        // its value was read in this pass. For example, flags 0x20 alone lead only to setSrc on
        // mboundView12 with the current share_pictures_04 value.
        if ((dirtyFlags & 0x6001L) != 0) {

            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView1, shareItSelectImgGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, shareItSharePicturesTitle03Text);
        }
        // When there is no view model all four listeners are still null here, so each click target
        // has its listener cleared.
        if ((dirtyFlags & 0x6000L) != 0) {

            this.mboundView11.setOnClickListener(mShareItEditSelectedPicture04AndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(mShareItEditSelectedPicture01AndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(mShareItEditSelectedPicture02AndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(mShareItEditSelectedPicture03AndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // The background and the image of mboundView12 come from separate LiveData and bits,
            // so a change to one rewrites only that one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, shareItSharePicturesBg04GetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView12, shareItSharePictures04GetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, shareItSharePicturesTitle04Text);
        }
        // mboundView3 pairs background 01 (0x100) with picture 01 (0x2).
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, shareItSharePicturesBg01GetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView3, shareItSharePictures01GetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, shareItSharePicturesTitle01GetValue);
        }
        // mboundView6 pairs background 02 (0x200) with picture 02 (0x80).
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, shareItSharePicturesBg02GetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView6, shareItSharePictures02GetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, shareItSharePicturesTitle02TextGetValue);
        }
        // mboundView9 pairs background 03 (0x400) with picture 03 (0x40).
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, shareItSharePicturesBg03GetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView9, shareItSharePictures03GetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model from the last rebind; it is replaced in place on each rebind, not
         * by a new listener.
         */
        private com.weldemex.dawei.activity.viewModel.ShareItViewModel value;
        public OnClickListenerImpl setValue(com.weldemex.dawei.activity.viewModel.ShareItViewModel value) {
            this.value = value;
            // Returning null for a null view model gives the caller no listener, rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view (mboundView5) to the view model.
            this.value.editSelectedPicture02(arg0); 
        }
    }
    /**
     * Installed on mboundView11 and forwards clicks to editSelectedPicture04.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.weldemex.dawei.activity.viewModel.ShareItViewModel value;
        public OnClickListenerImpl1 setValue(com.weldemex.dawei.activity.viewModel.ShareItViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.editSelectedPicture04(arg0); 
        }
    }
    /**
     * Installed on mboundView8 and forwards clicks to editSelectedPicture03.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.weldemex.dawei.activity.viewModel.ShareItViewModel value;
        public OnClickListenerImpl2 setValue(com.weldemex.dawei.activity.viewModel.ShareItViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.editSelectedPicture03(arg0); 
        }
    }
    /**
     * Installed on mboundView2 and forwards clicks to editSelectedPicture01.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.weldemex.dawei.activity.viewModel.ShareItViewModel value;
        public OnClickListenerImpl3 setValue(com.weldemex.dawei.activity.viewModel.ShareItViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.editSelectedPicture01(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ShareIt.selectImg
        flag 1 (0x2L): ShareIt.sharePictures01
        flag 2 (0x4L): ShareIt.sharePicturesTitle01
        flag 3 (0x8L): ShareIt.sharePicturesTitle02
        flag 4 (0x10L): ShareIt.sharePicturesBg04
        flag 5 (0x20L): ShareIt.sharePictures04
        flag 6 (0x40L): ShareIt.sharePictures03
        flag 7 (0x80L): ShareIt.sharePictures02
        flag 8 (0x100L): ShareIt.sharePicturesBg01
        flag 9 (0x200L): ShareIt.sharePicturesBg02
        flag 10 (0x400L): ShareIt.sharePicturesBg03
        flag 11 (0x800L): ShareIt.sharePicturesTitle04
        flag 12 (0x1000L): ShareIt.sharePicturesTitle03
        flag 13 (0x2000L): ShareIt
        flag 14 (0x4000L): null
    flag mapping end*/
}
