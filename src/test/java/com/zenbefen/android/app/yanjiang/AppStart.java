/*
 * Launches the app under Robolectric against a replacement server started on the spot, then prints
 * the visible view tree and saves a PNG of the screen. Config's base_url is pointed at the server
 * before the launcher activity is built, so the app's requests go there. After that the main
 * looper is run for a while so that loaded content reaches the views before the output is taken.
 */
package com.zenbefen.android.app.yanjiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import replacement.server.ReplacementServer;

/**
 * Starts the app under Robolectric (not part of the normal test run): the replacement server, MyApp from the manifest,
 * then the launcher activity; prints what the screen shows and saves it as target/appstart.png.
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server.port system property picks the port; the default 0 lets the system choose a
        // free one.
        ReplacementServer server = ReplacementServer.start(Integer.getInteger("server.port", 0));
        Application app = RuntimeEnvironment.getApplication();
        Config.getInstance().saveConfig("{\"base_url\":\"" + server.baseUrl() + "\"}");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // About two seconds of sleeps and looper idles, so that network results posted to the main
        // thread are shown.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("AppStart: " + launcher.getName() + " with the server at " + server.baseUrl());
        print(root, "");
        // The decor view has a size because the qualifiers fix the screen at 360x640 dp at xhdpi,
        // which is 720x1280 pixels; native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The appstart.png system property can override the output path.
        File out = new File(System.getProperty("appstart.png", "target/appstart.png"));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("AppStart: " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath());
        server.stop();
    }

    private static void print(View view, String indent) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints the resource entry name, such as #logo, instead of the numeric id.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
