/* Stand-in for okhttputils' request builder base (not served on Maven Central): url, headers and
   tag shared by the get/post builders. */
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    OkHttpRequestBuilder() {
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String key, String val) {
        headers.put(key, val);
        return self();
    }

    /** A bad url does not throw here: the RequestCall reports it through onError. */
    public RequestCall build() {
        try {
            return new RequestCall(createRequest(), null);
        } catch (RuntimeException e) {
            return new RequestCall(null, e);
        }
    }

    abstract Request createRequest();

    Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
