/*
 * Retrofit endpoint that POSTs a request body to a full caller-supplied URL and returns a
 * PicUpload result.
 */
package com.cytato.chat.api;

import com.cytato.chat.entity.PicUpload;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIService {
    @POST()
    Call<PicUpload> picUpload(
            @Url String url, @Body RequestBody body);
}
