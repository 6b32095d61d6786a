package com.cytato.chat.listener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that also hears upload progress: every response goes to onSuccess (the caller
 * checks the body), network failures to onFailure.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    /**
     * Every HTTP response lands in onSuccess, error codes included; onSuccess has to check
     * isSuccessful and a null body itself.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    /**
     * Runs on the thread the Call delivers responses on.
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * progress of total bytes of the request body written.
     */
    public abstract void onLoading(long total, long progress);
}
