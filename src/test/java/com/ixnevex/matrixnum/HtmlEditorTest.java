/*
 * Drives the rich-text article form under Robolectric against the shared test server. Each test
 * opens the form, taps its toolbar and cover controls, answers permission prompts and the media
 * picker through activity shadows, and then waits on the server's stored objects and articles.
 * Upload keys are each file's MD5 plus its extension, so the tests recompute them from the files
 * they write. setUp pauses Choreographer frames and spaces them 16 ms apart, and tearDown puts the
 * values it saved back.
 */
package com.ixnevex.matrixnum;

import static com.ixnevex.matrixnum.PublishFormsTest.open;
import static com.ixnevex.matrixnum.PublishFormsTest.publish;
import static com.ixnevex.matrixnum.PublishFormsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static replacement.server.TestServer.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.ui.MatisseActivity;
import com.ixnevex.matrixnum.callback.OnUploadCallback;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.oss.OssUploader;
import com.ixnevex.matrixnum.ui.HtmlEditorFragment;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;
import com.ixnevex.matrixnum.utils.FileUtils;
import com.ixnevex.matrixnum.vm.HtmlEditorViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;
import replacement.server.ReplacementServer;
import replacement.server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HtmlEditorTest {
    /**
     * Shared server from TestServer.get(); assertions find stored articles by title or object key,
     * not by position or count.
     */
    private ReplacementServer server;
    /**
     * Read when the instance is built, which is before setUp changes them, so tearDown restores
     * the choreographer state this class found.
     */
    private final boolean wasPaused = ShadowChoreographer.isPaused();
    private final Duration frameDelay = ShadowChoreographer.getFrameDelay();

    @Before
    public void setUp() throws Exception {
        // the editor lays its bottom menu out again on every layout: frames come with the clock, not at once
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        server = TestServer.get();
        // Each test starts signed out; tests that need a user set one explicitly.
        UserManager.getInstance().setUser(null);
        // Granted up front so the insert buttons open the picker at once; the first test revokes
        // the image permission to drive the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(wasPaused);
        ShadowChoreographer.setFrameDelay(frameDelay);
    }

    /**
     * Writes a cache file whose bytes are its own name in UTF-8, so different names give different
     * MD5 keys; the same name overwrites the same file. Returns its path.
     */
    private static String file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** Answers the media picker that the last tap opened with these files. */
    private static void pick(Activity activity, String... paths) {
        // Takes the next start-for-result; this throws if nothing was started and fails if the tap
        // opened anything other than the picker.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), started.intent.getComponent().getClassName());
        // Replies with the picker's own selection extra, so the form reads these paths in the
        // given order as if the user had picked them.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths))));
    }

    /**
     * The shadow keeps only the last evaluated script, so callers check it before the next editor
     * action replaces it.
     */
    private static String lastJs(RichEditor editor) {
        return shadowOf(editor).getLastEvaluatedJavascript();
    }

    @Test
    public void newArticleUploadsPickedMediaAndCoversThenPublishes() throws Exception {
        // Content id 0 opens an empty form for a new article.
        PostMediaActivity form = open("html_type", 0);
        RichEditor editor = form.findViewById(R.id.editor_content);
        // Robolectric's WebView loads no page, so page-finished is fired by hand before the
        // toolbar is used.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        form.findViewById(R.id.action_bold).performClick();
        assertEquals("javascript:RE.setBold();", lastJs(editor));
        type(form, R.id.edit_title, "县城新公园开放");
        // The counter shows the typed length over the 350 limit: the seven-character title gives
        // 7/350.
        assertEquals("7/350", ((TextView) form.findViewById(R.id.tv_title_length)).getText().toString());

        String image1 = file("park1.jpg");
        String image2 = file("park2.jpg");
        // the image picker asks for the image permission it lacks
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        form.findViewById(R.id.action_insert_image).performClick();
        // With the permission missing, the tap requests it instead of opening the picker; the
        // request code is reused below to answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        shadowOf(form).getNextStartedActivityForResult(); // the system's permission screen
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_MEDIA_IMAGES));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so this answers every
        // requested permission as granted.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        pick(form, image1);
        // With no user signed in, the picked image is refused with the login toast and nothing
        // reaches the bucket.
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(server.matrix.objects.isEmpty());

        UserManager.getInstance().setUser(new User("42", "13800000000", 0));
        form.findViewById(R.id.action_insert_image).performClick();
        pick(form, image1, image2);
        // park1 and park2 hold different bytes, so their keys differ and both must be present.
        String key1 = FileUtils.getFileMD5(new File(image1)) + ".jpg";
        String key2 = FileUtils.getFileMD5(new File(image2)) + ".jpg";
        // Uploads finish asynchronously, so the test polls until both objects are stored.
        await(() -> server.matrix.objects.containsKey(key1) && server.matrix.objects.containsKey(key2));
        // An uploaded image goes into the editor by its server URL under matrix-media/.
        await(() -> lastJs(editor).startsWith("javascript:RE.insertImage('" + server.baseUrl() + "matrix-media/"));

        String video = file("park.mp4");
        form.findViewById(R.id.action_insert_video).performClick();
        pick(form, video);
        String videoKey = FileUtils.getFileMD5(new File(video)) + ".mp4";
        // A video goes in through insertVideoW with the URL of the uploaded mp4.
        await(() -> lastJs(editor).contains("RE.insertVideoW('" + server.baseUrl() + "matrix-media/" + videoKey));
        assertTrue(server.matrix.objects.containsKey(videoKey));

        // three covers picked, the second deleted, then single mode keeps the first
        form.findViewById(R.id.radio_three_img).performClick();
        // Three-image mode shows the cover strip, including its third slot.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_cover).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.frame_cover3).getVisibility());
        String cover1 = file("cover1.jpg");
        String cover3 = file("cover3.jpg");
        form.findViewById(R.id.image_cover1).performClick();
        // One pick fills the three slots in order: cover1, cover2, cover3.
        pick(form, cover1, file("cover2.jpg"), cover3);
        form.findViewById(R.id.image_delet2).performClick();
        form.findViewById(R.id.radio_single_img).performClick();
        assertEquals(View.INVISIBLE, form.findViewById(R.id.frame_cover2).getVisibility());
        // its one cover chosen, the slot opens no picker
        form.findViewById(R.id.image_cover1).performClick();
        // A null next start shows that tapping the filled slot started nothing.
        assertNull(shadowOf(form).getNextStartedActivityForResult());

        editor.setHtml("<p>周末开放</p>");
        publish(form);
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> article = server.matrix.articles.values().stream()
                .filter(a -> "县城新公园开放".equals(a.get("title"))).findFirst().get();
        assertEquals("<p>周末开放</p>", article.get("content"));
        // img is the comma-terminated list of cover URLs, here with one entry: cover1.
        assertEquals(server.baseUrl() + "matrix-media/" + FileUtils.getFileMD5(new File(cover1)) + ".jpg,", article.get("img"));
        // cover3, dropped by the switch to single mode, is never uploaded.
        assertFalse(server.matrix.objects.containsKey(FileUtils.getFileMD5(new File(cover3)) + ".jpg"));
        assertEquals("42", article.get("userId"));
        // Exactly one upload-config request is counted for all the uploads above.
        assertEquals(1, server.matrix.configRequests.get());
    }

    @Test
    public void editLoadsTheArticleEditsImagesAndSendsTheUpdate() throws Exception {
        // Seeds an article through the real API; on code 200 its id is taken as the largest key in
        // the server's article map, otherwise 0.
        int id = Api.getInstance().service.addArticle("42", "旧的图文标题", "<p>旧正文<img src=\"a.jpg\"></p>", "", 0, 1, 0, 0, 1,
                null, null, null, null, null).blockingFirst().code == 200 ? server.matrix.articles.keySet().stream().max(Integer::compare).get() : 0;
        // content_id and info_id both carry the id, the second as a string; with them the form
        // fills itself from the stored article.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostMediaActivity.class)
                .putExtra("class_type", "html_type").putExtra("content_id", id).putExtra("info_id", String.valueOf(id));
        PostMediaActivity form = org.robolectric.Robolectric.buildActivity(PostMediaActivity.class, intent).setup().get();
        EditText title = form.findViewById(R.id.edit_title);
        RichEditor editor = form.findViewById(R.id.editor_content);
        // The article arrives asynchronously; a non-empty title shows it has loaded.
        await(() -> title.getText().length() > 0);
        assertEquals("旧的图文标题", title.getText().toString());
        assertEquals("<p>旧正文<img src=\"a.jpg\"></p>", editor.getHtml());

        // the editor page asks to edit an image: the edit screen's text goes in after it, 100012 deletes it
        HtmlEditorFragment fragment = (HtmlEditorFragment) form.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        fragment.editImg("a.jpg");
        // Idling the main looper runs any work editImg posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("a.jpg", started.intent.getStringExtra("img_url"));
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("content", "新公园\"南门\""));
        // The returned text is wrapped in double quotes and its own quotes are escaped, so 新公园"南门"
        // arrives as "新公园\"南门\"".
        assertEquals("javascript:RE.insertAfterImg(\"新公园\\\"南门\\\"\");", lastJs(editor));
        fragment.editImg("a.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        // This result code needs no data intent, so null is passed.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 100012, null);
        assertEquals("javascript:RE.deleteImg();", lastJs(editor));

        title.setText("新的图文标题");
        editor.setHtml("<p>新正文</p>");
        publish(form);
        await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The update is stored under the same id, not as a new article.
        assertEquals("新的图文标题", server.matrix.articles.get(id).get("title"));
        assertEquals("<p>新正文</p>", server.matrix.articles.get(id).get("content"));
    }

    @Test
    public void failedUploadInitIsRetriedAndUploadFailuresReachTheCaller() throws Exception {
        UserManager.getInstance().setUser(new User("7", "13800000007", 0));
        // Clears the uploader's static cached config through reflection, so the next upload has to
        // fetch it again.
        Field cached = OssUploader.class.getDeclaredField("mOssConfig");
        cached.setAccessible(true);
        cached.set(null, null);
        // The view model is built while the server refuses uploads, so the upload setup it starts
        // fails; the toast after the first upload reports that failure.
        server.matrix.uploadsOpen = false;
        HtmlEditorViewModel viewModel = new HtmlEditorViewModel(RuntimeEnvironment.getApplication());
        List<String> results = new ArrayList<>();
        // Records each outcome with its position, so the final list shows which call failed and
        // that none succeeded.
        OnUploadCallback callback = new OnUploadCallback() {
            @Override
            public void onSuccess(String url, int position) {
                results.add("ok " + position);
            }

            @Override
            public void onFailer(String error, int position) {
                results.add("failed " + position);
            }
        };
        server.matrix.uploadsOpen = true;
        // This call produces no callback: at the end the results hold only the failure at position
        // 3.
        viewModel.uploadImg(file("retry.png"), 1, callback);
        assertEquals("上传初始化失败,稍后再试", ShadowToast.getTextOfLatestToast());
        // the failed init was retried: the next upload goes out, and the bucket's refusal comes back
        server.matrix.uploadsOpen = false;
        // The finally reopens uploads so the shared server isn't left refusing if the wait fails.
        try {
            viewModel.uploadImg(file("refused.png"), 3, callback);
            await(() -> !results.isEmpty());
        } finally {
            server.matrix.uploadsOpen = true;
        }
        assertEquals(Arrays.asList("failed 3"), results);
    }
}
