/*
 * Checks the diary book screen and the cover picker against the seeded books 11 and 12 on
 * StandInServer, acting as signed-in user 1001. A book of another author (12, by 2001) shows
 * author, covers, recommendations and a follow button, and can be sorted; the user's own book (11)
 * offers reward, delete and verify actions on its entries. Every test opens the book through open,
 * which waits for the entry list to fill before returning, then taps rows and compares the screen
 * and the server snapshot. setUp resets the server and signs in again, so each test starts from
 * the seeded data.
 */
package com.valbelor.app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.discovery.activity.DiaryCoverSelectActivity;
import com.valbelor.app.discovery.activity.DiaryListActivity;
import com.valbelor.app.profile.activity.WithdrawActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DiaryBookTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        // Every test here acts as user 1001, the owner of book 11.
        DiscoveryScreens.signIn(server, "1001");
    }

    private static DiaryListActivity open(String bookId, String authorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryListActivity.class);
        intent.putExtra("diaryId", bookId);
        intent.putExtra("diaryuserid", authorId);
        DiaryListActivity book = DiscoveryScreens.open(intent);
        // Returns only once the entry list has at least one row, so callers can read rows at once.
        assertTrue(Launcher.waitFor(() -> entries(book).getAdapter().getItemCount() > 0, 5000));
        return book;
    }

    private static RecyclerView entries(DiaryListActivity book) {
        return (RecyclerView) book.findViewById(R.id.mydiaryRecycleview);
    }

    private static String entryText(DiaryListActivity book, int position) {
        // Reads the title text of the row at this position of the entry list.
        return ((TextView) DiscoveryScreens.row(entries(book), position).findViewById(R.id.diary_title)).getText().toString();
    }

    @Test
    public void someonesBookShowsAuthorCoversEntriesAndSortsByHeat() {
        DiaryListActivity book = open("12", "2001");
        assertEquals("阿丽", ((TextView) book.findViewById(R.id.tv_name)).getText().toString());
        // The before-cover count of book 12 is three.
        assertEquals("3", ((TextView) book.findViewById(R.id.cover1count)).getText().toString());
        assertEquals("水光补水护理", ((TextView) book.findViewById(R.id.title)).getText().toString());
        // The two other projects make one page of recommendations.
        ViewPager recommended = (ViewPager) book.findViewById(R.id.interestedViewpager);
        assertTrue(Launcher.waitFor(() -> recommended.getAdapter().getCount() > 0, 5000));
        // Both the recommendation pager and the list are read after the pager has loaded, so the
        // counts are final.
        assertEquals(1, recommended.getAdapter().getCount());
        assertEquals(2, entries(book).getAdapter().getItemCount());
        assertTrue(entryText(book, 0).startsWith("第一次做水光针"));

        // By heat: the video entry has two likes, the first entry one.
        DiscoveryScreens.tap(DiscoveryScreens.row(entries(book), 0).findViewById(R.id.diary_sort));
        // The first tap puts the more-liked entry first; the second tap returns to the first entry
        // at the top.
        assertTrue(Launcher.waitFor(() -> entryText(book, 0).contains("第二次护理"), 5000));
        DiscoveryScreens.tap(DiscoveryScreens.row(entries(book), 0).findViewById(R.id.diary_sort));
        assertTrue(Launcher.waitFor(() -> entryText(book, 0).startsWith("第一次做水光针"), 5000));

        Button follow = (Button) book.findViewById(R.id.btn_follow_button);
        DiscoveryScreens.tap(follow);
        assertTrue(Launcher.waitFor(() -> "√ 已关注".equals(follow.getText().toString()), 5000));
        // The follow shows on the button and is also stored on the server.
        assertTrue(DiscoveryScreens.follows(server, "1001", "2001"));
    }

    @Test
    public void applyingForTheRewardPutsTheEntryUnderVerification() {
        DiaryListActivity book = open("11", "1001");
        // Book 11 shows an unclaimed reward of "20.00" before the claim and "0.00" after it.
        assertEquals("20.00", ((TextView) book.findViewById(R.id.tv_discovery_ask_for_award)).getText().toString());
        View first = DiscoveryScreens.row(entries(book), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.getreworddiary).getVisibility());
        DiscoveryScreens.tap(first.findViewById(R.id.getreworddiary));
        // The tapped row is looked up again because the list rebinds after the answer; the
        // verifying mark on the new row is what shows the claim.
        assertTrue(Launcher.waitFor(() -> DiscoveryScreens.row(entries(book), 0)
                .findViewById(R.id.diaryverifying).getVisibility() == View.VISIBLE, 5000));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The claimed entry is diary "1", whose reward field becomes "1".
        assertEquals("1", DiscoveryScreens.diary(server, "1").get("reward").getAsString());
        assertEquals("0.00", ((TextView) book.findViewById(R.id.tv_discovery_ask_for_award)).getText().toString());
    }

    @Test
    public void deletingAnEntryRemovesItAndItsComments() {
        DiaryListActivity book = open("11", "1001");
        assertEquals(2, entries(book).getAdapter().getItemCount());
        DiscoveryScreens.tap(DiscoveryScreens.row(entries(book), 0).findViewById(R.id.deletediary));
        assertTrue(Launcher.waitFor(() -> entries(book).getAdapter().getItemCount() == 1, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Diary "1" is gone, and the comments array is empty, so its comments were removed with
        // it.
        assertEquals(null, DiscoveryScreens.diary(server, "1"));
        assertEquals(0, server.snapshot().getAsJsonArray("comments").size());
    }

    @Test
    public void anEntryToVerifyLeadsToTheWithdrawScreen() {
        DiaryListActivity book = open("11", "1001");
        View second = DiscoveryScreens.row(entries(book), 1);
        // The second entry of book 11 shows the verify action rather than the reward action.
        assertEquals(View.VISIBLE, second.findViewById(R.id.verifydiary).getVisibility());
        DiscoveryScreens.tap(second.findViewById(R.id.verifydiary));
        // A one-element array lets the lambda store the intent it finds while waitFor polls.
        Intent[] next = new Intent[1];
        assertTrue(Launcher.waitFor(() -> (next[0] = DiscoveryScreens.next(book)) != null, 5000));
        assertEquals(WithdrawActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void theOwnerSetsABeforeCoverFromTheBooksPictures() {
        DiaryListActivity book = open("11", "1001");
        // Tapping the before-cover slot starts the cover picker for this book.
        DiscoveryScreens.tap(book.findViewById(R.id.cover1));
        Intent intent = DiscoveryScreens.next(book);
        assertEquals(DiaryCoverSelectActivity.class.getName(), intent.getComponent().getClassName());
        DiaryCoverSelectActivity covers = DiscoveryScreens.open(intent);
        RecyclerView grid = ((EasyRecyclerView) covers.findViewById(R.id.recycler_view)).getRecyclerView();
        // At least three pictures must be in the grid before the second one can be long-pressed.
        assertTrue(Launcher.waitFor(() -> ((RecyclerArrayAdapter) grid.getAdapter()).getCount() >= 3, 5000));

        DiscoveryScreens.row(grid, 1).performLongClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The first item of the long-press menu sets the pressed picture as the before cover.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertTrue(Launcher.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The second picture of the grid is saved as the before cover "102".
        assertEquals("102", DiscoveryScreens.book(server, "11").get("beforeCover").getAsString());
    }

    @Test
    public void onlyTheOwnerMayPickACover() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryCoverSelectActivity.class);
        // The intent names book 12 and its author 2001, while the signed-in user is 1001.
        intent.putExtra("type", "2");
        intent.putExtra("bookId", "12");
        intent.putExtra("diaryuserid", "2001");
        DiaryCoverSelectActivity covers = DiscoveryScreens.open(intent);
        RecyclerView grid = ((EasyRecyclerView) covers.findViewById(R.id.recycler_view)).getRecyclerView();
        assertTrue(Launcher.waitFor(() -> ((RecyclerArrayAdapter) grid.getAdapter()).getCount() >= 3, 5000));
        // performLongClick returns false, so no handler took the press for someone else's book.
        assertFalse(DiscoveryScreens.row(grid, 0).performLongClick());
        // The after cover of book 12 stays JSON null on the server.
        assertTrue(DiscoveryScreens.book(server, "12").get("afterCover").isJsonNull());
    }
}
