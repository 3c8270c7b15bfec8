package com.renvetra.linRunShengPi.model.base.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services (RxJava2 call adapter, Gson converter), one Retrofit per base url,
 * all on one OkHttpClient.
 * <p>
 * Server setting: when the Java system property "server.url" is set (e.g. http://127.0.0.1:8090),
 * every request of this client goes to that scheme/host/port, keeping path and query. Unset,
 * requests are left as they are.
 */
public class RetrofitManager {

    public static final String SERVER_URL_PROPERTY = "server.url";

    private static RetrofitManager sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Map<String, Retrofit> mRetrofits = new HashMap<>();

    private RetrofitManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ServerUrlInterceptor())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitManager();
        }
        return sInstance;
    }

    /**
     * The client every HTTP path of the app shares.
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public synchronized <T> T getService(String baseUrl, Class<T> service) {
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mOkHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * The url a request for the given url goes to: unchanged unless "server.url" is set.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
        if (serverUrl == null || serverUrl.trim().isEmpty()) {
            return url;
        }
        HttpUrl server = HttpUrl.parse(serverUrl.trim());
        if (server == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
    }

    /**
     * Applies the server setting to each request.
     */
    public static class ServerUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            HttpUrl target = redirect(url);
            if (!target.equals(url)) {
                request = request.newBuilder().url(target).build();
            }
            return chain.proceed(request);
        }
    }
}
