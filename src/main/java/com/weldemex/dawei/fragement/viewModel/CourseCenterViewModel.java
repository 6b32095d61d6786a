/*
 * View model with no state or requests of its own; its lifecycle callback ignores every event.
 */
package com.weldemex.dawei.fragement.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.universal.BaseViewModel;

public class CourseCenterViewModel extends BaseViewModel {


    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
