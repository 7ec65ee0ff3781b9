/*
 * Holds one lazily built Retrofit service for the news module. It uses Config's base URL, the
 * shared TmOkClient, Gson parsing and RxJava 2 observables.
 */
package com.pelnelix.ventures.tm_qing_news.network;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.network.TmOkClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The news module's API client, on the app's server (Config's base URL).
 */
public class Api {

    private static volatile Api instance;

    public final ApiService service;

    private Api() {
        service = new Retrofit.Builder()
                .baseUrl(Config.getInstance().getBaseUrl())
                .client(TmOkClient.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static Api getInstance() {
        // Double-checked locking: volatile makes the built instance visible to other threads, and
        // the second check inside the lock stops two threads from both building it.
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) {
                    instance = new Api();
                }
            }
        }
        return instance;
    }
}
