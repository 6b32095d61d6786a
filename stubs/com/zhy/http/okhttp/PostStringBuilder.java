/* Stand-in for okhttputils' PostStringBuilder (not served on Maven Central): a POST whose body is
   one string of the given media type. */
package com.zhy.http.okhttp;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content = "";
    private MediaType mediaType = TEXT_PLAIN;

    PostStringBuilder() {
    }

    public PostStringBuilder content(String content) {
        // Null becomes empty here; okhttputils rejects null content.
        this.content = content != null ? content : "";
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType != null ? mediaType : TEXT_PLAIN;
        return this;
    }

    @Override
    Request createRequest() {
        return newRequestBuilder().post(RequestBody.create(mediaType, content)).build();
    }
}
