/*
 * Decorates an upload body so progress can be shown: the type and length come from the wrapped
 * body, and writeTo passes its bytes through a counting sink on the way to OkHttp's sink.
 */
package com.cytato.chat.entity;

import com.cytato.chat.listener.RetrofitCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps an upload body and reports the bytes written so far to the callback's onLoading, on the
 * thread that writes the request.
 */
public class FileRequestBody<T> extends RequestBody {
    private final RequestBody requestBody;
    private final RetrofitCallback<T> callback;

    public FileRequestBody(RequestBody requestBody, RetrofitCallback<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // An unknown length comes back as -1, so total is not positive and no progress is
        // reported.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (callback != null && total > 0) {
                    callback.onLoading(total, written);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        requestBody.writeTo(buffered);
        // Without this flush the last bytes could stay buffered and never pass the counter, and
        // the final onLoading with written equal to total would not fire.
        buffered.flush();
    }
}
