/*
 * Static request helpers that wrap OkHttpUtils builders and hand each response to a NetCallBack.
 * Every helper first checks connectivity; when offline it shows a toast and calls myError with a
 * null Call and id -132 without sending anything. Helpers that send an Authorization header also
 * require a non-empty session id. When it is missing they call myError with id -133, and unless
 * loginMethod is "3" they also show a toast and call logPage. Requests carry an agentType header
 * of "app" or "pc", and the JSON POST helpers serialize their map with Gson.
 */
package com.weldemex.dawei.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.utils.NetworkAnomalyException;
import com.weldemex.dawei.widget.ToastShow;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;

public class Net {


    /**
     * 提交json数据
     */
    public static void build(String url, Map<String, ?> map, NetCallBack back){
        // The connectivity check runs before the session check, so an offline device reports -132
        // even when no session exists.
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        // With login method "3" a missing session fails quietly. Otherwise the user sees a toast,
        // and logPage is called only after myError has run.
        if (TextUtils.isEmpty(DataProvider.getSessionId())) {
            if ("3".equals(ConstantNetUtils.loginMethod)) {
                back.myError(null, new NetworkAnomalyException(), -133);
                return;
            }
            ToastShow.err(DaweiApplication.get(), "登录异常，请退出登录后重试");
            back.myError(null, new NetworkAnomalyException(), -133);
            DaweiApplication.get().logPage();
            return;
        }
        // Gson writes the map as a JSON object; for example, an entry id mapped to Integer 7
        // becomes {"id":7}, keeping each value's JSON type.
        String json = new Gson().toJson(map);
        if (map==null || map.isEmpty()){

        } else {
             OkHttpUtils
                    .postString()
                    .url(url)
                    .addHeader("agentType", "app")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("Authorization", DataProvider.getSessionId())
                    .content(json)
                    .build()
                    .execute(back);
        }
    }

    /**
     * 提交json数据
     */
    public static void build2(String url, Map<String, ?> map, NetCallBack back){
        // Same checks and JSON body as build; only the agentType header differs, which is sent as
        // "pc".
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        if (TextUtils.isEmpty(DataProvider.getSessionId())) {
            if ("3".equals(ConstantNetUtils.loginMethod)) {
                back.myError(null, new NetworkAnomalyException(), -133);
                return;
            }
            ToastShow.err(DaweiApplication.get(), "登录异常，请退出登录后重试");
            back.myError(null, new NetworkAnomalyException(), -133);
            DaweiApplication.get().logPage();
            return;
        }
        String json = new Gson().toJson(map);
        if (map==null || map.isEmpty()){

        } else {
            OkHttpUtils
                    .postString()
                    .url(url)
                    .addHeader("agentType", "pc")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("Authorization", DataProvider.getSessionId())
                    .content(json)
                    .build()
                    .execute(back);
        }
    }

    /**
     * 提交空json数据
     */
    public static void build3(String url, NetCallBack back){
        // Same as build2 but takes no caller data and always posts an empty object.
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        if (TextUtils.isEmpty(DataProvider.getSessionId())) {
            if ("3".equals(ConstantNetUtils.loginMethod)) {
                back.myError(null, new NetworkAnomalyException(), -133);
                return;
            }
            ToastShow.err(DaweiApplication.get(), "登录异常，请退出登录后重试");
            back.myError(null, new NetworkAnomalyException(), -133);
            DaweiApplication.get().logPage();
            return;
        }
        ArrayMap map = new ArrayMap();
        // An empty ArrayMap serializes to {}, so the server still receives a JSON object body.
        String json = new Gson().toJson(map);
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("agentType", "pc")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", DataProvider.getSessionId())
                .content(json)
                .build()
                .execute(back);
    }

    /**
     * 这个没有token
     *  提交json数据
     */
    public static void buildNoToken(String url, Map<String,String> map, NetCallBack back){
        // Has no session check and no Authorization header, so it works before a session exists;
        // agentType is "app".
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        String json = new Gson().toJson(map);
        if (map==null || map.isEmpty()){

        } else {
             OkHttpUtils
                    .postString()
                    .url(url)
                    .addHeader("agentType", "app")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(json)
                    .build()
                    .execute(back);
        }
    }

