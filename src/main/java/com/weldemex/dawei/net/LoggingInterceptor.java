/*
 * OkHttp interceptor that passes each request through unchanged and, except for URLs containing
 * ".apk", logs a JSON-like record. The record holds the URL, a masked token, the elapsed time in
 * milliseconds, the response headers, the request body and a size-capped response body. Bodies are
 * read into copies so the caller still receives the full response, and any failure while building
 * the log is swallowed.
 */
package com.weldemex.dawei.net;

import android.text.TextUtils;

import com.weldemex.dawei.universal.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * okhttp拦截器
 */
public class LoggingInterceptor implements Interceptor {

    private Charset UTF8 = StandardCharsets.UTF_8;

    @Override
    public Response intercept(Chain chain) throws IOException {
        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();
        RequestBody requestBody = request.body();
        String rInfo = null;
        String raString = null;
        // The request body is written into a separate buffer so that proceed below can still send
        // the body itself.
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            rInfo = buffer.readString(requestBody.contentType().charset(UTF8));
        }
        long startTime = System.nanoTime();//获得请求开始时间，单位为纳秒

        Response response = chain.proceed(request);//执行请求，拿到返回体
        long endTime = System.nanoTime();//获得请求结束时间，单位为纳秒
        ResponseBody responseBody = response.body();
        // URLs containing ".apk" are excluded here, so such a download body is never buffered in
        // memory for logging.
        if (hasBody(request,response) && !response.request().url().toString().contains(".apk")){
            BufferedSource source = responseBody.source();
            // Buffers the whole body. Reading a clone leaves the bytes in the source buffer for
            // the caller to consume.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            Charset charset = responseBody.contentType() != null ? responseBody.contentType().charset(UTF8) : UTF8;
            raString = buffer.clone().readString(charset);
        }

        try {
            if (!response.request().url().toString().contains(".apk")){
                StringBuilder sb = new StringBuilder();
                if ( !TextUtils.isEmpty(response.request().url().toString())){
                    sb.append("{\"请求url\":\"" + response.request().url() + "\",");
                }
                // A fixed mask is written in place of the real Authorization value.
                sb.append("\"token\":\"***\",");
                // Nanoseconds divided by 1e6 give milliseconds, e.g. 250,000,000 ns logs as 250.0.
                sb.append("\"响应时间\":\"" + (endTime - startTime) / 1e6 + "\",");
                sb.append("\"请求头部\":\"" + response.headers() + "\",");
                if (!TextUtils.isEmpty(rInfo)){
                    sb.append("\"请求参数\":" + rInfo + ",");
                }
                // The response body is appended only while both it and the record so far stay
                // under 10,000 characters, which keeps log lines bounded.
                if ( !TextUtils.isEmpty(raString) &&raString.length() <10000 && sb.length() < 10000 ){
                    sb.append("\"响应内容\":" + raString);
                }
                sb.append("}");
                String callBackContent = sb.toString();
                LogUtils.json(callBackContent);
            }
        } catch (Exception e){
            // Errors while building the log are discarded, so they never affect the response
            // returned below.
            e.getMessage();
        }


        return response;
    }

    /**
     * 检查约定俗成的响应体约定
     */
    private Boolean hasBody(Request request, Response response) {
        // HEAD responses never have a body. Any status other than 1xx, 204 and 304 counts as
        // having one: for example, 200 returns true at once, while 304 falls through to the header
        // checks.
        if ("HEAD".equals(response.request().method())) {
            return false;
        }
        int responseCode = response.code();
        boolean bodyCode = !((responseCode >= 100 && responseCode < 200) || (responseCode == 204) || (responseCode == 304));
        if (bodyCode) return true;

        long contentLength = stringToLong(request.header("Content-Length"));
        if (contentLength != -1) {
            return true;
        }
        if ("chunked".equals(response.header("Transfer-Encoding"))) {
            return true;
        }
        return false;
    }

    private long stringToLong(String s) {
        // A missing or non-numeric header maps to -1, which hasBody reads as an unknown length.
        if (s == null) return -1;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}
