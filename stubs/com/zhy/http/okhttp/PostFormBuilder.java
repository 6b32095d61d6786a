/* Stand-in for okhttputils' PostFormBuilder (not served on Maven Central): a POST with a form body. */
package com.zhy.http.okhttp;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    PostFormBuilder() {
    }

    @Override
    Request createRequest() {
        // Always posts an empty form, unlike okhttputils, which sends the params added to the
        // builder.
        return newRequestBuilder().post(new FormBody.Builder().build()).build();
    }
}
