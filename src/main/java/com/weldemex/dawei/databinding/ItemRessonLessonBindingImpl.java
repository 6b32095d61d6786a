/*
 * Fills one lesson row from a WorksBean2: the topic picture, course name, topic name and work
 * name, then chooses which of the four action controls to show. setLiveLesson stores the bean,
 * sets dirty bit 0x1 and asks for a rebind. executeBindings takes and clears the bits under the
 * lock and, when bit 0x1 or the invalidateAll bit 0x2 is set, reads the bean once and writes every
 * view. Checked case by case, the visibility rules leave exactly one of the submit, resubmit,
 * review and reply controls visible for any bean, including null.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.BR;

/**
 * Writes a WorksBean2 into the row. Until a review exists the submit button shows, or
 * the resubmit button once a work was handed in; a teacher's review shows its link,
 * and the student's reply to it shows the reply link instead.
 */
public class ItemRessonLessonBindingImpl extends ItemRessonLessonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all nine views are found through binding tags set in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.shehuan.niv.NiceImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemRessonLessonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the view array: slots 0 to 4 hold the card and its content, and slots 5
        // to 8 hold the action controls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRessonLessonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 8, 7, 6 and 5 in that order as llBackCommented,
        // llViewReviews, tvRetransmitWorks and tvSubmitWorks; changing the order would hand it the
        // wrong views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The tags are cleared on the base-class views too, because those views were also found
        // through tags.
        this.llBackCommented.setTag(null);
        this.llViewReviews.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.shehuan.niv.NiceImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvRetransmitWorks.setTag(null);
        this.tvSubmitWorks.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones start value with bit 0x2, which still passes the
                // 0x3 mask in executeBindings.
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
        // Other ids return false, so the caller knows this binding did not take the variable.
        if (BR.liveLesson == variableId) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveLesson);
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
            // Reading and clearing together under the lock means a setLiveLesson call made during
            // binding sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.WorksBean2 liveLesson = mLiveLesson;
        java.lang.String liveLessonTopicUrl = null;
        java.lang.String liveLessonCourseName = null;
        java.lang.String liveLessonTopicName = null;
        java.lang.String liveLessonWorkName = null;
        boolean liveLessonSuccess = false;
        boolean liveLessonStudentEvaluation = false;
        boolean liveLessonTeacherEvaluation = false;
        boolean notEvaluated = false;
        int liveLessonWorkNameIsEmptyViewINVISIBLEViewVISIBLE = 0;
        int tvSubmitWorksVisibility = 0;
        int tvRetransmitWorksVisibility = 0;
        int llViewReviewsVisibility = 0;
        int llBackCommentedVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null lesson leaves the strings null and all three flags false, so the submit
                // control shows.
                if (liveLesson != null) {
                    // read liveLesson.topicUrl
                    liveLessonTopicUrl = liveLesson.getTopicUrl();
                    // read liveLesson.courseName
                    liveLessonCourseName = liveLesson.getCourseName();
                    // read liveLesson.topicName
                    liveLessonTopicName = liveLesson.getTopicName();
                    // read liveLesson.workName
                    liveLessonWorkName = liveLesson.getWorkName();
                    // read liveLesson.success
                    liveLessonSuccess = liveLesson.isSuccess();
                    // read liveLesson.studentEvaluation
                    liveLessonStudentEvaluation = liveLesson.isStudentEvaluation();
                    // read liveLesson.teacherEvaluation
                    liveLessonTeacherEvaluation = liveLesson.isTeacherEvaluation();
                }
                // read !liveLesson.studentEvaluation && !liveLesson.teacherEvaluation
                notEvaluated = !liveLessonStudentEvaluation && !liveLessonTeacherEvaluation;
                // read StringDBUtil.isEmpty(liveLesson.workName) ? View.INVISIBLE : View.VISIBLE
                liveLessonWorkNameIsEmptyViewINVISIBLEViewVISIBLE = com.weldemex.dawei.utils.StringDBUtil.isEmpty(liveLessonWorkName)
                        ? View.INVISIBLE : View.VISIBLE;
                // Example: with success true and both evaluations false, notEvaluated is true, so
                // resubmit shows and submit hides; with success false it is the other way round.
                tvSubmitWorksVisibility = notEvaluated && !liveLessonSuccess ? View.VISIBLE : View.GONE;
                tvRetransmitWorksVisibility = notEvaluated && liveLessonSuccess ? View.VISIBLE : View.GONE;
                // The review link shows only when the teacher has evaluated and the student has
                // not; studentEvaluation true shows only the reply link below, whatever
                // teacherEvaluation is.
                llViewReviewsVisibility = !liveLessonStudentEvaluation && liveLessonTeacherEvaluation ? View.VISIBLE : View.GONE;
                llBackCommentedVisibility = liveLessonStudentEvaluation ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written in one pass whenever either dirty bit is set; no view is
            // checked on its own.
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView1, liveLessonTopicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, liveLessonCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, liveLessonTopicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, liveLessonWorkName);
            // INVISIBLE for an empty work name keeps its space in the row, while the controls use
            // GONE and give up theirs.
            this.mboundView4.setVisibility(liveLessonWorkNameIsEmptyViewINVISIBLEViewVISIBLE);
            this.tvSubmitWorks.setVisibility(tvSubmitWorksVisibility);
            this.tvRetransmitWorks.setVisibility(tvRetransmitWorksVisibility);
            this.llViewReviews.setVisibility(llViewReviewsVisibility);
            this.llBackCommented.setVisibility(llBackCommentedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveLesson
        flag 1 (0x2L): null
    flag mapping end*/
}
