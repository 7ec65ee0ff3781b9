/* Stand-in for the maker's fc SDK application: wraps the base context and starts the push set-up. */
package com.ixnevex.fc.android.sdk.navi;

import android.app.Application;
import android.content.Context;

import com.ixnevex.multipleapp.library.MultipleAppContextWrapper;

public class NavApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(new MultipleAppContextWrapper(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initJpush();
    }

    public void initJpush() {
    }
}
