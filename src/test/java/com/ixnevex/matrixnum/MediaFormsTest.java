/*
 * Publishes video and picture-set posts through the media form under Robolectric on a 400x900 dp
 * screen. The tests check validation toasts, the bytes the test server stores and the fields of
 * the stored article. Files live in a JUnit temporary folder and hold "content of " plus their
 * name, so each gets its own MD5-based object key, which url() recomputes. Picks are answered
 * through the activity shadow, and list drag and swipe are driven by calling the swipe list's move
 * listener directly.
 */
package com.ixnevex.matrixnum;

import static com.ixnevex.matrixnum.PublishFormsTest.chooseTags;
import static com.ixnevex.matrixnum.PublishFormsTest.publish;
import static com.ixnevex.matrixnum.PublishFormsTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static replacement.server.TestServer.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.ui.MatisseActivity;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;
import com.ixnevex.matrixnum.utils.FileUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;
import replacement.server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class MediaFormsTest {
    /**
     * The rule gives each test a fresh folder and deletes it afterwards, so names can repeat
     * across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        UserManager.getInstance().setUser(null);
    }

    /**
     * newFile throws if the name was already used in this test's folder, so each name is written
     * only once per test.
     */
    private String file(String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), ("content of " + name).getBytes());
        return file.getPath();
    }

    /**
     * Matches the title exactly; get() throws when nothing matched, which fails the test.
     */
    private Map<String, Object> stored(String title) {
        return server.matrix.articles.values().stream().filter(a -> title.equals(a.get("title"))).findFirst().get();
    }

    /**
     * Returns only the object key, the file's MD5 plus ext, not a URL; callers compare it with
     * endsWith or use it as a map key.
     */
    private String url(String path, String ext) {
        return FileUtils.getFileMD5(new File(path)) + ext;
    }

    @Test
    public void videoShowsItsFrameUploadsAndGoesOutAsType4() throws Exception {
        String video = file("clip.mp4");
        // A 16x9 solid frame registered at time 0 for the video's path, so the form's cover can be
        // compared with it pixel for pixel.
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF2E7D32);
        ShadowMediaMetadataRetriever.addFrame(video, 0, frame);
        // the picker opens the form with the picked path and class_type video_type
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostMediaActivity.class).putExtra("class_type", "video_type")
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(video)));
        PostMediaActivity form = Robolectric.buildActivity(PostMediaActivity.class, intent).setup().get();
        // sameAs compares the cover bitmap the form shows with the registered frame.
        assertTrue(frame.sameAs(((BitmapDrawable) ((ImageView) form.findViewById(R.id.image_cover)).getDrawable()).getBitmap()));
        int stored = server.matrix.articles.size();
        form.findViewById(R.id.btn_post).performClick();
        // An empty title is refused before the login check.
        assertEquals(form.getString(R.string.matrix_like_enter_the_title), ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_video_title, "秋收现场");
        publish(form);
        // With a title but no user, the login toast appears and the article count stays the same.
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, server.matrix.articles.size());

        UserManager.getInstance().setUser(new User("42", "13800000000", 0));
        type(form, R.id.tv_video_synopsis, "稻谷丰收");
        type(form, R.id.tv_key, "秋收");
        type(form, R.id.tv_resource, "县融媒");
        type(form, R.id.tv_intro, "田间实拍");
        form.findViewById(R.id.allow_comm).performClick();
        // Both boxes start unticked; one tap each gives is_comment and is_check_comment 1 in the
        // stored article.
        form.findViewById(R.id.comm_need_check).performClick();
        // Tag row 1 is stored as tag id 2, written "2,".
        chooseTags(form, R.id.lineat_tag, 1);
        form.findViewById(R.id.btn_post).performClick();
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> article = stored("秋收现场");
        // type 4 is the video post type.
        assertEquals(4, article.get("type"));
        String key = url(video, ".mp4");
        // The bucket holds exactly the video file's bytes.
        assertArrayEquals(Files.readAllBytes(new File(video).toPath()), server.matrix.objects.get(key));
        assertTrue(((List<?>) article.get("imageArrs")).get(0).toString().endsWith(key));
        assertEquals("稻谷丰收", article.get("content"));
        assertEquals(1, article.get("is_comment"));
        assertEquals(1, article.get("is_check_comment"));
        assertEquals(0, article.get("is_original"));
        assertEquals("2,", article.get("tagIds"));
        assertEquals("秋收", article.get("keywords"));
        assertEquals("县融媒", article.get("source"));
        assertEquals("田间实拍", article.get("intro"));
        assertEquals("42", article.get("userId"));
    }

    /** Taps the button and answers the picker it opens with the paths. */
    private static void pick(Activity form, int button, String... paths) {
        form.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Fails if the button opened anything but the picker; throws if it opened nothing.
        assertEquals(MatisseActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths))));
    }

    @Test
    public void pictureSetListsReordersCoversAndGoesOutAsType2() throws Exception {
        // Camera and image permissions are granted so the add buttons open the picker without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        UserManager.getInstance().setUser(new User("7", "13900000000", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostMediaActivity.class).putExtra("class_type", "atlas_type");
        PostMediaActivity form = Robolectric.buildActivity(PostMediaActivity.class, intent).setup().get();
        int stored = server.matrix.articles.size();
        publish(form);
        // Checks run title first, then images, and neither failure stores an article.
        assertEquals(form.getString(R.string.matrix_like_enter_the_title), ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_title, "县城夜景");
        publish(form);
        assertEquals(form.getString(R.string.matrix_like_image_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, server.matrix.articles.size());

        String a = file("a.jpg"), b = file("b.jpg"), c = file("c.jpg");
        pick(form, R.id.btn_add_image, a, b, c);
        SwipeRecyclerView recycler = form.findViewById(R.id.recycler);
        // Idles the main looper so the list lays out rows for the three picks before holders are
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, recycler.getOriginAdapter().getItemCount());
        // long press drag swaps the first two; a swipe takes the last away
        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        OnItemMoveListener move = ((DefaultItemTouchHelper) helper.get(recycler)).getOnItemMoveListener();
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        // Moving holder 0 onto holder 1 swaps a and b; dismissing position 2 then removes c,
        // leaving b, a.
        move.onItemMove(first, recycler.findViewHolderForAdapterPosition(1));
        move.onItemDismiss(recycler.findViewHolderForAdapterPosition(2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, recycler.getOriginAdapter().getItemCount());

        // three covers: pick, delete the second; single keeps only the first
        String c1 = file("c1.jpg"), c2 = file("c2.jpg"), c3 = file("c3.jpg");
        form.findViewById(R.id.radio_three_img).performClick();
        assertTrue(form.findViewById(R.id.frame_cover3).isShown());
        // One pick fills the three cover slots in order: c1, c2, c3.
        pick(form, R.id.btn_add_cover, c1, c2, c3);
        form.findViewById(R.id.image_delet2).performClick();
        form.findViewById(R.id.radio_single_img).performClick();
        // Single mode hides the second slot and keeps only c1.
        assertFalse(form.findViewById(R.id.frame_cover2).isShown());
        type(form, R.id.et_key, "夜景");
        type(form, R.id.et_resource, "县融媒");
        type(form, R.id.et_intro, "灯光秀");
        // Tag rows 0 and 2 are stored as ids 1 and 3, written "1,3,".
        chooseTags(form, R.id.lineat_tag, 0, 2);
        publish(form);
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> article = stored("县城夜景");
        assertEquals(2, article.get("type"));
        List<?> images = (List<?>) article.get("imageArrs");
        // imageArrs follows the list after the swap: b, then a, with c gone.
        assertEquals(2, images.size());
        assertTrue(images.get(0).toString().endsWith(url(b, ".jpg")));
        assertTrue(images.get(1).toString().endsWith(url(a, ".jpg")));
        // img ends with the one cover left, c1's key, plus a trailing comma.
        assertTrue(article.get("img").toString().endsWith(url(c1, ".jpg") + ","));
        assertTrue(server.matrix.objects.containsKey(url(c1, ".jpg")));
        assertEquals("1,3,", article.get("tagIds"));
        assertEquals("夜景", article.get("keywords"));
        assertEquals("县融媒", article.get("source"));
        assertEquals("灯光秀", article.get("intro"));
    }
}
