package com.cytato.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cytato.commonutils.json.ParameterizedTypeImpl;

public class DocMessage<T> {
    public static final String API_ONLINE_DOC = "onlineDoc";
    private String api = API_ONLINE_DOC;
    private T command;
    private String version = "1.0";
    private String actorId;
    private String nosevercache = "0";

    public String getNosevercache() {
        return nosevercache;
    }

    public void setNosevercache(String nosevercache) {
        this.nosevercache = nosevercache;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public T getCommand() {
        return command;
    }

    public void setCommand(T command) {
        this.command = command;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    /**
     * 根据json字符串和类型构成DocMessage
     *
     * @param json
     * @param clazz
     * @return
     */
    public static <T> DocMessage<T> toDocMessage(String json, Class<T> clazz) {
        // Null and empty strings are both rejected before Gson is used.
        if (TextUtils.isEmpty(json)) {
            throw new IllegalArgumentException("json is null");
        }
        // Builds the type DocMessage<clazz> so Gson knows the concrete type of command; given the
        // raw class alone, Gson would fill command with generic maps instead of clazz instances.
        ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(DocMessage.class, new Class[]{clazz});
        Gson gson = new Gson();
        return gson.fromJson(json, parameterizedType);
    }
}
