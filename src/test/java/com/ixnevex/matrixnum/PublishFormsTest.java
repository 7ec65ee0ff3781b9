/*
 * Publishes plain articles and link posts through the media form and holds the static helpers the
 * other form tests import. open builds the form for a class type and content id, type sets a
 * field's text, publish taps tv_publish, and chooseTags runs the tag screen and passes its result
 * back. Each test checks the validation toasts, then the fields the server stored. The article
 * test also edits the stored article while listening on EventBus for the refresh event, and tries
 * to update an article that never loaded.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static replacement.server.TestServer.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matrixnum.event.EventManusRefresh;
import com.ixnevex.matrixnum.ui.activity.AdvisoryPlatActivity;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;
import replacement.server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PublishFormsTest {
    private ReplacementServer server;
    /**
     * Collects the refresh events onRefresh receives while this instance is registered with
     * EventBus.
     */
    private final List<EventManusRefresh> events = new ArrayList<>();

    @Subscribe
    public void onRefresh(EventManusRefresh event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        UserManager.getInstance().setUser(null);
    }

    /**
     * Content id 0 opens an empty form; another id makes the form load that article.
     */
    static PostMediaActivity open(String classType, int contentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostMediaActivity.class)
                .putExtra("class_type", classType).putExtra("content_id", contentId);
        return Robolectric.buildActivity(PostMediaActivity.class, intent).setup().get();
    }

    static void publish(Activity activity) {
        activity.findViewById(R.id.tv_publish).performClick();
    }

    /**
     * setText runs the field's text watchers, as typing would.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the tag row (tagRow), ticks the given rows of the tag screen and brings its answer back. */
    static void chooseTags(Activity form, int tagRow, int... rows) throws Exception {
        form.findViewById(tagRow).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The tag screen is built from the intent the form started, so it gets whatever extras the
        // form passed.
        MatrixTagActivity tags = Robolectric.buildActivity(MatrixTagActivity.class, started.intent).setup().get();
        ListView list = tags.findViewById(R.id.list_view);
        // The tag list fills asynchronously; wait for its adapter.
        await(() -> list.getAdapter() != null);
        // Unticks every row first so rows the screen ticked in advance don't add to the choice;
        // with no rows given, the answer is an empty choice.
        for (int i = 0; i < list.getCount(); i++) {
            list.setItemChecked(i, false);
        }
        for (int row : rows) {
            // performItemClick toggles the row as a tap would; position and id are both the row
            // index.
            list.performItemClick(null, row, row);
        }
        tags.findViewById(R.id.tv_confirm).performClick();
        // Hands the tag screen's own result code and intent back to the form.
        shadowOf(form).receiveResult(started.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
    }

    @Test
    public void articleChecksTitleAndContentThenPublishesAndEdits() throws Exception {
        PostMediaActivity form = open("article_type", 0);
        int stored = server.matrix.articles.size();
        type(form, R.id.media_title, "短标题");
        type(form, R.id.edit_comtent, "正文");
        publish(form);
        // A three-character title is too short, and the length check comes before the content
        // check.
        assertEquals(form.getString(R.string.matrix_like_title_length), ShadowToast.getTextOfLatestToast());
        type(form, R.id.media_title, "春季运动会今日开幕");
        type(form, R.id.edit_comtent, "  ");
        publish(form);
        // Content of only spaces counts as empty, and neither refusal stores an article.
        assertEquals(form.getString(R.string.matrix_like_article_content_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, server.matrix.articles.size());

        type(form, R.id.edit_comtent, "全县三千名学生参加。");
        form.findViewById(R.id.allow_comm).performClick();
        form.findViewById(R.id.original).performClick();
        form.findViewById(R.id.tv_advisory).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        AdvisoryPlatActivity plates = Robolectric.buildActivity(AdvisoryPlatActivity.class, started.intent).setup().get();
        ListView list = plates.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null);
        // Plate row 1 is stored as plate_id 2 and shown on the form as 县级融媒.
        list.performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(started.intent, shadowOf(plates).getResultCode(), shadowOf(plates).getResultIntent());
        assertEquals("县级融媒", ((TextView) form.findViewById(R.id.tv_advisory)).getText().toString());
        chooseTags(form, R.id.lineat_tag, 0, 2);
        // Once tags are chosen, search_type hides and recycler_type lists the two picks.
        assertEquals(View.GONE, form.findViewById(R.id.search_type).getVisibility());
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler_type)).getAdapter().getItemCount());
        UserManager.getInstance().setUser(new User("42", "13800000000", 0));
        publish(form);
        await(form::isFinishing);
        // With a plate chosen, the success toast names that plate.
        assertEquals("已提交至县级融媒审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> article = server.matrix.articles.values().stream()
                .filter(a -> "春季运动会今日开幕".equals(a.get("title"))).findFirst().get();
        assertEquals("42", article.get("userId"));
        assertEquals("全县三千名学生参加。", article.get("content"));
        assertEquals(1, article.get("is_comment"));
        // is_check_comment stays 0 because comm_need_check was never tapped.
        assertEquals(0, article.get("is_check_comment"));
        assertEquals(1, article.get("is_original"));
        assertEquals(2, article.get("plate_id"));
        assertEquals("1,3,", article.get("tagIds"));
        assertEquals(1, article.get("type"));

        // edit: the stored article fills the form; the update goes back and the lists are told to refresh
        PostMediaActivity edit = open("article_type", (Integer) article.get("informationId"));
        EditText title = edit.findViewById(R.id.media_title);
        await(() -> title.getText().length() > 0);
        assertTrue(((CheckBox) edit.findViewById(R.id.allow_comm)).isChecked());
        assertTrue(((CheckBox) edit.findViewById(R.id.original)).isChecked());
        assertEquals(View.GONE, edit.findViewById(R.id.search_type).getVisibility());
        chooseTags(edit, R.id.lineat_tag);
        // Choosing no tags brings search_type back, and the update then stores no tagIds.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.search_type).getVisibility());
        title.setText("春季运动会圆满闭幕");
        edit.findViewById(R.id.original).performClick();
        // Registered only around the update so the count covers that publish alone; the finally
        // unregisters even if the wait fails.
        EventBus.getDefault().register(this);
        try {
            publish(edit);
            await(edit::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.size());
        // article is the server's own map, updated in place by the edit, so the new values show on
        // the same object.
        assertEquals("春季运动会圆满闭幕", article.get("title"));
        assertEquals(0, article.get("is_original"));
        assertNull(article.get("tagIds"));

        // an article that didn't load isn't sent as an update
        PostMediaActivity missing = open("article_type", 999999);
        type(missing, R.id.media_title, "春季运动会圆满闭幕");
        type(missing, R.id.edit_comtent, "全县三千名学生参加。");
        // Id 999999 loads nothing, so the publish is refused with a toast and the form stays open.
        publish(missing);
        assertEquals(missing.getString(R.string.matrix_like_article_not_loaded), ShadowToast.getTextOfLatestToast());
        assertFalse(missing.isFinishing());
    }

    @Test
    public void linkNeedsTitleAndUrlAndGoesOutAsType13SignedForNobody() throws Exception {
        PostMediaActivity form = open("link_type", 0);
        publish(form);
        // A link needs a title and then a URL, checked in that order.
        assertEquals(form.getString(R.string.matrix_like_enter_the_title), ShadowToast.getTextOfLatestToast());
        type(form, R.id.media_title, "城东新桥今日通车");
        publish(form);
        assertEquals(form.getString(R.string.matrix_like_enter_link_url), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_link, "https://news.example/park");
        type(form, R.id.et_key, "公园");
        type(form, R.id.et_resource, "县融媒");
        type(form, R.id.et_intro, "周末开放");
        // Link forms keep their tag row under linear_layout_tag; row 1 is stored as "2,".
        chooseTags(form, R.id.linear_layout_tag, 1);
        publish(form);
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> link = server.matrix.articles.values().stream()
                .filter(a -> "城东新桥今日通车".equals(a.get("title"))).findFirst().get();
        // type 13 is the link post type, and the URL is sent as its content.
        assertEquals(13, link.get("type"));
        assertEquals("https://news.example/park", link.get("content"));
        assertEquals("公园", link.get("keywords"));
        assertEquals("县融媒", link.get("source"));
        assertEquals("周末开放", link.get("intro"));
        assertEquals("2,", link.get("tagIds"));
        // nobody logged in: user id "0"; the server only answers requests signed with the key, time and guid
        assertEquals("0", link.get("userId"));
    }
}
