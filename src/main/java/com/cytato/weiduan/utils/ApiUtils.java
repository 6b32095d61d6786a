package com.cytato.weiduan.utils;

import com.cytato.commonutils.network.HttpManager;
import com.cytato.weiduan.player.NGB_Aipay;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The player's HTTP calls: the stream address lookups of the line suppliers.
 */
public class ApiUtils {

    public interface APIService {
        /**
         * Supplier "1": the first line of the answer is the address to play.
         */
        @GET
        Call<ResponseBody> NGB_WS(@Url String url, @Query("url") String playUrl);

        /**
         * Supplier "2": the answer lists the server addresses for the stream.
         */
        @GET
        Call<NGB_Aipay> NGB_Alipay(@Url String url, @Query("host") String host,
                                   @Query("stream") String streamId, @Query("app") String app);
    }

    private ApiUtils() {
    }

    public static APIService getAPIService() {
        return HttpManager.getInstance().getNetworkApi(Constants.URL.API_SERVER, APIService.class);
    }
}
