/*
 * Checks the media-account list and each row's follow button against routes a fresh MediaRoutes
 * serves on the shared test server. Tests seed accounts or follows, open the list through
 * WrapActivity, wait for rows and read row views by child index. After each follow tap they check
 * the row's text, color and visibility, the toast and the server's follow state. Covered cases
 * include a refusal, an answer that arrives after its row's holder was recycled, and row taps that
 * open a jump target or one of two personal pages chosen by HEAD_STYLE.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.LoginActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.android.sdk.navi.ui.WrapActivity;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.ui.MediaNmListFragment;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.pelnelix.ventures.modules.ModuleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.server.MediaRoutes;
import replacement.server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MediaNmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaRoutes media;

    @Before
    public void setUp() throws Exception {
        // fresh accounts and follows for each test
        media = new MediaRoutes(TestServer.get());
        UserManager.getInstance().setUser(null);
        // HEAD_STYLE is static, so it is reset here; otherwise "new" from one test would change
        // which personal page the others open.
        ServerConfig.HEAD_STYLE = "";
    }

    @After
    public void tearDown() {
        // Signs out after each test so the static user doesn't carry over into later tests.
        UserManager.getInstance().setUser(null);
    }

    /** Opens the list screen through the fragment host, as a push would, and waits for the server's rows. */
    private RecyclerView openList() throws InterruptedException {
        // start only records an intent; the host is then built from that intent with the fragment
        // class name it carries.
        WrapActivity.start(app, "媒体号", MediaNmListFragment.class.getName(), null, true);
        WrapActivity host = Robolectric.buildActivity(WrapActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = host.findViewById(R.id.recycler_matrix);
        // Child indexes match account order only while the list is unscrolled, which the tests
        // rely on.
        TestServer.await(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Indexes visible children, not adapter positions.
     */
    private static TextView text(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void listShowsServerAccountsWithFollowState() throws Exception {
        UserManager.getInstance().setUser(new User("501", "13800000501", 0));
        // User 501 follows account 2, the second row; account 1 in the first row stays unfollowed.
        media.follow("2", "501", true);
        RecyclerView list = openList();
        assertEquals("沿江新闻", text(list, 0, R.id.media_name).getText().toString());
        assertEquals("1280 粉丝", text(list, 0, R.id.tv_attention_num).getText().toString());
        // Glide keeps the logo's request on the view
        Object logo = list.getChildAt(0).findViewById(R.id.image_logo).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The tag's string form carries the requested URL, so containment shows account 1's logo
        // was loaded; the message prints the tag on failure.
        assertTrue(String.valueOf(logo), String.valueOf(logo).contains(media.accounts.get(1).matrixLogo));
        assertEquals("+ 关注", text(list, 0, R.id.tv_attent).getText().toString());
        // Unfollowed rows use the theme color and followed rows the grey #D4D4D4.
        assertEquals(Config.getInstance().getThemeColor(), text(list, 0, R.id.tv_attent).getCurrentTextColor());
        assertEquals("37 粉丝", text(list, 1, R.id.tv_attention_num).getText().toString());
        assertEquals("已关注", text(list, 1, R.id.tv_attent).getText().toString());
        assertEquals(Color.parseColor("#D4D4D4"), text(list, 1, R.id.tv_attent).getCurrentTextColor());
    }

    @Test
    public void followUnfollowFailureAndLogin() throws Exception {
        RecyclerView list = openList();
        // nobody signed in: the login stand-in opens and nothing is sent
        text(list, 0, R.id.tv_attent).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(media.isFollowing("0", 1));
        // The button stays visible because no request went out.
        assertEquals(View.VISIBLE, text(list, 0, R.id.tv_attent).getVisibility());

        UserManager.getInstance().setUser(new User("501", "13800000501", 0));
        text(list, 0, R.id.tv_attent).performClick();
        // While the request is pending, the button hides and add_attentioned shows in its place;
        // both switch back when the answer arrives.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.add_attentioned).getVisibility());
        assertEquals(View.GONE, text(list, 0, R.id.tv_attent).getVisibility());
        TestServer.await(() -> "已关注".contentEquals(text(list, 0, R.id.tv_attent).getText()));
        assertTrue(media.isFollowing("501", 1));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.add_attentioned).getVisibility());

        // Tapping a followed row unfollows it.
        text(list, 0, R.id.tv_attent).performClick();
        TestServer.await(() -> "+ 关注".contentEquals(text(list, 0, R.id.tv_attent).getText()));
        assertFalse(media.isFollowing("501", 1));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());

        // followed elsewhere meanwhile: the server refuses, the row stays and the reason shows
        media.follow("2", "501", true);
        // Row 1 still shows + 关注 because the list was not reloaded, so the tap asks to follow
        // again and the server refuses.
        text(list, 1, R.id.tv_attent).performClick();
        TestServer.await(() -> "已关注该媒体号".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the row's text and button as they were.
        assertEquals("+ 关注", text(list, 1, R.id.tv_attent).getText().toString());
        assertEquals(View.VISIBLE, text(list, 1, R.id.tv_attent).getVisibility());
    }

    @Test
    public void followAnswerReachesTheTappedAccountAfterItsRowScrolledAway() throws Exception {
        // Thirty extra accounts, ids 10 to 39, make the list long enough for scrolling to recycle
        // the first row's holder.
        for (int id = 10; id < 40; id++) {
            MediaRoutes.Account account = new MediaRoutes.Account();
            account.matrixId = id;
            account.matrixName = "乡镇号" + id;
            media.accounts.put(id, account);
        }
        UserManager.getInstance().setUser(new User("501", "13800000501", 0));
        RecyclerView list = openList();
        text(list, 0, R.id.tv_attent).performClick();
        // the row's holder shows another account before the answer comes
        list.scrollBy(0, 100000);
        TestServer.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollBy(0, -100000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After scrolling back, row 0 shows followed and row 1 doesn't, so the answer reached
        // account 1 and not the account the recycled holder showed.
        assertTrue(media.isFollowing("501", 1));
        assertEquals("已关注", text(list, 0, R.id.tv_attent).getText().toString());
        assertEquals("+ 关注", text(list, 1, R.id.tv_attent).getText().toString());
    }

    @Test
    public void rowTapOpensJumpTargetOrPersonalPage() throws Exception {
        // Account 2, in row 1, gets a jump to a class that doesn't exist.
        media.accounts.get(2).isJump = 1;
        media.accounts.get(2).androidAddress = "com.example.NoSuchActivity";
        RecyclerView list = openList();

        // Row 2 (account 3) opens ModuleActivity, which prints its androidParams as
        // json_parameter.
        list.getChildAt(2).performClick();
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(ModuleActivity.class.getName(), jump.getComponent().getClassName());
        ModuleActivity shown = Robolectric.buildActivity(ModuleActivity.class, jump).setup().get();
        assertEquals("json_parameter: " + media.accounts.get(3).androidParams + "\n",
                ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

        list.getChildAt(1).performClick();
        // Account 2's jump names no real class, so the tap starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        list.getChildAt(0).performClick();
        // Row 0 has no jump, so it opens the personal page; with HEAD_STYLE empty that is
        // PersonalMatrixActivity.
        assertEquals(PersonalMatrixActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ServerConfig.HEAD_STYLE = "new";
        list.getChildAt(0).performClick();
        Intent personal = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalMatrixNewActivity.class.getName(), personal.getComponent().getClassName());
        // With HEAD_STYLE "new" the new personal page opens, given the account's id as matrix_id.
        assertEquals(1, personal.getIntExtra("matrix_id", 0));
        PersonalMatrixNewActivity page = Robolectric.buildActivity(PersonalMatrixNewActivity.class, personal).setup().get();
        TextView name = page.findViewById(R.id.media_name);
        // The page loads the account from the server itself and shows its name and follower count.
        TestServer.await(() -> "沿江新闻".contentEquals(name.getText()));
        assertEquals("1280 粉丝", ((TextView) page.findViewById(R.id.tv_attention_num)).getText().toString());
    }
}
