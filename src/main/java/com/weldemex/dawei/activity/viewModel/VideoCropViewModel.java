/*
 * A view model built on BaseViewModel that adds no state and ignores every lifecycle event it
 * receives.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.universal.BaseViewModel;

public class VideoCropViewModel extends BaseViewModel {


    /**
     * The empty body makes each lifecycle event a no-op.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
