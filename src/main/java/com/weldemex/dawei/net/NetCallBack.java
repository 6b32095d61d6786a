/*
 * Base callback for every helper in Net. It turns the HTTP response into the type argument T of
 * the anonymous subclass and reacts to the server's code field. A 405 code leads to logPage and a
 * 406 code triggers token renewal through ContinueLifetoken, except on the renewal endpoint
 * itself, where either code leads to logPage. Failures, including those Net reports before
 * sending, reach subclasses through myError.
 */
package com.weldemex.dawei.net;

import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class NetCallBack<T> extends Callback<T> {
    private Gson mGson = new Gson();
    @Override
    public T parseNetworkResponse(Response response, int id) {
        // T is recovered from the generic superclass, which is a ParameterizedType when the caller
        // subclasses with a concrete argument, e.g. new NetCallBack<Result<String>>(){}.
        Type type = getClass().getGenericSuperclass();
        LogUtils.i("result:" + response);
        if(type instanceof ParameterizedType){
            Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
            //获取参数化类型
            Type argument = $Gson$Types.canonicalize(typeArguments[0]);

            try {
                // When T is String, the body text is returned as is and no code check runs.
                if(argument.toString().equals(String.class.toString()))
                {
                    return (T) response.body().string();
                }else {
                    // The body can be read only once, so this single string feeds both Gson and
                    // the JSON code check.
                    String result = response.body().string();
                    T t = mGson.fromJson(result,argument);

                    try {
                        // Response.toString includes the request URL, so these substring matches
                        // select the endpoint. On the renewal endpoint a 406 leads to logPage
                        // instead of another renewal, which stops renewal from calling itself in a
                        // loop.
                        if (response.toString().contains("online/user/register/extraTime")){
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("405".equals(code) || "406".equals(code)){
                                DaweiApplication.get().logPage();
                            }
                        } else if (response.toString().contains("online/adviser/dwsalecourse/showEndLesson")){

                        } else {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("405".equals(code)){
                                DaweiApplication.get().logPage();
                            } else if("406".equals(code)){
                                ContinueLifetoken.getContinueLifetoken();
                            }
                        }
                    } catch (Exception e){
                        // A body that is not a JSON object or has no code field just skips this
                        // check; the parsed value is still returned.
                        e.getMessage();
                    }
                    return t;
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        // If the type cannot be found, the raw Response is returned cast to T; if reading the
        // body fails, the error is rethrown so it reaches onError.
        return (T) response;
    }

    /**
     * Subclasses handle errors here. Net also calls this directly with a null Call and ids -132 or
     * -133, before any request exists.
     */
    public abstract void myError(Call call, Exception e, int id);

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.i("netcallback exception:" + e);
        myError(call, e, id);
    }
}
