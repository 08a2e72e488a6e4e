/*
 * Tests of the message centre's three tabs: comments, likes and system notices. openMessages
 * reaches it the way a user does. list() finds a tab fragment's EasyRecyclerView. row() waits
 * until the adapter holds the position and a view holder is bound for it. One test first writes a
 * comment and a like as another account, then checks they reach the diary owner. Another makes a
 * refresh fail and checks that the spinner stops.
 */
package com.valbelor.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.konami.activity.LifeBeautyActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.yunxinchat.activity.ConversationListActivity;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MessagesTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /** The message centre as the Me tab's message icon opens it. */
    private ConversationListActivity openMessages() {
        // The message centre is opened as 1001, so each call also replaces any token stored
        // earlier.
        MainTabActivity main = MeScreens.start(server, "1001");
        MeScreens.tap(main, R.id.tab_me);
        MeScreens.tap(main.getTabFragment(MeScreens.TAB_ME).getView().findViewById(R.id.iv_aboutme_go_message));
        // Under Robolectric the tap only records the intent, so Launcher.start builds the message
        // centre from it before its tabs can be read.
        return (ConversationListActivity) Launcher.start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * tab is the fragment index in the message centre: 0 comments, 1 likes, 2 system. listId
     * differs by tab; the system notices use rv_message_detail.
     */
    private static EasyRecyclerView list(ConversationListActivity messages, int tab, int listId) {
        BaseTabOptionFragment fragment = messages.getTabFragment(tab);
        return (EasyRecyclerView) fragment.getView().findViewById(listId);
    }

    private static View row(EasyRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        // Both checks are needed. The adapter can hold the item before layout binds a holder for
        // it, and findViewHolderForAdapterPosition returns null until that happens.
        assertTrue(Launcher.waitFor(() -> ((RecyclerArrayAdapter<?>) recycler.getAdapter()).getCount() > position
                && recycler.findViewHolderForAdapterPosition(position) != null, 10000));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search of group's descendants for the first SwipeRefreshLayout. It returns null
     * when there is none.
     */
    private static SwipeRefreshLayout swipe(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SwipeRefreshLayout) {
                return (SwipeRefreshLayout) child;
            }
            if (child instanceof ViewGroup && swipe((ViewGroup) child) != null) {
                return swipe((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void commentsLikesAndSystemMessagesListAndOpenTheirTargets() {
        ConversationListActivity messages = openMessages();

        View comment = row(list(messages, 0, R.id.recycler_view), 0);
        assertEquals("阿丽", ((TextView) comment.findViewById(R.id.title)).getText().toString());
        // Only one comment row is expected for 1001.
        assertEquals(1, ((RecyclerArrayAdapter<?>) list(messages, 0, R.id.recycler_view).getRecyclerView().getAdapter()).getCount());
        MeScreens.tap(comment);
        // A comment row opens the diary it was left on, passing that diary's id as the string
        // extra diaryId.
        Intent diary = shadowOf(messages).getNextStartedActivity();
        assertEquals(DiaryDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals("1", diary.getStringExtra("diaryId"));

        // Switching tabs makes the likes fragment load; row() waits for its first item to be
        // bound.
        MeScreens.tap(messages, R.id.msg_tab_liked);
        View like = row(list(messages, 1, R.id.recycler_view), 0);
        assertEquals("小雨", ((TextView) like.findViewById(R.id.title)).getText().toString());

        MeScreens.tap(messages, R.id.msg_tab_system);
        EasyRecyclerView system = list(messages, 2, R.id.rv_message_detail);
        View notice = row(system, 0);
        // Waiting for a second row makes sure the system list holds at least two notices before
        // the first one is checked.
        row(system, 1);
        assertEquals("生活美容新店开业", ((TextView) notice.findViewById(R.id.content)).getText().toString());
        // The detail link inside the notice starts the target screen, not a tap on the row.
        MeScreens.tap(notice.findViewById(R.id.tv_message_detail));
        assertEquals(LifeBeautyActivity.class.getName(), MeScreens.next(messages));
    }

    @Test
    public void aCommentAndALikeOnMyDiaryComeToMyMessages() {
        // 娜娜 (2003) comments on and likes 1001's diary 4 from its page.
        PrefsManager.getInstance().putString("token", server.signIn("2003"));
        // The diary screen is started directly with 2003's token stored, so the comment and like
        // are 2003's.
        DiaryDetailActivity diary = (DiaryDetailActivity) Launcher.start(
                new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class).putExtra("diaryId", "4"));
        // Waits until the author's name shows, so the page has loaded before anything is posted.
        assertTrue(Launcher.waitFor(() -> ((TextView) diary.findViewById(R.id.tv_name)).getText().length() > 0, 5000));
        EditText input = (EditText) diary.findViewById(R.id.post_info_edit);
        input.setText("想去试试");
        // Sends the comment as the keyboard's send action would; the like is tapped next.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        MeScreens.tap(diary.findViewById(R.id.post_info_zan_con));
        // Both requests must reach the server before 1001's messages are opened.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("POST discover/saveLike")
                && server.getReceived().contains("POST discover/addComment"), 5000));

        // openMessages signs in 1001 again, so this is the diary owner's message centre.
        ConversationListActivity messages = openMessages();
        View comment = row(list(messages, 0, R.id.recycler_view), 0);
        // Row 0 of both the comments and the likes now shows 2003's nickname.
        assertEquals("娜娜", ((TextView) comment.findViewById(R.id.title)).getText().toString());
        MeScreens.tap(messages, R.id.msg_tab_liked);
        assertEquals("娜娜", ((TextView) row(list(messages, 1, R.id.recycler_view), 0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aFailedRefreshOfSystemMessagesStopsTheSpinner() {
        ConversationListActivity messages = openMessages();
        MeScreens.tap(messages, R.id.msg_tab_system);
        EasyRecyclerView system = list(messages, 2, R.id.rv_message_detail);
        row(system, 0);

        server.reset(); // the session ends on the server
        // The spinner is found inside the system list's view tree.
        SwipeRefreshLayout pull = swipe(system);
        // Calling setRefreshing(true) from code does not notify the listener. So the spinner is
        // turned on by hand, and the listener is then called through the layout's private
        // mListener field, as a pull would.
        pull.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        // The refresh request has to go out first. With the session gone, its failure must then
        // turn the spinner off.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET message/listSystemMessageNew"), 5000));
        assertTrue(Launcher.waitFor(() -> !pull.isRefreshing(), 5000));
        assertFalse(pull.isRefreshing());
    }
}
