package com.cytato.weiduan.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.cytato.commonutils.network.HttpManager;
import com.cytato.weiduan.manager.WeiduanManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Sends player events to the report server as query parameters, in the background and without
 * retry. Each report also carries the event id, the entry mode, the user, room, institution and
 * device and network type.
 */
public class TalDataReportRequest {

    /** Set by the player; used to add the network type to the reports. */
    public static Context app;
    /** How the user entered the player, as the app set it. */
    public static String entryMode;

    private static final String TAG = "TalDataReportRequest";
    private static final String REPORT_PATH = "player.gif";

    /**
     * A relative path, resolved against REPORT_SERVER, which ends with "/".
     */
    interface ReportService {
        @GET(REPORT_PATH)
        Call<ResponseBody> report(@QueryMap Map<String, String> params);
    }

    private TalDataReportRequest() {
    }

    public static void doReport(Map<String, String> params) {
        doReport(null, params);
    }

    public static void doReport(String cmdId, Map<String, String> params) {
        // A later put replaces an earlier one, so entries in params override the standard fields
        // of the same name.
        Map<String, String> query = new HashMap<>();
        put(query, "cmdid", cmdId);
        put(query, "entrymode", entryMode);
        WeiduanManager manager = WeiduanManager.getInstance();
        put(query, "userid", manager.getUserId());
        put(query, "roomid", manager.getRoomId());
        put(query, "instid", manager.getInstId());
        put(query, "teacherid", manager.getTeacherId());
        put(query, "projectid", manager.getProject_id());
        put(query, "version", manager.getVersion());
        put(query, "os", "android " + Build.VERSION.RELEASE);
        put(query, "model", Build.MODEL);
        // Without app, the report leaves out net.
        if (app != null) {
            put(query, "net", String.valueOf(NetworkUtil.getConnectivityStatus(app)));
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                put(query, e.getKey(), e.getValue());
            }
        }
        // enqueue returns at once. A failure is only logged and the report is not sent again.
        HttpManager.getInstance().getNetworkApi(Constants.URL.REPORT_SERVER, ReportService.class)
                .report(query).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The content is not needed. Closing the body releases the connection.
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.w(TAG, "report failed: " + t.getMessage());
                    }
                });
    }

    /**
     * Null keys and null or empty values are left out, so the field is absent rather than empty. A
     * null cmdId drops cmdid.
     */
    private static void put(Map<String, String> query, String key, String value) {
        if (key != null && value != null && !value.isEmpty()) {
            query.put(key, value);
        }
    }
}
