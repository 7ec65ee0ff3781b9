/*
 * Robolectric tests for the home screen header of TMMainActivity. Each test writes a news config
 * through home(), which rewrites the temp file the test server serves, builds the activity and
 * waits until TMHeadColorMainFragment has filled its head container. The tests then click views in
 * that container and read started intents, dialogs, toasts and popups through Robolectric shadows.
 * setUp must run first: it stores the theme colour, hands the temp file to the server and signs
 * out any user. The controller field keeps the last built activity so user() and the tests can
 * pause and resume it, while settle() and TestServer.await let background work reach the main
 * looper.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.tm_qing_news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

import replacement.server.ReplacementServer;
import replacement.server.TestServer;
import com.ixnevex.fc.android.sdk.navi.ui.WrapActivity;
import com.pelnelix.ventures.usercenter.UserCenterNew2Fragment;

@RunWith(RobolectricTestRunner.class)
public class TMMainHeadViewTest {

    /**
     * The twelve topStyle values tried in order. The layout, logo and search arrays in the tests
     * are indexed in parallel with this one, so a new style needs an entry at the same index in
     * each. Style 11 is left out because it builds no header child and is checked on its own.
     */
    private static final int[] STYLES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13};
    private Application app;
    /**
     * Temp file whose content home() rewrites before every activity build; the test server reads
     * it as the news config.
     */
    private File configFile;
    /**
     * Controller of the activity most recently built by home(); user() and the tests cycle its
     * lifecycle to make the screen reread the signed-in user.
     */
    private ActivityController<TMMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ReplacementServer server = TestServer.get();
        // Theme colour that the date dot and the style 13 header background are later compared
        // against.
        Config.getInstance().saveConfig("{\"theme_color\":\"#1E88E5\"}");
        configFile = File.createTempFile("news_config", ".json");
        configFile.deleteOnExit();
        server.news.configFile = configFile;
        app = RuntimeEnvironment.getApplication();
        // Starts each test signed out, because UserManager is a singleton whose user would
        // otherwise carry over from a previous test.
        UserManager.getInstance().setUser(null);
    }

    @Test
    public void launcherShowsTheHeaderOfTheConfiguredStyleWithItsLogos() throws Exception {
        // Expected header layout for each STYLES entry. Only the sorted sets of view ids are
        // compared, so a style passes when its built header holds exactly the same ids as this
        // inflated layout.
        int[] layouts = {R.layout.tim_qing_news_default_head, R.layout.tm_qings_news_white_search_head,
                R.layout.tm_qing_news_yellow_wea_head, R.layout.tm_qing_news_wea_date_head, R.layout.tm_qing_news_camera_head,
                R.layout.tm_qings_news_add_user_center, R.layout.tm_qings_news_long_logo_head, R.layout.tm_qings_news_long_short_head,
                R.layout.tm_qings_news_out_qrcode_head, R.layout.tm_qing_news_neimeng_head, R.layout.tm_qing_news_right_weather_head,
                R.layout.tm_qings_news_qr_voice_search_head};
        // Logo to wait on for each style. Several styles share an id, which works because the
        // lookup runs inside that style's own header.
        int[] logos = {R.id.logo, R.id.white_search_logo, R.id.yellow_wea_logo, R.id.wea_service_logo, R.id.camera_logo,
                R.id.image_logo, R.id.white_long_logo, R.id.white_short_logo, R.id.white_short_logo, R.id.matrixa,
                R.id.yellow_wea_logo, R.id.white_search_logo};
        // Confirms that the manifest launcher is TMMainActivity, so building it directly opens
        // what the launcher would open.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(TMMainActivity.class.getName(), launch.getComponent().getClassName());
        for (int i = 0; i < STYLES.length; i++) {
            ViewGroup head = head(home("\"topStyle\":" + STYLES[i] + ",\"matrixSwitch\":true"));
            View expected = LayoutInflater.from(app).inflate(layouts[i], null);
            // The message names the style, so a failure shows which index broke; the container
            // must also hold exactly one child.
            assertEquals("style " + STYLES[i], ids(expected, new TreeSet<>()), ids(head.getChildAt(0), new TreeSet<>()));
            assertEquals(1, head.getChildCount());
            ImageView logo = head.findViewById(logos[i]);
            // Logos load asynchronously from the news/logo URLs written by home(), so the test
            // polls until the drawable is set.
            TestServer.await(() -> logo.getDrawable() != null);
        }
        // Style 11 adds no child and only gets a background, so the wait is on the background;
        // home() skips its child wait for this style.
        ViewGroup none = head(home("\"topStyle\":11,\"tabNormalColor\":\"#333333\""));
        TestServer.await(() -> none.getBackground() != null);
        assertEquals(0, none.getChildCount());
    }

    @Test
    public void everyStyleSearchOpensNewsSearchWhichListsMatchingTitles() throws Exception {
        // Clickable search area for each style, indexed in parallel with STYLES.
        int[] searches = {R.id.search, R.id.linear_white_search, R.id.linear_yellow_search, R.id.wea_service_search,
                R.id.linear_camera_search, R.id.linear_white_search, R.id.linear_white_search, R.id.linear_white_search,
                R.id.linear_white_search, R.id.linear_white_search, R.id.linear_yellow_search, R.id.linear_search};
        // Kept after the loop so that the last style's search intent, with any extras it carries,
        // starts the search screen.
        Intent next = null;
        for (int i = 0; i < STYLES.length; i++) {
            TMMainActivity activity = home("\"topStyle\":" + STYLES[i]);
            head(activity).findViewById(searches[i]).performClick();
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(TMNewsSearchActivity.class.getName(), next.getComponent().getClassName());
        }
        // setup() runs create, start and resume, so the views exist before text is typed.
        TMNewsSearchActivity search = Robolectric.buildActivity(TMNewsSearchActivity.class, next).setup().get();
        ListView list = search.findViewById(R.id.list_result);
        ((EditText) search.findViewById(R.id.et_search)).setText("绿");
        search.findViewById(R.id.tv_search).performClick();
        // The search goes to the test server, so the adapter count is polled. This one-character
        // query matches exactly two titles, returned in this order.
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("城市绿道全线贯通 市民周末骑行热", list.getAdapter().getItem(0));
        assertEquals("绿色出行周启动 公交地铁免费乘坐", list.getAdapter().getItem(1));
        ((EditText) search.findViewById(R.id.et_search)).setText("火星");
        search.findViewById(R.id.tv_search).performClick();
        // A query with no match shows the empty view and leaves the adapter present with zero
        // items.
        TestServer.await(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void scanAndCameraAskForTheirPermissionsThenOpen() throws Exception {
        TMMainActivity activity = home("\"topStyle\":2");
        // Style 2's scan button goes through the reason dialog and asks for camera and image
        // access in one request; once both are granted the QR scanner starts.
        head(activity).findViewById(R.id.image_whitehead_scan).performClick();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES), allow(activity));
        assertEquals("com.pelnelix.ventures.qrcode.QRActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With image access denied again, the dialog comes back. Declining it shows the permission
        // tip toast and starts nothing.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        head(activity).findViewById(R.id.image_whitehead_scan).performClick();
        ((CustomPXDialog) ShadowDialog.getLatestDialog()).getNegativeButton().performClick();
        assertEquals(app.getString(R.string.tm_qing_news_permission_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Styles 5 and 10 reach the camera through different button ids. Both media flags are off,
        // so the click goes straight to image capture and requests only CAMERA.
        for (String style : new String[]{"5", "10"}) {
            // Denied at the start of every round because the previous round granted it, and
            // otherwise no request would be made.
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
            activity = home("\"topStyle\":" + style + ",\"isEnableMedia\":false,\"isEnableMediaV2\":0");
            head(activity).findViewById(style.equals("5") ? R.id.image_camera : R.id.camera).performClick();
            assertEquals(Arrays.asList(Manifest.permission.CAMERA), allow(activity));
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void weatherShowsTheConfiguredAreaWithItsWeatherWhenLocationIsRefusedOrFails() throws Exception {
        TMMainActivity activity = home("\"topStyle\":3,\"area\":\"海淀区\"");
        // Building style 3 shows the location reason dialog at once. The negative button's parent
        // holds the title, the explanation and, as its third child, the control clicked here to
        // refuse.
        ViewGroup reason = (ViewGroup) ((CustomPXDialog) ShadowDialog.getLatestDialog()).getNegativeButton().getParent();
        assertEquals("位置权限使用说明", ((TextView) reason.getChildAt(0)).getText().toString());
        assertEquals("用于获取当前所在地区及天气", ((TextView) reason.getChildAt(1)).getText().toString());
        reason.getChildAt(2).performClick();
        TextView area = head(activity).findViewById(R.id.tv_yellow_area);
        TextView weather = head(activity).findViewById(R.id.yellow_temperature);
        assertEquals("海淀区", area.getText().toString());
        // The weather text for the configured area comes from the server later, so it is polled.
        TestServer.await(() -> weather.getText().toString().equals("多云 24℃"));

        // refused within the ask interval: not asked again, the configured area at once; unknown to the weather server
        activity = home("\"topStyle\":12,\"area\":\"火星\"");
        // No weather arrives for an unknown area, so there is nothing to poll; settle() runs the
        // looper for a while before the temperature is checked to be still empty.
        settle();
        assertEquals("火星", text(head(activity), R.id.tv_yellow_area));
        assertEquals("", text(head(activity), R.id.yellow_temperature));

        // granted: the location client can't locate on this machine, so after its failure the configured area shows
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TextView located = head(home("\"topStyle\":3,\"area\":\"海淀区\"")).findViewById(R.id.tv_yellow_area);
        // Up to sixty one-second looper steps until the area is filled after the location client
        // fails; the short sleep gives that client's background thread time to report.
        for (int i = 0; i < 60 && located.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertEquals("获取位置信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals("海淀区", located.getText().toString());
    }

    @Test
    public void dateHeaderPointsVoiceTipHeadColourAndUserCentre() throws Exception {
        ViewGroup head = head(home("\"topStyle\":4"));
        // Date and weekday are computed from the current clock, so the test does not depend on the
        // day it runs. DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the
        // seven-character string, with Sunday at 0.
        assertEquals(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date()), text(head, R.id.wea_service_date));
        assertEquals("星期" + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1), text(head, R.id.wea_service_weak));
        // The lunar date is only checked against a pattern of month and day names, with an
        // optional leap marker, not against a computed value.
        assertTrue(text(head, R.id.wea_service_date_nl).matches("农历闰?(正|二|三|四|五|六|七|八|九|十|冬|腊)月(初.|十.|二十|廿.|三十)"));
        // The dot's drawable is tinted with the theme colour stored in setUp.
        assertEquals(Color.parseColor("#1E88E5"), ((GradientDrawable) head.findViewById(R.id.dot).getBackground()).getColor().getDefaultColor());

        // A point total of 12345 is shown shortened as 1.2万, while 50 below is shown as it is.
        // Signing out shows 0, and each pause and resume makes the header read the user again.
        UserManager.getInstance().setUser(new User("1", "13800000001", 12345));
        TMMainActivity activity = home("\"topStyle\":6");
        assertEquals("1.2万", text(head(activity), R.id.tv_grads));
        UserManager.getInstance().setUser(new User("2", "13800000002", 50));
        controller.pause().resume();
        assertEquals("50", text(head(activity), R.id.tv_grads));
        UserManager.getInstance().setUser(null);
        controller.pause().resume();
        assertEquals("0", text(head(activity), R.id.tv_grads));
        head(activity).findViewById(R.id.image_userCenter).performClick();
        Intent userCenter = shadowOf(activity).getNextStartedActivity();
        // The user centre is opened by an action built from the package name, with the fragment
        // class, its JSON param and type 1 as extras.
        assertEquals(app.getPackageName() + ".find.normal", userCenter.getAction());
        assertEquals("com.pelnelix.ventures.usercenter.UserCenterNew2Fragment", userCenter.getStringExtra("url"));
        assertEquals("{\"tmHideNavgation\":1}", userCenter.getStringExtra("param"));
        assertEquals(1, userCenter.getIntExtra("type", 0));
        // Building WrapActivity from that intent proves it puts the user centre fragment into
        // widget_frame, and resolveActivity proves the manifest routes the action to it.
        WrapActivity host = Robolectric.buildActivity(WrapActivity.class, userCenter).setup().get();
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.widget_frame) instanceof UserCenterNew2Fragment);
        assertEquals(WrapActivity.class.getName(), app.getPackageManager().resolveActivity(userCenter, 0).activityInfo.name);

        head = head(home("\"topStyle\":13,\"tabNormalColor\":\"#123456\""));
        // Style 13 takes its background from the theme colour and its search text colour from
        // tabNormalColor, and draws its logo in white.
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) head.getBackground()).getColor());
        assertEquals(Color.parseColor("#123456"), ((TextView) head.findViewById(R.id.tv_search)).getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), ((ImageView) head.findViewById(R.id.white_search_logo)).getColorFilter());
        head.findViewById(R.id.image_voice).performClick();
        assertEquals("语音搜索", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishMenuOpensEachItemAfterTheLoginIdentityAndEffectChecks() throws Exception {
        // Publish menu test with the matrix button shown and media version 1.
        TMMainActivity activity = home("\"topStyle\":1,\"matrixSwitch\":true,\"isEnableMediaV2\":1");
        View matrixa = head(activity).findViewById(R.id.matrixa);
        ShadowActivity shadow = shadowOf(activity);
        // The click is repeated inside the poll because the menu loads asynchronously. With nobody
        // signed in, the first click that starts anything sends the user to login.
        TestServer.await(() -> {
            matrixa.performClick();
            return shadow.peekNextStartedActivity() != null;
        });
        assertEquals("com.ixnevex.fc.android.sdk.core.user.LoginActivity", shadow.getNextStartedActivity().getComponent().getClassName());

        // With user 2 signed in, the same button opens the asset module directly, without the
        // menu.
        user("2", 0);
        matrixa.performClick();
        assertEquals("module=asset", opened(shadow, "module"));

        user("1", 0);
        // With user 1 each click shows a nine-item popup. Each entry is the description expected
        // for the item at the same index, in the format built below.
        String[] expected = {"class_type=article_type", "class_type=atlas_type", "picker", "module=short_video",
                "module=live live_type 1", "module=manuscript", "module=qa qa_politic", "module=qa QA_type", "PersonalMatrixActivity 1"};
        // Granted beforehand so that the picker item, at index 2, opens directly with no
        // permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        for (int i = 0; i < expected.length; i++) {
            matrixa.performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            ListView list = popup.getContentView().findViewById(R.id.popup_listView);
            assertEquals(9, list.getCount());
            list.performItemClick(list, i, i);
            assertFalse(popup.isShowing());
            Intent next = shadow.getNextStartedActivity();
            // Builds a comparable description from the started intent: the picker class, the
            // matrix class with its id, the class_type extra, or the module with its optional type
            // and matrix id.
            String got = next.getComponent().getClassName().endsWith("MatisseActivity") ? "picker"
                    : next.getComponent().getClassName().endsWith("PersonalMatrixActivity") ? "PersonalMatrixActivity " + next.getIntExtra("matrix_id", 0)
                    : next.hasExtra("class_type") ? "class_type=" + next.getStringExtra("class_type")
                    : "module=" + next.getStringExtra("module") + (next.getStringExtra("type") == null ? "" : " " + next.getStringExtra("type"))
                    + (next.getIntExtra("matrix_id", 0) == 0 ? "" : " " + next.getIntExtra("matrix_id", 0));
            assertEquals(expected[i], got);
        }

        // The popup is opened while user 1 is signed in, and user 2 is signed in before an item is
        // clicked. Item 2 then opens the asset module with type video instead of the picker.
        matrixa.performClick();
        user("2", 0);
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_listView);
        list.performItemClick(list, 2, 2);
        assertEquals("module=asset video", opened(shadow, "module"));

        // For user 3, item 0 shows the frozen account toast and starts nothing, while item 6 still
        // opens the qa module.
        user("3", 0);
        matrixa.performClick();
        list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_listView);
        list.performItemClick(list, 0, 0);
        assertEquals("当前账号已冻结", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        matrixa.performClick();
        list.performItemClick(list, 6, 6);
        assertEquals("module=qa qa_politic", opened(shadow, "module"));

        user("1", 0);
        // Style 10 with media enabled shows a grid popup from its camera button instead of taking
        // a picture.
        activity = home("\"topStyle\":10,\"isEnableMedia\":true");
        View camera = head(activity).findViewById(R.id.camera);
        // the grid opens once the menu has come from the server
        TestServer.await(() -> {
            camera.performClick();
            PopupWindow shown = shadowOf(app).getLatestPopupWindow();
            return shown != null && shown.isShowing() && shown.getContentView().findViewById(R.id.recycler) != null;
        });
        PopupWindow grid = shadowOf(app).getLatestPopupWindow();
        // The window is dimmed to 0.4 while the grid shows and set back to 1 when it closes.
        assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0.001f);
        View content = grid.getContentView();
        // The popup content is not laid out in this environment, so it is measured at 1080 pixels
        // wide and laid out by hand, which makes the RecyclerView create the holder at position 0.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        ((RecyclerView) content.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(grid.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals("article_type", shadowOf(activity).getNextStartedActivity().getStringExtra("class_type"));
    }

    /** Signs the user in and lets the home screen reload the menu on resume. */
    private void user(String id, int point) throws Exception {
        // The phone number is built from the id, for example id 2 gives 13800000002.
        UserManager.getInstance().setUser(new User(id, "1380000000" + id, point));
        controller.pause().resume();
        // The reload after resume runs in the background, so the looper is drained before the next
        // click.
        settle();
    }

    /**
     * Twenty rounds of a 25 ms sleep followed by a main looper idle, about half a second in all,
     * so results that background threads post to the main thread get run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes the next started intent and formats key=value, adding the type extra when it is
     * present; for example module=asset video.
     */
    private static String opened(ShadowActivity shadow, String key) {
        Intent next = shadow.getNextStartedActivity();
        return key + "=" + next.getStringExtra(key) + (next.getStringExtra("type") == null ? "" : " " + next.getStringExtra("type"));
    }

    /** Agrees in the reason dialog and grants what the system is asked for; returns the permissions asked. */
    private java.util.List<String> allow(Activity activity) {
        ((CustomPXDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The request the reason dialog triggered; the permissions it lists are what this helper
        // returns.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Drops anything queued before the grant, so the test sees only what starts after the
        // result.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which is PERMISSION_GRANTED, matching the grant just
        // recorded for the app.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.asList(request.requestedPermissions);
    }

    private TMMainActivity home(String config) throws Exception {
        // Writes the logo URLs and a default area, then the caller's fields. When the caller also
        // sets area the key appears twice, and the tests expect the later value to apply.
        Files.writeString(configFile.toPath(), "{\"siteLogo\":\"news/logo?name=site\",\"siteHomeLogo\":\"news/logo?name=home\","
                + "\"matrixLogo\":\"news/logo?name=matrix\",\"area\":\"朝阳区\"," + config + "}");
        controller = Robolectric.buildActivity(TMMainActivity.class).setup();
        TMHeadColorMainFragment fragment = fragment(controller.get());
        // Waits for the fragment view and a header child, except for style 11, which never gets a
        // child.
        TestServer.await(() -> fragment.getView() != null && (((ViewGroup) fragment.getView().findViewById(R.id.head_container)).getChildCount() > 0
                || config.contains("topStyle\":11")));
        return controller.get();
    }

    private static TMHeadColorMainFragment fragment(TMMainActivity activity) {
        // The home fragment is looked up in widget_frame and cast without a check, so a different
        // fragment there fails the test with a ClassCastException.
        return (TMHeadColorMainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.widget_frame);
    }

    private static ViewGroup head(TMMainActivity activity) {
        return fragment(activity).getView().findViewById(R.id.head_container);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Collects every set id in the subtree into a sorted set, so the comparison ignores child
     * order and nesting depth.
     */
    private static TreeSet<Integer> ids(View view, TreeSet<Integer> into) {
        if (view.getId() != View.NO_ID) {
            into.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ids(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
