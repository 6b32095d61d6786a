/*
 * Declares the HTTP calls used during a live class as a Retrofit interface. Each method maps to
 * one endpoint, and Retrofit builds the request from the annotated arguments when the returned
 * Observable or Completable is subscribed. The interface holds no state, so the caller passes
 * credentials on every call, mostly as an Authorization header. Some responses are parsed into an
 * ApiResult wrapper and others straight into a model, so each caller must unwrap according to its
 * method. Paths that begin with a slash resolve from the host root, while the others resolve under
 * the base URL's path.
 */
package com.cytato.livecore.api;

import com.cytato.commonutils.network.ApiResult;
import com.cytato.livecore.model.AllAward;
import com.cytato.livecore.model.Award;
import com.cytato.livecore.model.DividerGroupInfo;
import com.cytato.logger.service.OssSts;
import com.cytato.livecore.model.ReplayResult;
import com.cytato.livecore.model.ReplayVideoState;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.SmallClassGroup;
import com.cytato.livecore.model.StreamConfig;
import com.cytato.livecore.model.UploadLogFileInfo;
import com.cytato.livecore.model.UserLevelConfigInfo;
import com.cytato.livecore.network.request.ReportInteractionRequest;
import com.cytato.livecore.network.request.ReportRecordBean;
import com.cytato.livecore.network.request.ReportRecordRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 上课中使用的所有的接口放在这里
 */
public interface ApiService {

    /**
     * The lesson id is sent in the request body map, not in the URL, and the response is a bare
     * ReplayVideoState with no ApiResult wrapper.
     */
    @POST("app/class/replay/allow")
    Observable<ReplayVideoState> getReplayState(@Header("Authorization") String auth, @Body HashMap<String, String> lessonId);

    @POST("stream/info")
    Observable<ApiResult<ReplayResult>> getReplayDetail(@Header("Authorization") String auth, @Body Map<String, String> params);

    /**
     * The map named body is sent as query parameters, not as a request body, and every entry of
     * the headers map is added to the request as a header.
     */
    @POST("tool/sts/gettoken")
    Observable<OssSts> getOssToken(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> body);

    @POST("/service/ini/user")
    Observable<ApiResult<UserLevelConfigInfo>> requestUserConfigure(@Body Map<String, String> body);

    @POST
    Observable<ApiResult<RoomLevelConfigInfo>> requestRoomLevelConfigInfo(@Url String url, @Body Map<String, String> body);

    @GET("service/chat")
    Observable<ApiResult<String>> requestChannelAddress(@QueryMap Map<String, String> params);

    /**
     * Takes no arguments and returns the response as a String, so any parsing is left to the
     * caller.
     */
    @POST("/aliyun/voice/access_token")
    Observable<String> getAccessToken();

    /**
     * This and requestAllAward call the same endpoint with the same query parameters; only the
     * model the response is parsed into differs, Award or AllAward.
     */
    @GET("/nova/lesson/{classId}/award")
    Observable<ApiResult<Award>> requestAward(@Path("classId") String classId, @Query("target_id") String target_id,
                                              @Query("lesson_id") String lesson_id, @Query("institution_id") String institution_id,
                                              @Query("user_id") String user_id, @Query("third_token") String third_token);

    @GET("/nova/lesson/{classId}/award")
    Observable<ApiResult<AllAward>> requestAllAward(@Path("classId") String classId, @Query("target_id") String target_id,
                                                    @Query("lesson_id") String lesson_id, @Query("institution_id") String institution_id,
                                                    @Query("user_id") String user_id, @Query("third_token") String third_token);

    @GET("/lesson/group/getaward/{lesson_id}")
    Observable<ApiResult<AllAward>> requestGroupAward(@Header("Authorization") String token, @Path("lesson_id") String lesson_id);

    /**
     * Retrofit URL-encodes the reportPath value as a path segment by default, and the Completable
     * reports only success or failure, discarding any response body.
     */
    @GET("{reportPath}")
    Completable reportDataToKibana(@Path("reportPath") String reportPath, @QueryMap Map<String, String> params);

    @POST("question/result")
    Observable<ApiResult> submitAnswerResult(@Body Map<String, String> body);

    @POST("tool/clientcontroldebug")
    Observable<UploadLogFileInfo> getUploadLogInfo(@Body Map<String, String> params);

    /**
     * This and the next method post to the same path and differ only in the body type; the caller
     * sets the Content-Type value explicitly.
     */
    @POST("/api/interaction/record")
    Observable<ReportRecordBean> reportDataToMofaXiao(@Header("Authorization") String token,
                                                      @Header("Content-Type") String type,
                                                      @Body ReportRecordRequest recordRequest);

    @POST("/api/interaction/record")
    Observable<ReportRecordBean> reportDataToMofaXiaoFirstTeacher(@Header("Authorization") String token,
                                                                  @Header("Content-Type") String type,
                                                                  @Body ReportInteractionRequest recordRequest);

    @POST("client/get/teacher/config")
    Observable<ApiResult<StreamConfig>> getTeacherStreamConfig(@Body Map<String, String> body);


    /**
     * A POST with no body: only the lesson id in the path and the token header are sent.
     */
    @POST("lesson/group/join/{lesson_id}")
    Observable<ApiResult<DividerGroupInfo>> getStudentDivideGroupInfo(@Header("Authorization") String token, @Path("lesson_id") String lesson_id);

    //小组列表
    @GET("/lesson/smallgroup/list/{lesson_id}")
    Observable<ApiResult<List<SmallClassGroup>>> requestSmallClassGroupInfo(@Header("Authorization") String token,@Path("lesson_id") String lesson_id);

    /**
     * The roll calls share one shape, a token header plus a body map, and return an ApiResult
     * whose payload has no declared type.
     */
    @POST("roll/stusign")
    Observable<ApiResult> signStudent(@Header("Authorization") String token, @Body Map<String, String> body);

    @POST("roll/addstudent")
    Observable<ApiResult> signUpStudent(@Header("Authorization") String token, @Body Map<String, String> body);

    //用户临时取消点名
    @POST("roll/stusignoff")
    Observable<ApiResult> reportUnSign(@Header("Authorization") String token, @Body Map<String, String> body);

}
