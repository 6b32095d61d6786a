/*
 * Caches each student's divide-group result per live class in a single process-wide instance.
 * getGroupResultInfo returns a cached group at once, marked with flag 1. Otherwise it fetches the
 * group from the API with retries, caches it when non-null and emits it on the Android main
 * thread.
 */
package com.cytato.livecore.viewmodel;

import com.cytato.commonutils.RetryWhen;
import com.cytato.commonutils.network.ApiResult;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.api.ApiService;
import com.cytato.livecore.model.DividerGroupInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class DivideGroupBean {

    private static DivideGroupBean ins = new DivideGroupBean();
    /**
     * Keys come from getKey, and only non-null groups are ever stored.
     */
    private Map<String, DividerGroupInfo.GroupBean> cacheResult = new HashMap<>();

    private DivideGroupBean() {
    }

    public static DivideGroupBean getInstance() {
        return ins;
    }

    public boolean isInCache(String liveClassId, String userId) {
        if (cacheResult.containsKey(getKey(liveClassId, userId))) {
            return true;
        }
        return false;
    }

    private String getKey(String liveClassId, String userId) {
        // For user "7" in class "42", the key is "7_42".
        return userId + "_" + liveClassId;
    }

    public Observable<DividerGroupInfo.GroupBean> getGroupResultInfo(String liveClassId, String userId) {
        String key = getKey(liveClassId, userId);
        // A cache hit emits on the subscriber's thread, without the main-thread switch applied to
        // network results, and sets flag 1 on the cached object itself.
        if (isInCache(liveClassId, userId)) {
            DividerGroupInfo.GroupBean item = cacheResult.get(key);
            if (item != null) {
                item.setFlag(1);
                return Observable.just(item);
            }
        }

        Observable<ApiResult<DividerGroupInfo>> observable = HttpManager.getInstance()
                .getNetworkApi(URL.APIHOSTURL, ApiService.class)
                .getStudentDivideGroupInfo(userId, liveClassId)
                .retryWhen(new RetryWhen());

        // The group is cached only when the result, its data and the group are all present.
        return observable.map(dividerGroupInfoApiResult -> {
            if (dividerGroupInfoApiResult != null
                    && dividerGroupInfoApiResult.data != null
                    && dividerGroupInfoApiResult.data.getGroup() != null) {
                cacheResult.put(key, dividerGroupInfoApiResult.data.getGroup());
                return dividerGroupInfoApiResult.data.getGroup();
            }
            return null;
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
