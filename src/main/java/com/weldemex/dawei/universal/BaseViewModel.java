package com.weldemex.dawei.universal;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' view models. The owning screen observes the LiveData fields: the
 * loading dialog, the state view of the list and the end of a refresh or load-more.
 */
public abstract class BaseViewModel extends ViewModel implements LifecycleEventObserver {

    /** State of the list: 0 loading, 1 network error, 2 request error, 3 no data, 4 has data. */
    public MutableLiveData<Integer> loadingStatus = new MutableLiveData<>();

    /** Set when a pull-to-refresh request has answered. */
    public MutableLiveData<Boolean> pullDownRefresh = new MutableLiveData<>();

    /** Set when a load-more request has answered. */
    public MutableLiveData<Boolean> pullUpLoading = new MutableLiveData<>();

    /** true shows the loading dialog, false closes it. */
    public MutableLiveData<Boolean> _loadingEvent = new MutableLiveData<>();

    /** true closes the screen (its work is done). */
    public MutableLiveData<Boolean> _finishPageEvent = new MutableLiveData<>();
}
