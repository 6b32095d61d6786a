/*
 * Retrofit interface for the POST that returns temporary OSS credentials as an OssSts; the first
 * map is sent as request headers and the second as URL query parameters.
 */
package com.cytato.logger.service;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface APIService {

    @POST("tool/sts/gettoken")
    Observable<OssSts> getOssToken(@HeaderMap Map<String, String> queries, @QueryMap Map<String, String> urlQueries);
}
