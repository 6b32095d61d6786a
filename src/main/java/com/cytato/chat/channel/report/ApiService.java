/*
 * Retrofit GET to a caller-supplied path, with each map entry sent as a query parameter; the
 * result type is Void.
 */
package com.cytato.chat.channel.report;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("{reportPath}")
    Observable<Void> reportDataToKibana(
            @Path("reportPath") String reportPath,
            @QueryMap Map<String, String> data
    );
}
