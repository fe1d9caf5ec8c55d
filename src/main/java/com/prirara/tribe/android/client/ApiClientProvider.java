/*
 * Builds one shared OkHttp client and, on demand, one Retrofit implementation of MagicTribeApi,
 * which the rest of the app reaches through getInstance().getApi(). The constructor sets up
 * interceptors and timeouts once. getApi reuses that client, so every API call goes through the
 * same interceptor chain, Gson conversion and RxJava adapter.
 */
package com.prirara.tribe.android.client;

import android.os.Environment;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.prirara.tribe.android.util.AppUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientProvider {

    private static ApiClientProvider instance;

    private OkHttpClient okHttpClient;

    private MagicTribeApi api;

    private ApiClientProvider() {
        // Application interceptors run in the order they are added. The BODY logger therefore sees
        // each request before HeaderInterceptor adds its headers, while Stetho, as a network
        // interceptor, sees the request as it goes out.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (AppUtils.isEnabled()) {
            final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            builder.addInterceptor(new me.brucezz.apimock.MockInterceptor(Environment
                    .getExternalStorageDirectory().getAbsolutePath() + File.separator + "apimock"));
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        builder.addInterceptor(HeaderInterceptor.getInterceptor());
        builder.connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    public static ApiClientProvider getInstance() {
        if (instance == null) {
            synchronized (ApiClientProvider.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // building another instance.
                if (instance == null) {
                    instance = new ApiClientProvider();
                }
            }
        }
        return instance;
    }

    public MagicTribeApi getApi() {
        // Built on the first call and kept afterwards. createWithScheduler makes every returned
        // Observable or Flowable subscribe on Schedulers.io(), so callers only choose where to
        // observe.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(ApiConfig.baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(MagicTribeApi.class);
        }
        return api;
    }
}
