/* Stand-in for the maker's fc SDK entry point: keeps the application context and starts click tracking. */
package com.ixnevex.fc.android.sdk.core;

import android.app.Application;
import android.content.Context;

import com.ixnevex.tmkit.dev.track2.AutoTracker;

public class FcSdk {
    public static boolean isDebug;
    private static final FcSdk INSTANCE = new FcSdk();
    private Context context;

    public static FcSdk getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application) {
        context = application;
        AutoTracker.init(application);
    }

    public Context getContext() {
        return context;
    }
}
