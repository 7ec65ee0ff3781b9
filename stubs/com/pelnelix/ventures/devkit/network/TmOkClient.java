/* Stand-in for the maker's devkit network client: the OkHttp client the API classes use, logging when enabled. */
package com.pelnelix.ventures.devkit.network;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TmOkClient {
    private static boolean debug;
    private static OkHttpClient client;

    public static void debugEnable(boolean enable) {
        debug = enable;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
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
