package com.cytato.commonutils.network;

import io.reactivex.functions.Function;

/**
 * Unwraps an ApiResult into its data; a non-zero code or missing data ends the stream with an
 * ApiException.
 */
public class HttpResultFunc<T> implements Function<ApiResult<T>, T> {

    @Override
    public T apply(ApiResult<T> result) throws Exception {
        if (result == null) {
            throw new ApiException("empty response");
        }
        // The server's message is used first; without one the text is, for example, "error code
        // 401".
        if (result.code != 0) {
            throw new ApiException(result.msg != null ? result.msg : "error code " + result.code);
        }
        // Null data cannot be emitted, because RxJava 2 forbids null items.
        if (result.data == null) {
            throw new ApiException("response has no data");
        }
        return result.data;
    }
}
