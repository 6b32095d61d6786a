package com.cytato.weiduan.utils;

/**
 * Settings of the live player: the server addresses of the chosen environment and the player's
 * timeouts and limits. The timeouts are in seconds; MediaFactory.Builder may change them for the
 * whole process.
 */
public class Constants {

    public enum ENVIRONMENT_VARIABLE {
        ONLINE,
        TEST
    }

    /**
     * URL's static block reads this once, on first use of URL. To change it later, set it and then
     * call RELOAD.
     */
    public static ENVIRONMENT_VARIABLE environment = ENVIRONMENT_VARIABLE.ONLINE;

    /** Seconds to wait for the player to connect. */
    public static long CONNECT_TIMEOUT = 10;
    /** Seconds to wait for the first video size after connecting. */
    public static long FIRST_VIDEOSIZET_IMEOUT = 10;
    /** Statistics samples in a row without received data before the player counts as stalled. */
    public static long DATA_UPDATE_TIMEOUT = 10;
    /** Seconds over which stalls are added up. */
    public static long LIVE_SERIOUS_BUFFER_PERIOD = 60;
    /** Seconds: a longer stall is a timeout; stall time above this in one period is serious. */
    public static long SERIOUS_BUFFERT_IMEOUT = 10;
    /** Seconds: shorter stalls are not counted. */
    public static float SERIOUSBUFFER_MIN_BUFFER = 1;
    /** Automatic line changes before the player gives up. */
    public static long LIVE_CHANGELINE_NUMBER_LIMIT = 3;
    public static boolean IS_CLEAR_WHEN_STOP = false;
    /** Seconds between heartbeat reports. */
    public static final long PLAYER_LOGREPORT_HEARTBEATTIME = 60;

    /**
     * Server addresses; each ends with "/" and callers append paths.
     */
    public static final class URL {
        /** The player API and the log upload service. */
        public static String API_SERVER;
        /** Player event reports. */
        public static String REPORT_SERVER;
        /** Stream address lookup of line supplier "1". */
        public static String WS_DISPATCH_URL;
        /** Stream address lookup of line supplier "2". */
        public static String AL_DISPATCH_URL;

        // Filled here because reading a field of URL does not initialise the outer class.
        static {
            RELOAD();
        }

        private URL() {
        }
    }

    /**
     * Sets the addresses for the current {@link #environment}.
     */
    public static void RELOAD() {
        // Only API_SERVER and REPORT_SERVER depend on the environment. The dispatch addresses are
        // the same in both.
        if (environment == ENVIRONMENT_VARIABLE.TEST) {
            // If URL is not yet initialised, this first write initialises it. Its static block
            // then runs RELOAD nested, and this call rewrites the same values.
            URL.API_SERVER = "https://test.api.example/";
            URL.REPORT_SERVER = "https://test.log.api.example/";
        } else {
            URL.API_SERVER = "https://api.example/";
            URL.REPORT_SERVER = "https://log.api.example/";
        }
        URL.WS_DISPATCH_URL = "https://dispatch.ws.example/";
        URL.AL_DISPATCH_URL = "https://dispatch.al.example/";
    }
}
