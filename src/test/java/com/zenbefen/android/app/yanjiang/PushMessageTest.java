/*
 * These Robolectric tests drive the app's JPush handling end to end. push() plays the push service
 * by broadcasting a JPush action with title and extra to the app's own package. It runs the main
 * looper so the receiver reacts, then returns the activity the app started. Notification-opened
 * pushes are checked by where they route. Message-received pushes open MessageDialogActivity,
 * which is then built from the started intent, read through its view binding and tapped, to check
 * the size of its image, how it closes and what a tap opens.
 */
package com.zenbefen.android.app.yanjiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.bumptech.glide.request.Request;
import com.ixnevex.fc.android.sdk.navi.ui.WrapActivity;
import com.pelnelix.ventures.tm_qing_news.web.H5Activity;
import com.zenbefen.android.app.yanjiang.databinding.DialogPointLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * The same application receives the broadcasts and records, on its shadow, the activities
     * started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The push service's part: a broadcast to the app's receiver; answers the activity it started. */
    private Intent push(String action, String extra) {
        // setPackage delivers the broadcast only to receivers inside this app.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "标题");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        // Broadcast delivery is queued on the main looper, so it must be idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when nothing was started, which the not-json case relies on; each call takes
        // that intent off the queue, so later calls see later starts.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent opened(String extras) {
        return push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
    }

    @Test
    public void notificationOpenedRoutesByNativeAndSrc() {
        // With native false and an empty h5url, the test expects src to become h5url inside a JSON
        // paramStr for H5Activity, with pic_type and ext_url set to 1.
        Intent web = opened("{\"native\":false,\"h5url\":\"\",\"src\":\"http://127.0.0.1/a\"}");
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("{\"pic_type\":1,\"h5url\":\"http://127.0.0.1/a\",\"ext_url\":1}", web.getStringExtra("paramStr"));

        // After Java and JSON unescaping, the paramStr value is still {\"id\":7} with backslashes,
        // and the test expects {"id":7}. So the routing removes one more level of quote escaping.
        Intent activity = opened("{\"native\":true,\"src\":\"" + H5Activity.class.getName() + "\",\"paramStr\":\"{\\\\\\\"id\\\\\\\":7}\"}");
        assertEquals(H5Activity.class.getName(), activity.getComponent().getClassName());
        assertEquals("{\"id\":7}", activity.getStringExtra("paramStr"));

        // A src naming a class that is not an activity, here a Fragment, is hosted by
        // WrapActivity, with paramStr inside the args bundle.
        Intent host = opened("{\"native\":true,\"src\":\"androidx.fragment.app.Fragment\",\"paramStr\":\"{}\"}");
        assertEquals(WrapActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("androidx.fragment.app.Fragment", host.getStringExtra(WrapActivity.EXTRA_FRAGMENT));
        assertEquals("{}", host.getBundleExtra(WrapActivity.EXTRA_ARGS).getString("paramStr"));

        // Extras that do not parse start no activity.
        assertNull(opened("not json"));
    }

    /**
     * Robolectric does not launch activities from startActivity, so the dialog is built from the
     * recorded intent and setup() takes it through create, start and resume.
     */
    private ActivityController<MessageDialogActivity> dialog(String message) {
        Intent started = push(JPushInterface.ACTION_MESSAGE_RECEIVED, message);
        assertEquals(MessageDialogActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MessageDialogActivity.class, started).setup();
    }

    private DialogPointLayoutBinding binding(MessageDialogActivity activity) {
        // The first child of the content frame is the root of the dialog's layout, which bind maps
        // to its views.
        return DialogPointLayoutBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void customMessageShowsSizedImageAndCloses() {
        MessageDialogActivity activity = dialog("{\"back_img\":\"http://127.0.0.1:9/bg.png\"}").get();
        DialogPointLayoutBinding binding = binding(activity);
        // The width is the screen width less 100 dp, rounded to pixels. At 320 px and density 1
        // this gives 220, and the height is then (int) (220 / 0.869) = 253.
        int width = app.getResources().getDisplayMetrics().widthPixels
                - (int) (100 * app.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(width, binding.ivBg.getLayoutParams().width);
        assertEquals((int) (width / 0.869), binding.ivBg.getLayoutParams().height);
        // Glide keeps its request on the view under this tag. Finding the URL in it shows the load
        // of back_img was started, with no need for the image to arrive.
        Request request = (Request) binding.ivBg.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request), String.valueOf(request).contains("http://127.0.0.1:9/bg.png"));
        binding.imageClose.performClick();
        assertTrue(activity.isFinishing());

        // Extras that do not parse still open the dialog, but they raise a parse-error toast, and
        // a tap on the image then neither starts anything nor closes it.
        MessageDialogActivity broken = dialog("not json").get();
        assertEquals("数据解析异常", ShadowToast.getTextOfLatestToast());
        binding(broken).ivBg.performClick();
        assertNull(shadowOf(broken).getNextStartedActivity());
        assertFalse(broken.isFinishing());
    }

    /**
     * Each valid tap must close the dialog, and the intent it started is returned.
     */
    private Intent tap(String message) {
        MessageDialogActivity activity = dialog(message).get();
        binding(activity).ivBg.performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dialogTapOpensTheTarget() {
        // For a native target, android_info.paramStr is passed twice, as paramStr and as
        // json_parameter.
        Intent activity = tap("{\"native\":true,\"android_info\":{\"src\":\"" + H5Activity.class.getName() + "\",\"paramStr\":\"p\"}}");
        assertEquals(H5Activity.class.getName(), activity.getComponent().getClassName());
        assertEquals("p", activity.getStringExtra("paramStr"));
        assertEquals("p", activity.getStringExtra("json_parameter"));

        // A src that is not an activity goes to WrapActivity with the message's title, a visible
        // title bar, and paramStr as json_parameter in args.
        Intent list = tap("{\"title\":\"要闻\",\"native\":true,\"android_info\":{\"src\":\"a.ListFragment\",\"paramStr\":\"[1]\"}}");
        assertEquals("要闻", list.getStringExtra(WrapActivity.EXTRA_TITLE));
        assertEquals("a.ListFragment", list.getStringExtra(WrapActivity.EXTRA_FRAGMENT));
        assertTrue(list.getBooleanExtra(WrapActivity.EXTRA_SHOW_TITLE, false));
        assertEquals("[1]", list.getBundleExtra(WrapActivity.EXTRA_ARGS).getString("json_parameter"));

        // When paramStr holds a map, its title, url and showTitle choose the host's title,
        // fragment and title bar, and the ignored src "x" plays no part. A showTitle of "0" hides
        // the bar, and those three keys are left out of args, so only k remains (size 1).
        Intent map = tap("{\"native\":true,\"android_info\":{\"src\":\"x\",\"paramStr\":"
                + "\"{\\\"map\\\":{\\\"title\\\":\\\"T\\\",\\\"url\\\":\\\"b.MapFragment\\\",\\\"showTitle\\\":\\\"0\\\",\\\"k\\\":\\\"v\\\"}}\"}}");
        assertEquals("T", map.getStringExtra(WrapActivity.EXTRA_TITLE));
        assertEquals("b.MapFragment", map.getStringExtra(WrapActivity.EXTRA_FRAGMENT));
        assertFalse(map.getBooleanExtra(WrapActivity.EXTRA_SHOW_TITLE, true));
        Bundle args = map.getBundleExtra(WrapActivity.EXTRA_ARGS);
        assertEquals("v", args.getString("k"));
        assertEquals(1, args.size());

        // With native false, url becomes the h5url inside the JSON paramStr given to H5Activity.
        Intent web = tap("{\"native\":false,\"url\":\"http://127.0.0.1/n\"}");
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("paramStr").contains("\"h5url\":\"http://127.0.0.1/n\""));
    }
}
