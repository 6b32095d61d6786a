/* Stand-in for okhttputils' GetBuilder (not served on Maven Central): a GET with query params. */
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    GetBuilder() {
    }

    public GetBuilder params(Map<String, String> params) {
        // Merges into earlier params, where okhttputils replaces the whole map; null is ignored.
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    Request createRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        url = urlBuilder.build().toString();
        return newRequestBuilder().get().build();
    }
}
