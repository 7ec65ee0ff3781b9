/*
 * Builds one ApiService the first time the Api object is used. It runs on an OkHttp client derived
 * from TmOkClient's, with one interceptor added, Gson for bodies and RxJava2 for Observable
 * returns.
 */
package com.ixnevex.matrixnum.network

import com.ixnevex.fc.android.sdk.core.FcSdk
import com.ixnevex.matrixnum.config.ServerConfig
import com.pelnelix.ventures.devkit.network.TmOkClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The module's API client, on the server that Config's base URL names. Every request carries
 * ServerConfig.getHeader (authorization, time, guid).
 */
object Api {
    @JvmField
    val service: ApiService = Retrofit.Builder()
        .baseUrl(ServerConfig.VERSION_URL)
        .client(TmOkClient.getClient().newBuilder().addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            // Headers are read again for every request, so their current values go out each time;
            // header() replaces any header of the same name the request already carries.
            for ((name, value) in ServerConfig.getHeader(FcSdk.getInstance().context)) {
                builder.header(name, value)
            }
            chain.proceed(builder.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    /**
     * Returns the object itself, so Java code can write Api.getInstance().service, as
     * AtlasFragment does.
     */
    @JvmStatic
    fun getInstance() = this
}
