/*
 * Stand-in for the maker's devkit network client: the OkHttp client the API classes use, logging when enabled.
 * Requests to the hosts named in redirectHosts go to the app's server (Config base URL), on this machine the
 * replacement server.
 */
package com.pelnelix.ventures.devkit.network;

import android.util.Log;

import com.ixnevex.fc.android.sdk.core.config.Config;

import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TmOkClient {
    private static boolean debug;
    private static OkHttpClient client;
    /** Comma-separated host names whose requests go to the app's server. */
    public static String redirectHosts = "weather.example";

    public static void debugEnable(boolean enable) {
        debug = enable;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                if (Arrays.asList(redirectHosts.split(",")).contains(request.url().host())) {
                    HttpUrl base = HttpUrl.get(Config.getInstance().getBaseUrl());
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
                }
                Response response = chain.proceed(request);
                if (debug) {
                    Log.d("TmOkClient", request.method() + " " + request.url() + " -> " + response.code());
                }
                return response;
            }).build();
        }
        return client;
    }
}
