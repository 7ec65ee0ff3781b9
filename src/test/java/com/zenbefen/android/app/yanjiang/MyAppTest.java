/*
 * Checks the state that MyApp's startup leaves in the application Robolectric builds from the
 * manifest. It covers the font override, social and tracking configuration, the base context, the
 * push notification channel, crash reporting, statistics keys and the stored push registration id.
 * Both tests only read that state and never call the app's setup themselves.
 */
package com.zenbefen.android.app.yanjiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;

import com.baidu.mobstat.StatService;
import com.ixnevex.fc.android.sdk.internal.FcServerConfig;
import com.ixnevex.multipleapp.library.MultipleAppContextWrapper;
import com.ixnevex.tmkit.dev.track2.AutoTracker;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void appStartSetsFontSocialTrackingAndContext() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Startup replaces the monospace typeface, and its shadow names the font file it was
        // loaded from. The same file name is also stored for web pages.
        assertEquals("founderfont.ttf", shadowOf(Typeface.MONOSPACE).getFontDescription().getFamilyName());
        assertEquals("founderfont.ttf", app.getSharedPreferences("fc_web", 0).getString("fc_h5_font", null));
        assertEquals(BuildConfig.WX_APP_ID, FcServerConfig.WX_CONFIG.appId);
        assertEquals(BuildConfig.WB_APP_ID, FcServerConfig.WEIBO_CONFIG.appKey);
        assertEquals(BuildConfig.QQ_APP_ID, FcServerConfig.QQ_CONFIG.appId);
        assertTrue(AutoTracker.isInitSucceed());
        assertEquals(app.getString(R.string.android_track_id),
                app.getSharedPreferences("fc_config", 0).getString("android_track_id", null));
        // The base context is not wrapped by the multiple-app wrapper.
        assertFalse(app.getBaseContext() instanceof MultipleAppContextWrapper);
    }

    @Test
    public void pushStartCreatesChannelStartsServicesAndKeepsRegistrationId() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push notification channel exists as soon as the application has been created.
        assertNotNull(manager.getNotificationChannel("fc_jpush_channel_id"));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals(app.getString(R.string.baidu_modad), StatService.getAppKey(app));
        assertEquals(BuildConfig.AREA_ID, app.getSharedPreferences("statistics2", 0).getString("area_id", null));
        assertEquals("1.2.3", app.getSharedPreferences("statistics2", 0).getString("version_name", null));
        // registration finishes in the background after the first (empty) read
        assertEquals("", app.getSharedPreferences("fc_jpush", 0).getString("jpush_id", null));
        // Polls up to 100 times at 50 ms, about five seconds, until the push library has a
        // registration id.
        for (int i = 0; i < 100 && JPushInterface.getRegistrationID(app).isEmpty(); i++) {
            Thread.sleep(50);
        }
        String id = JPushInterface.getRegistrationID(app);
        assertFalse(id.isEmpty());
        // Advancing the main looper by one second lets the app store the id it received.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(id, app.getSharedPreferences("fc_jpush", 0).getString("jpush_id", null));
    }
}