    /**
     * 这个没有token
     *  提交json数据
     */
    public static void buildNoTokenNew(String url, Map<String,String> map, NetCallBack back){
        // Same as buildNoToken except that agentType is "pc"; ContinueLifetoken uses it to renew
        // the token.
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        String json = new Gson().toJson(map);
        if (map==null || map.isEmpty()){

        } else {
            OkHttpUtils
                    .postString()
                    .url(url)
                    .addHeader("agentType", "pc")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(json)
                    .build()
                    .execute(back);
        }
    }

    /**
     *  提交json数据(登录用)
     */
    public static void buildLogin(String url, Map<String,String> map, NetCallBack back){
        // Behaves the same as buildNoToken: no session check, no Authorization header, and
        // agentType "app".
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        String json = new Gson().toJson(map);
        if (map==null || map.isEmpty()){

        } else {
             OkHttpUtils
                    .postString()
                    .url(url)
                    .addHeader("agentType", "app")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(json)
                    .build()
                    .execute(back);
        }
    }

    /**
     * 无参数post提交，以context为tag
     */
    public static void buildNoMap(String url, Context context, NetCallBack back){
        // Requires a session and sends a POST with no body parameters, tagged with the given
        // context.
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        if (TextUtils.isEmpty(DataProvider.getSessionId())) {
            if ("3".equals(ConstantNetUtils.loginMethod)) {
                back.myError(null, new NetworkAnomalyException(), -133);
                return;
            }
            ToastShow.err(DaweiApplication.get(), "登录异常，请退出登录后重试");
            back.myError(null, new NetworkAnomalyException(), -133);
            DaweiApplication.get().logPage();
            return;
        }
             OkHttpUtils
                    .post()
                    .url(url)
                    .addHeader("agentType", "app")
                    .addHeader("Authorization", DataProvider.getSessionId())
                    .tag(context)
                    .build()
                    .execute(back);
    }

    /**
     *  get提交
     */
    public static void buildGet(String url, NetCallBack back){
        // Authenticated GET with agentType "pc". The URL is used as given, so it must already
        // contain any query string.
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        if (TextUtils.isEmpty(DataProvider.getSessionId())) {
            if ("3".equals(ConstantNetUtils.loginMethod)) {
                back.myError(null, new NetworkAnomalyException(), -133);
                return;
            }
            ToastShow.err(DaweiApplication.get(), "登录异常，请退出登录后重试");
            back.myError(null, new NetworkAnomalyException(), -133);
            DaweiApplication.get().logPage();
            return;
        }
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("agentType", "pc")
                .addHeader("Authorization", DataProvider.getSessionId())
                .build()
                .execute(back);

    }

    /**
     *  无token的get请求
     */
    public static void buildVesion(String url, NetCallBack back){
        // GET with no session check and no Authorization header, sent with agentType "pc".
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("agentType", "pc")
                .build()
                .execute(back);
    }

    /**
     * 带参数的get请求
     */
    public static void buildGet(String url, Map<String,String> urlParams, NetCallBack back){
        // Unauthenticated GET with agentType "app" whose parameters come from urlParams.
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }
        StringBuilder sb = new StringBuilder();
         int i = 0;
        for (String key : urlParams.keySet()) {
            if (i > 0) {
                sb.append("&");
            }
            try {
                sb.append(String.format("%s=%s", key, URLEncoder.encode(urlParams.get(key), "utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            i++;
        }

        if (urlParams==null || urlParams.isEmpty()){

        } else {
            OkHttpUtils
                    .get()
                    .url(url)
                    .addHeader("agentType", "app")
                    .params(urlParams)
                    .build()
                    .execute(back);
        }
    }

    /**
     * 无参数get请求
     */
    public static void buildGetNoMap(String url, NetCallBack back){
        // Same as buildVesion, plus an info log of the URL under the tag wsf.
        if (!NetCheckUtil.checkNet(DaweiApplication.get())){
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            back.myError(null, new NetworkAnomalyException(), -132);
            return;
        }

        Log.i("wsf", "buildGetNoMap url:" + url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("agentType", "pc")
                .build()
                .execute(back);

    }
}
