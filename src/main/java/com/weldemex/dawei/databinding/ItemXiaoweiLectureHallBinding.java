/*
 * Abstract binding for a lecture hall video cover. It exposes the root ConstraintLayout and the
 * cover ImageView, and it holds the LectureHallBean passed to setLectureHallBean. All static
 * inflate and bind methods resolve to R.layout.item_xiaowei_lecture_hall through ViewDataBinding
 * and return the generated subclass. No binding expression reads the bean, so callers fill ivVideo
 * themselves.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.LectureHallBean;

/**
 * Binding for R.layout.item_xiaowei_lecture_hall: the cover of one lecture hall video.
 */
public abstract class ItemXiaoweiLectureHallBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clIxlh;

    /**
     * The cover view; nothing in the bindings writes to it.
     */
    @NonNull
    public final ImageView ivVideo;

    /**
     * Only stored; the subclass setter neither marks it dirty nor rebinds.
     */
    @Bindable
    protected LectureHallBean mLectureHallBean;

    /**
     * The views arrive already found by the subclass, the root first and then the cover.
     */
    protected ItemXiaoweiLectureHallBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clIxlh, ImageView ivVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clIxlh = clIxlh;
        this.ivVideo = ivVideo;
    }

    public abstract void setLectureHallBean(@Nullable LectureHallBean lectureHallBean);

    @NonNull
    public static ItemXiaoweiLectureHallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXiaoweiLectureHallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemXiaoweiLectureHallBinding>inflateInternal(inflater, R.layout.item_xiaowei_lecture_hall, root, attachToRoot, component);
    }

    @NonNull
    public static ItemXiaoweiLectureHallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXiaoweiLectureHallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and no attach, so the root view is returned unattached.
        return ViewDataBinding.<ItemXiaoweiLectureHallBinding>inflateInternal(inflater, R.layout.item_xiaowei_lecture_hall, null, false, component);
    }

    @NonNull
    public static ItemXiaoweiLectureHallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXiaoweiLectureHallBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from item_xiaowei_lecture_hall.
        return (ItemXiaoweiLectureHallBinding)bind(component, view, R.layout.item_xiaowei_lecture_hall);
    }
}
