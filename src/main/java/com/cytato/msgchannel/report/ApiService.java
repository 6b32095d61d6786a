/*
 * Declares one Retrofit GET endpoint that sends a report as a query string to a path relative to
 * the base URL.
 */
package com.cytato.msgchannel.report;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("{reportPath}")
    Observable<Void> reportDataToKibana(@Path("reportPath") String reportPath, @QueryMap Map<String, String> params);
}
