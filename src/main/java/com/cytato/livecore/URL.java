package com.cytato.livecore;

/**
 * Addresses of the live-class backend and its web pages for the chosen {@link #environment}.
 * They are plain static fields, set by {@link #RELOAD()}, so callers always read the current value.
 */
public class URL {

    public enum ENVIRONMENT_VARIABLE {
        DEVELOP,
        TEST,
        PREONLINE,
        ONLINE
    }

    /**
     * Defaults to ONLINE. The static block applies only the value present at class load, so to use
     * another environment assign it and call RELOAD().
     */
    public static ENVIRONMENT_VARIABLE environment = ENVIRONMENT_VARIABLE.ONLINE;

    /** The API host of each environment, without a trailing "/" (the chat module appends paths). */
    public static String APIHOST_DEVELOP;
    public static String APIHOST_TEST;
    public static String APIHOST_PREONLINE;
    public static String APIHOST_ONLINE;

    /** Base of the classroom API services (config, channel address, awards, replay, sign-in). */
    public static String APIHOSTURL;
    /** Replay state of a lesson when the user config names no business server. */
    public static String API_REPLAY_STATE;
    /** Channel address lookup when the user config names no business server. */
    public static String CHAT_CHANNEL;
    /** Event reports of the classroom and the message channel. */
    public static String REPORT_URL;
    /** Interaction records (red packets, online tests). */
    public static String MS_INTERACTION_REPORT_URL;
    /** The teacher stream lookup of group classes. */
    public static String MS_BASEURL;
    /** Token of the speech service. */
    public static String SPEECH_INTERACTION_TOKEN;
    /** Host of replay videos, used when the room config names no replay server. */
    public static String REPLAY_HOST;

    /** Web pages shown in the classroom. */
    public static String HELP_URL;
    public static String QUESTION_PAGE_ADDRESS;
    public static String RED_PACKET;
    public static String RED_PACKET_V2;
    public static String MS_INTERACTION_WEB_URL;
    public static String GROUP_RANK;

    /** Secret appended when signing the config requests (see RequestParam.generateSign). */
    public static final String FC_API_SECRET = "FC_API_SECRET_PLACEHOLDER";

    static {
        RELOAD();
    }

    /**
     * Sets every address for the current {@link #environment}.
     */
    public static void RELOAD() {
        // The four hosts are set again on every reload, so a reload undoes any outside assignment
        // to them.
        APIHOST_DEVELOP = "https://dev.api.live.example";
        APIHOST_TEST = "https://test.api.live.example";
        APIHOST_PREONLINE = "https://pre.api.live.example";
        APIHOST_ONLINE = "https://api.live.example";

        String prefix;
        String apiHost;
        switch (environment) {
            case DEVELOP:
                prefix = "dev.";
                apiHost = APIHOST_DEVELOP;
                break;
            case TEST:
                prefix = "test.";
                apiHost = APIHOST_TEST;
                break;
            case PREONLINE:
                prefix = "pre.";
                apiHost = APIHOST_PREONLINE;
                break;
            default:
                prefix = "";
                apiHost = APIHOST_ONLINE;
                break;
        }
        // Only APIHOSTURL ends with "/"; the two paths below are appended to the bare host.
        APIHOSTURL = apiHost + "/";
        API_REPLAY_STATE = apiHost + "/stream/info";
        CHAT_CHANNEL = apiHost + "/service/chat";
        REPORT_URL = "https://" + prefix + "report.live.example/";
        MS_INTERACTION_REPORT_URL = "https://" + prefix + "interaction.live.example/";
        MS_BASEURL = "https://" + prefix + "ms.live.example/";
        SPEECH_INTERACTION_TOKEN = "https://" + prefix + "speech.live.example/";
        // Unlike the other service bases, REPLAY_HOST has no trailing "/".
        REPLAY_HOST = "https://" + prefix + "replay.live.example";

        String web = "https://" + prefix + "web.live.example/";
        HELP_URL = web + "help/index.html";
        QUESTION_PAGE_ADDRESS = web + "question/index.html";
        RED_PACKET = web + "redpacket/index.html";
        RED_PACKET_V2 = web + "redpacket/v2/index.html";
        MS_INTERACTION_WEB_URL = web + "interaction/index.html";
        GROUP_RANK = web + "group/rank.html";
    }
}
