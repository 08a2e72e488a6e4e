/*
 * Checks the single diary entry screen as signed-in user 1001: what it shows when loaded, and what
 * likes, follows and comments change on StandInServer. open starts the screen and waits until the
 * author name is filled, which marks the entry as loaded. Each action is a tap or an editor action
 * followed by a wait for the screen, then a check of the server snapshot. The comments list is
 * read through its RecyclerArrayAdapter, whose getCount holds the comment items.
 */
package com.valbelor.app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.activity.DiaryLikedListActivity;
import com.valbelor.framework.view.HorizontalListView;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DiaryDetailTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        DiscoveryScreens.signIn(server, "1001");
    }

    /**
     * Returns once the author name has text, so the entry's own data is on screen.
     */
    private static DiaryDetailActivity open(String diaryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class);
        intent.putExtra("diaryId", diaryId);
        DiaryDetailActivity detail = DiscoveryScreens.open(intent);
        assertTrue(Launcher.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0, 5000));
        return detail;
    }

    private static String text(DiaryDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Reaches the adapter inside the load-more view that holds the comments.
     */
    private static RecyclerArrayAdapter comments(DiaryDetailActivity detail) {
        return (RecyclerArrayAdapter) ((EasyRecyclerLoadMoreView) detail.findViewById(R.id.comment_recycleview))
                .getRecyclerView().getAdapter();
    }

    @Test
    public void readingAnEntryShowsItsAuthorTextPhotosLikersAndComments() {
        // Reads the view count before opening, so the check below can show the visit added exactly
        // one.
        int views = DiscoveryScreens.diary(server, "1").get("viewCount").getAsInt();
        DiaryDetailActivity detail = open("1");
        // Comments and likers load on their own, so the test waits for both before counting.
        assertTrue(Launcher.waitFor(() -> comments(detail).getCount() > 0
                && ((HorizontalListView) detail.findViewById(R.id.encourage_user_list)).getAdapter().getCount() > 0, 5000));
        assertEquals("小美", text(detail, R.id.tv_name));
        assertEquals("#第1篇日记#", text(detail, R.id.diary_title));
        assertEquals("光子嫩肤", text(detail, R.id.title));
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.photo_recycleview)).getAdapter().getItemCount());
        assertEquals(1, ((HorizontalListView) detail.findViewById(R.id.encourage_user_list)).getAdapter().getCount());
        assertEquals(1, comments(detail).getCount());
        // Opening the entry raised its view count by one on the server.
        assertEquals(views + 1, DiscoveryScreens.diary(server, "1").get("viewCount").getAsInt());

        DiscoveryScreens.tap(detail.findViewById(R.id.encourage_list));
        Intent likers = DiscoveryScreens.next(detail);
        assertEquals(DiaryLikedListActivity.class.getName(), likers.getComponent().getClassName());
        DiaryLikedListActivity list = DiscoveryScreens.open(likers);
        // The likers screen heads its list with the count, here one liker.
        assertTrue(Launcher.waitFor(() -> "1人觉得赞".equals(((TextView) list.findViewById(R.id.encouragecount)).getText().toString()), 5000));
    }

    @Test
    public void followThenUnfollowTheAuthorFromTheEntry() {
        DiaryDetailActivity detail = open("2");
        Button follow = (Button) detail.findViewById(R.id.btn_follow_button);
        // The button starts unfollowed; each tap flips it, shows a toast and changes the stored
        // follow.
        assertEquals("+ 关注", follow.getText().toString());
        DiscoveryScreens.tap(follow);
        assertTrue(Launcher.waitFor(() -> "√ 已关注".equals(follow.getText().toString()), 5000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(DiscoveryScreens.follows(server, "1001", "2001"));

        DiscoveryScreens.tap(follow);
        assertTrue(Launcher.waitFor(() -> "+ 关注".equals(follow.getText().toString()), 5000));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(DiscoveryScreens.follows(server, "1001", "2001"));
    }

    @Test
    public void tapsBeforeTheEntryHasComeDoNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class);
        intent.putExtra("diaryId", "2");
        DiaryDetailActivity detail;
        // The screen is opened and tapped while the test holds the server object's monitor, so the
        // taps run before the entry has loaded; none of them may start a screen.
        synchronized (server) {
            detail = DiscoveryScreens.open(intent);
            DiscoveryScreens.tap(detail.findViewById(R.id.post_info_zan_con));
            DiscoveryScreens.tap(detail.findViewById(R.id.btn_follow_button));
            DiscoveryScreens.tap(detail.findViewById(R.id.productinfo));
            assertEquals(null, shadowOf(detail).getNextStartedActivity());
        }
        // After the block the entry loads, and the early like tap must not have been stored.
        assertTrue(Launcher.waitFor(() -> text(detail, R.id.tv_name).length() > 0, 5000));
        assertFalse(DiscoveryScreens.liked(server, "2", "1001"));
    }

    @Test
    public void likeThenUnlikeTheEntryReloadsTheLikers() {
        DiaryDetailActivity detail = open("2");
        HorizontalListView likers = (HorizontalListView) detail.findViewById(R.id.encourage_user_list);
        DiscoveryScreens.tap(detail.findViewById(R.id.post_info_zan_con));
        // Liking reloads the likers from the server, so the count goes from one to two and back to
        // one after the second tap.
        assertTrue(Launcher.waitFor(() -> likers.getAdapter().getCount() == 2, 5000));
        assertTrue(((CheckBox) detail.findViewById(R.id.post_info_zan)).isChecked());
        assertTrue(DiscoveryScreens.liked(server, "2", "1001"));

        DiscoveryScreens.tap(detail.findViewById(R.id.post_info_zan_con));
        assertTrue(Launcher.waitFor(() -> likers.getAdapter().getCount() == 1, 5000));
        assertFalse(DiscoveryScreens.liked(server, "2", "1001"));
    }

    @Test
    public void aSentCommentClearsTheInputAndShowsInTheList() {
        DiaryDetailActivity detail = open("2");
        EditText input = (EditText) detail.findViewById(R.id.post_info_edit);
        input.setText("请问做了几次？");
        // The send action of the keyboard sends the comment; there is no send button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Launcher.waitFor(() -> comments(detail).getCount() == 1, 5000));
        // A successful send empties the input and the new comment is the only one in the list.
        assertEquals("", input.getText().toString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("请问做了几次？", StandInServer.find(server.snapshot().getAsJsonArray("comments"), "diaryId", "2")
                .get("content").getAsString());
    }

    @Test
    public void anEmptyOverlongOrBlankCommentIsNotAdded() {
        DiaryDetailActivity detail = open("2");
        EditText input = (EditText) detail.findViewById(R.id.post_info_edit);
        // Sending an empty input shows the local prompt and no request reaches the server.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(server.getReceived().contains("POST discover/addComment"));

        // The input keeps at most 100 characters.
        input.setText(new String(new char[101]).replace('\0', '美'));
        assertEquals(100, input.getText().length());

        // Blanks only pass the screen's check; the server refuses them and the screen shows why.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Launcher.waitFor(() -> "评论内容为1-100个字".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server's refusal adds nothing to the list.
        assertEquals(0, comments(detail).getCount());
    }
}
