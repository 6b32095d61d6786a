/*
 * Retrofit endpoints for the live UI, each returning an RxJava Observable that emits the parsed
 * response body. A JSON-style map is posted as the request body, and the auth or user-agent value
 * is sent as a header.
 */
package com.cytato.liveui.api;

import com.cytato.livecore.model.MsTeacherRtmpBean;
import com.cytato.liveui.bean.JoinRoomResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    /**
     * With encoded set to true, the caller's path is inserted without escaping, so a value like
     * "a/b" keeps its slash and can span several segments.
     */
    @POST("{requestPath}")
    Observable<Object> submitComment(@Header("Authorization") String auth,
                                     @Path(value = "requestPath", encoded = true) String requestPath,
                                     @Body Map<String, String> params);

    /**
     * A leading slash resolves against the host root and drops any path part of the base URL;
     * "phoenix/live_stream" below has no slash, so it resolves relative to that base path.
     */
    @POST("/lewaijiao/class/join")
    Observable<JoinRoomResult> apiJoinRoom(@Header("Authorization") String auth, @Body Map<String, String> params);

    @POST("phoenix/live_stream")
    Observable<MsTeacherRtmpBean> getMsRtmp(@Header("User-Agent") String userAgent, @Body Map<String, String> params);
}
