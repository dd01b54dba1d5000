package com.zzxy.httplibrary;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the in-house HTTP helper's RetrofitClient (com.zzxy.httplibrary), which can't be
 * had: hands on to the real Retrofit with its Gson converter. The app sets the base URL with
 * init; answers are delivered on the main thread, as Retrofit does on a device.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private static String baseUrl = "http://127.0.0.1/";
    private final Retrofit retrofit;

    private RetrofitClient(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    /** Points every later request at the given base URL. */
    public static synchronized void init(String url) {
        baseUrl = url;
        instance = null;
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
