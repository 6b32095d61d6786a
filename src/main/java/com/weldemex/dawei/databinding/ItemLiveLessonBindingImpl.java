/*
 * Binds one WorksBean2 to a lesson card: class, topic, teacher, date and work-name text, a topic
 * image, and the visibility of several rows and two work buttons, driven by the bean's
 * studentEvaluation, teacherEvaluation and success flags. setLiveLesson stores the bean, sets
 * dirty bit 0x1 and requests a rebind. executeBindings copies and clears the bits under the lock,
 * derives each value in stages, and writes all views only when bit 0x1 or 0x2 was pending. The
 * other bits in its local copy record the branches taken and gate the reads of success.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ItemLiveLessonBindingImpl extends ItemLiveLessonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only cl_ill is looked up by id, landing in slot 13 of the bindings array; the other bound
     * views fill slots 0 to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_ill, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLiveLessonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array from the root's view tree, with sViewsWithIds
        // supplying slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemLiveLessonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class fields take slots 13 (clIll), 12 (llBackCommented), 11 (llViewReviews), 1
        // (nvIcon), 10 (tvRetransmitWorks) and 9 (tvSubmitWorks). This class keeps slots 0 and 2
        // to 8 for itself.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.shehuan.niv.NiceImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Every bound view's tag is cleared after capture, except clIll, which is found through
        // the id table.
        this.llBackCommented.setTag(null);
        this.llViewReviews.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nvIcon.setTag(null);
        this.tvRetransmitWorks.setTag(null);
        this.tvSubmitWorks.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x2 so the first pass writes every view even before a bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, but both pass the 0x3 checks in
                // executeBindings, so nothing is skipped.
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
        // Only variable id 49 is accepted and any other id returns false. An object that is not a
        // WorksBean2 under id 49 fails the cast.
        if (49 == variableId) {
            setLiveLesson((com.weldemex.dawei.bean.WorksBean2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveLesson(@Nullable com.weldemex.dawei.bean.WorksBean2 LiveLesson) {
        this.mLiveLesson = LiveLesson;
        synchronized(this) {
            // The bit is set under the lock that executeBindings clears under, so a bean set
            // during a pass survives for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are taken and zeroed together; later updates set new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveLessonWorkName = null;
        int liveLessonStudentEvaluationViewVISIBLEViewGONE = 0;
        java.lang.String liveLessonTopicName = null;
        java.lang.String liveLessonTeacherName = null;
        com.weldemex.dawei.bean.WorksBean2 liveLesson = mLiveLesson;
        boolean androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsStudentEvaluation = false;
        java.lang.String liveLessonTopicUrl = null;
        java.lang.String liveLessonClassName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsTeacherEvaluation = false;
        java.lang.String liveLessonClassDateTime = null;
        boolean stringDBUtilIsEmptyLiveLessonWorkName = false;
        boolean notLiveLessonStudentEvaluation = false;
        boolean notLiveLessonTeacherEvaluation = false;
        int stringDBUtilIsEmptyLiveLessonWorkNameViewINVISIBLEViewVISIBLE = 0;

        // With a null bean every string stays null and every flag false. The rules below treat
        // that as neither side evaluated and no success.
        if ((dirtyFlags & 0x3L) != 0) {



                if (liveLesson != null) {
                    // read liveLesson.topicName
                    liveLessonTopicName = liveLesson.getTopicName();
                    // read liveLesson.studentEvaluation
                    androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsStudentEvaluation = liveLesson.isStudentEvaluation();
                    // read liveLesson.teacherEvaluation
                    androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsTeacherEvaluation = liveLesson.isTeacherEvaluation();
                    // read liveLesson.workName
                    liveLessonWorkName = liveLesson.getWorkName();
                    // read liveLesson.teacherName
                    liveLessonTeacherName = liveLesson.getTeacherName();
                    // read liveLesson.topicUrl
                    liveLessonTopicUrl = liveLesson.getTopicUrl();
                    // read liveLesson.className
                    liveLessonClassName = liveLesson.getClassName();
                    // read liveLesson.classDateTime
                    liveLessonClassDateTime = liveLesson.getClassDateTime();
                }

        // Branch bits set from here on stay in the local copy and are never written back to
        // mDirtyFlags.
        if((dirtyFlags & 0x3L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsStudentEvaluation) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
            // read !liveLesson.studentEvaluation
            notLiveLessonStudentEvaluation = !androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsStudentEvaluation;
            // read liveLesson.studentEvaluation ? View.VISIBLE : View.GONE
            liveLessonStudentEvaluationViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsStudentEvaluation) ? View.VISIBLE : View.GONE;
            // read !liveLesson.teacherEvaluation
            notLiveLessonTeacherEvaluation = !androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsTeacherEvaluation;
            // read StringDBUtil.isEmpty(liveLesson.workName)
            stringDBUtilIsEmptyLiveLessonWorkName = com.weldemex.dawei.utils.StringDBUtil.isEmpty(liveLessonWorkName);
        if((dirtyFlags & 0x3L) != 0) {
            if(notLiveLessonStudentEvaluation) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
            }
        }
        // Bit 0x800000 marks teacherEvaluation as false, the only case where success is read for
        // mboundView6.
        if((dirtyFlags & 0x3L) != 0) {
            if(notLiveLessonTeacherEvaluation) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(stringDBUtilIsEmptyLiveLessonWorkName) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
            // read StringDBUtil.isEmpty(liveLesson.workName) ? View.INVISIBLE : View.VISIBLE
            stringDBUtilIsEmptyLiveLessonWorkNameViewINVISIBLEViewVISIBLE = (stringDBUtilIsEmptyLiveLessonWorkName) ? View.INVISIBLE : View.VISIBLE;
        }

        boolean notStudentEvaluationTeacherEvaluation = false;
        int notStudentEvaluationTeacherEvaluationViewVISIBLEViewGONE = 0;

        // llViewReviews shows only when the teacher has evaluated and the student has not. Student
        // false with teacher true gives VISIBLE; both true gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read !liveLesson.studentEvaluation && liveLesson.teacherEvaluation
            notStudentEvaluationTeacherEvaluation = notLiveLessonStudentEvaluation && androidxDatabindingViewDataBindingSafeUnboxLiveLessonIsTeacherEvaluation;
            if((dirtyFlags & 0x3L) != 0) {
                if(notStudentEvaluationTeacherEvaluation) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read (!liveLesson.studentEvaluation && liveLesson.teacherEvaluation) ? View.VISIBLE : View.GONE
            notStudentEvaluationTeacherEvaluationViewVISIBLEViewGONE = (notStudentEvaluationTeacherEvaluation) ? View.VISIBLE : View.GONE;
        }

        boolean liveLessonIsSuccess = false;

        // This follows the && short-circuit: success is read only when teacherEvaluation is false
        // and otherwise stays false.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (liveLesson != null) {
                // read liveLesson.success
                liveLessonIsSuccess = liveLesson.isSuccess();
            }
        }

        // work buttons apply only while neither side has evaluated yet
        boolean notStudentEvaluationNotTeacherEvaluation = false;
        boolean notTeacherEvaluationLiveLessonIsSuccess = false;
        int notTeacherEvaluationLiveLessonIsSuccessViewINVISIBLEViewVISIBLE = 0;

        // mboundView6 becomes INVISIBLE only when teacherEvaluation is false and success is true.
        // With teacherEvaluation true it stays VISIBLE whatever success holds.
        if ((dirtyFlags & 0x3L) != 0) {
            // read !liveLesson.studentEvaluation && !liveLesson.teacherEvaluation
            notStudentEvaluationNotTeacherEvaluation = notLiveLessonStudentEvaluation && notLiveLessonTeacherEvaluation;
            // read !liveLesson.teacherEvaluation && liveLesson.success
            notTeacherEvaluationLiveLessonIsSuccess = notLiveLessonTeacherEvaluation && liveLessonIsSuccess;
            if((dirtyFlags & 0x3L) != 0) {
                if(notStudentEvaluationNotTeacherEvaluation) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(notTeacherEvaluationLiveLessonIsSuccess) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // read (!liveLesson.teacherEvaluation && liveLesson.success) ? View.INVISIBLE : View.VISIBLE
            notTeacherEvaluationLiveLessonIsSuccessViewINVISIBLEViewVISIBLE = (notTeacherEvaluationLiveLessonIsSuccess) ? View.INVISIBLE : View.VISIBLE;
        }

        boolean notLiveLessonIsSuccess = false;

        // Bits 0x20 and 0x2000 are set only when neither side has evaluated. success is then read
        // again from the bean and negated for tvSubmitWorks.
        if ((dirtyFlags & 0x2020L) != 0) {
            if (liveLesson != null) {
                // read liveLesson.success
                liveLessonIsSuccess = liveLesson.isSuccess();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                // read !liveLesson.success
                notLiveLessonIsSuccess = !liveLessonIsSuccess;
            }
        }

        int tvRetransmitWorksAndroidViewGONETvRetransmitWorksAndroidViewVISIBLE = 0;
        int tvSubmitWorksViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // Forcing both to false hides both work buttons whenever either side has evaluated.
            // mboundView6's visibility was already computed above, so this reset does not reach
            // it.
            if(!notStudentEvaluationNotTeacherEvaluation) {
                    liveLessonIsSuccess = false;
                    notLiveLessonIsSuccess = false;
            }
            // With neither side evaluated, success true shows tvRetransmitWorks and hides
            // tvSubmitWorks with GONE; success false does the reverse.
            if((dirtyFlags & 0x3L) != 0) {
                if(liveLessonIsSuccess) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(notLiveLessonIsSuccess) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read liveLesson.success ? View.VISIBLE : View.GONE
            tvRetransmitWorksAndroidViewGONETvRetransmitWorksAndroidViewVISIBLE = (liveLessonIsSuccess) ? View.VISIBLE : View.GONE;
            // read !liveLesson.success ? View.VISIBLE : View.GONE
            tvSubmitWorksViewVISIBLEViewGONE = (notLiveLessonIsSuccess) ? View.VISIBLE : View.GONE;
        }
        // All views are written in one step. mboundView7 turns INVISIBLE, keeping its space, when
        // StringDBUtil.isEmpty reports the work name empty, while mboundView8 shows the name
        // itself.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llBackCommented.setVisibility(liveLessonStudentEvaluationViewVISIBLEViewGONE);
            this.llViewReviews.setVisibility(notStudentEvaluationTeacherEvaluationViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, liveLessonClassName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, liveLessonTopicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, liveLessonTeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, liveLessonClassDateTime);
            this.mboundView6.setVisibility(notTeacherEvaluationLiveLessonIsSuccessViewINVISIBLEViewVISIBLE);
            this.mboundView7.setVisibility(stringDBUtilIsEmptyLiveLessonWorkNameViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, liveLessonWorkName);
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.nvIcon, liveLessonTopicUrl);
            this.tvRetransmitWorks.setVisibility(tvRetransmitWorksAndroidViewGONETvRetransmitWorksAndroidViewVISIBLE);
            this.tvSubmitWorks.setVisibility(tvSubmitWorksViewVISIBLEViewGONE);
        }
    }
}
