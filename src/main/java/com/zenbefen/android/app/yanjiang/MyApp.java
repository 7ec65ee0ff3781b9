/*
 * Sets up the application. onCreate configures FcSdk, social-login credentials, the default font
 * and click tracking, while initJpush starts crash reporting, statistics, JPush and the
 * notification channel, then stores the push registration ID. When JPush has no ID yet, a Handler
 * reposts a runnable every second until one appears and is written to the fc_jpush preferences.
 * attachBaseContext records location privacy consent ahead of onCreate, and getBaseContext unwraps
 * the multi-app context wrapper.
 */
package com.zenbefen.android.app.yanjiang;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.baidu.mobstat.StatService;
import com.example.sdk2.http.utils.Net2Utils;
import com.example.sdk2.statisticssdk.Statistics2MainInit;
import com.google.gson.JsonObject;
import com.ixnevex.android.easysocial.qq.QQConfig;
import com.ixnevex.android.easysocial.wechat.WxConfig;
import com.ixnevex.android.easysocial.weibo.WbConfig;
import com.ixnevex.fc.android.sdk.core.FcSdk;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.internal.FcServerConfig;
import com.ixnevex.fc.android.sdk.navi.NavApplication;
import com.ixnevex.multipleapp.library.MultipleAppContextWrapper;
import com.ixnevex.tmkit.dev.track2.AutoTracker;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.pelnelix.ventures.devkit.network.TmOkClient;

import me.ingxin.android.devkit.utils.SPEditor;

public class MyApp extends NavApplication {

    private Handler handler;
    private String registrationID;

    @Override
    public void onCreate() {
        super.onCreate();
        //-----网络统计控制台日志开启--------
        TmOkClient.debugEnable(true);
        //-------初始化饭场sdk-------
        FcSdk.getInstance().initialize(this);
        //设置debug模式
        FcSdk.isDebug = BuildConfig.DEBUG;

        // Each social platform is registered only when its IDs are non-empty; WeChat needs both
        // the app ID and the secret.
        if (!TextUtils.isEmpty(BuildConfig.WX_APP_ID) && !TextUtils.isEmpty(BuildConfig.WX_SECRET_KEY)) {
            FcServerConfig.WX_CONFIG = new WxConfig(BuildConfig.WX_APP_ID, BuildConfig.WX_SECRET_KEY, "snsapi_userinfo");
        }

        if (!TextUtils.isEmpty(BuildConfig.WB_APP_ID)) {
            FcServerConfig.WEIBO_CONFIG = new WbConfig(BuildConfig.WB_APP_ID, "https://api.weibo.com/oauth2/default.html", null);
        }
        if (!TextUtils.isEmpty(BuildConfig.QQ_APP_ID)) {
            FcServerConfig.QQ_CONFIG = new QQConfig(BuildConfig.QQ_APP_ID, "all");
        }
        //替换字体库
        FontsUtils.setDefaultFont(this, "MONOSPACE", "founderfont.ttf");
        // The font file name is also saved under fc_h5_font in the fc_web preferences, for code
        // that reads those preferences.
        new SPEditor(this, "fc_web").beginTransaction()
                .put("fc_h5_font", "founderfont.ttf")
                .apply();

        // 是否进行点击埋点 true为点击埋点 false为不进行埋点
        if (AutoTracker.isInitSucceed()) {
            // Runs only when the tracker initialized; the track ID resource is saved to Config as
            // a JSON object {"android_track_id": ...}.
            AutoTracker.enableClickEvent(true);
            //保存 track_id
            JsonObject object = new JsonObject();
            object.addProperty("android_track_id", getResources().getString(R.string.android_track_id));
            Config.getInstance().saveConfig(object.toString());
        }
    }

    @Override
    public void initJpush() {
        super.initJpush();
        Tencent.setIsPermissionGranted(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initStatistic();

        // Statistics start only when the baidu_modad string resource is non-empty.
        if (!TextUtils.isEmpty(getResources().getString(R.string.baidu_modad))) {
            StatService.start(this);
        }

        // 极光集成
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        initChannel();


        registrationID = JPushInterface.getRegistrationID(this);
        Log.d("info", "==极光推送==" + registrationID);

        // An empty ID starts one-second polling; the runnable is posted only through the handler
        // created here.
        if (TextUtils.isEmpty(registrationID)) {
            handler = new Handler();
            handler.postDelayed(runnable, 1000);
        }
        // Written immediately, even when empty; the runnable overwrites the value once a real ID
        // arrives.
        new SPEditor(getApplicationContext(), "fc_jpush").beginTransaction().put("jpush_id", registrationID).apply();
    }

    // retries every second until the JPush registration id is available
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            registrationID = JPushInterface.getRegistrationID(getApplicationContext());
            Log.d("info", "==极光推送1==" + registrationID);
            // On success the pending callbacks are removed and it does not repost; otherwise it
            // reposts itself for another attempt 1000 ms later.
            if (!TextUtils.isEmpty(registrationID)) {
                new SPEditor(getApplicationContext(), "fc_jpush").beginTransaction().put("jpush_id", registrationID).apply();
                if (handler != null) {
                    handler.removeCallbacks(this);
                }
            } else {
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    private void initChannel() {
        // Notification channels exist only from Android 8.0 (API 26); below that nothing is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (mNotificationManager == null) {
                return;
            }
            String id = "fc_jpush_channel_id";
            String name = "fc_channel";
            // High importance with lights and vibration; creating a channel whose ID already
            // exists does not make a duplicate.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Privacy consent for the location library is recorded here because attachBaseContext runs
        // before onCreate.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }

    @Override
    public Context getBaseContext() {
        Context context = super.getBaseContext();
        // Only one layer of MultipleAppContextWrapper is unwrapped, and each such call logs an
        // error.
        if (context instanceof MultipleAppContextWrapper) {
            Log.e("MyApp", "开发者不应该调用getBaseContext()");
            context = ((MultipleAppContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * 统计SDK初始化
     */
    private void initStatistic() {
        try {
            // Skipped entirely when AREA_ID is empty; any exception during setup is logged and
            // swallowed.
            if (!TextUtils.isEmpty(BuildConfig.AREA_ID)) {
                //版本号
                PackageManager pm = MyApp.this.getPackageManager();
                String versionName = "";
                try {
                    // If the package lookup fails, versionName stays an empty string and init
                    // still proceeds.
                    versionName = pm.getPackageInfo(MyApp.this.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                //当前网络
                Statistics2MainInit.SDKInit(this, BuildConfig.AREA_ID, versionName, String.valueOf(Net2Utils.GetNetype(this)), "default");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
