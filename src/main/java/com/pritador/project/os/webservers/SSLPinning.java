/*
 * Builds a single Retrofit client on the first call and reuses it afterwards. It combines an
 * OkHttp client with one-minute timeouts, a scalars converter, a lenient Gson converter and a
 * callback executor that posts to the main looper. Because getRetrofit is synchronized, callers
 * that race on the first call share one instance.
 */
package com.pritador.project.os.webservers;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit that every screen's calls go through. The server is the system property
 * "api.base.url", or https://api.example/ without it. Callbacks run on the main thread.
 */
public class SSLPinning {

    /**
     * This stays null until the first getRetrofit call and is never replaced after that.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // At level NONE the interceptor logs nothing, although it still sits in the chain.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .build();
            // The base URL property is read only here, at the first build, so it must be set
            // before anything calls getRetrofit. Changing it later has no effect. Scalars is added
            // before Gson, so String-typed results come back as raw text and everything else goes
            // through Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
