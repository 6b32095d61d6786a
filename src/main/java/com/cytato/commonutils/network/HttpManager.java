package com.cytato.commonutils.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the classroom API: one OkHttp client for all, one Retrofit per
 * base address, JSON through Gson and calls as RxJava 2 streams. The request runs on the thread
 * that subscribes.
 */
public class HttpManager {

    /**
     * volatile makes the fully built instance visible to threads that skip the lock.
     */
    private static volatile HttpManager instance;

    private final OkHttpClient client;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private HttpManager() {
        // Timeouts are 15 s to connect and 20 s per read or write. All services share this client,
        // with its connection pool and the backend redirect.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new BackendRedirect())
                .build();
    }

    /**
     * The instance is checked again inside the lock so two threads never build two instances.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * A service bound to baseUrl; a missing trailing "/" is added, as Retrofit requires it.
     */
    public <T> T getNetworkApi(String baseUrl, Class<T> service) {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit;
        // HashMap is not thread-safe; the lock keeps two threads from building or storing a
        // Retrofit at once.
        synchronized (retrofits) {
            retrofit = retrofits.get(base);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(base)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                retrofits.put(base, retrofit);
            }
        }
        // Each call creates a new service proxy; callers may keep it and reuse it.
        return retrofit.create(service);
    }
}
