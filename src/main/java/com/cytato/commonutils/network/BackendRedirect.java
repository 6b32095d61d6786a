package com.cytato.commonutils.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to a *.example host to the base URL named by the system property
 * {@code dawei.backend} (e.g. http://localhost:8080), keeping path and query; the same setting
 * the app reads for its own client. Unset, requests go to the hosts as written. The property is
 * read per request.
 */
public class BackendRedirect implements Interceptor {

    public static final String SETTING = "dawei.backend";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(SETTING);
        // HttpUrl.parse gives null for text that is not an http or https URL, which leaves
        // requests unchanged.
        HttpUrl backend = setting == null || setting.isEmpty() ? null : HttpUrl.parse(setting);
        HttpUrl url = request.url();
        // Only hosts ending in ".example" are moved; all others go out as written.
        if (backend != null && url.host().endsWith(".example")) {
            // Only scheme, host and port come from the setting. A path in the setting is ignored;
            // the request keeps its own path and query.
            url = url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
