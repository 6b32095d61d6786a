/*
 * Adds nothing to BaseViewModel except a lifecycle callback that ignores every event it receives.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.universal.BaseViewModel;

public class ContactViewModel extends BaseViewModel {

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
