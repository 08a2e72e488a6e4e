/*
 * Checks the path to writing a diary entry and the publish screen's rules, against StandInServer
 * with the user signed in per test. The path runs from the discovery tab's toolbar through
 * GoWriteActivity to the list of books, where a book with entries opens the book and an empty one
 * opens PublishDiaryActivity. On the publish screen, pictures come in through pick, which answers
 * the picker intent with a result, and photo writes real JPEG files for them. The toolbar's first
 * menu item publishes; the tests compare the toast and the stored entry or the request log. setUp
 * only resets the server, so each test signs in itself.
 */
package com.valbelor.app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.discovery.activity.DiaryListActivity;
import com.valbelor.app.discovery.activity.DiscoveryOrderActivity;
import com.valbelor.app.discovery.activity.GoWriteActivity;
import com.valbelor.app.discovery.fragment.DiscoveryFragment;
import com.valbelor.app.konami.activity.LifeBeautyActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.publish.activity.PublishDiaryActivity;
import com.valbelor.app.publish.adapter.PublishImgAdapter;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DiaryWritingTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    private static DiscoveryOrderActivity openBooks() {
        return DiscoveryScreens.open(new Intent(RuntimeEnvironment.getApplication(), DiscoveryOrderActivity.class));
    }

    @Test
    public void goWriteFromTheDiscoveryTabLeadsToTheBooksToWriteIn() {
        // StandInApp.server() returns the same server as the field set in setUp.
        DiscoveryScreens.signIn(StandInApp.server(), "1001");
        MainTabActivity main = DiscoveryScreens.startApp();
        DiscoveryScreens.tap(main.findViewById(R.id.tab_discovery));
        // The discovery fragment is tab index 1; its toolbar item with id 0 starts
        // GoWriteActivity.
        DiscoveryFragment discovery = (DiscoveryFragment) main.getTabFragment(1);
        discovery.getToolbar().getMenu().performIdentifierAction(0, 0);
        Intent goWrite = DiscoveryScreens.next(main);
        assertEquals(GoWriteActivity.class.getName(), goWrite.getComponent().getClassName());

        GoWriteActivity write = DiscoveryScreens.open(goWrite);
        // The day shown on the write screen has two characters.
        assertEquals(2, ((TextView) write.findViewById(R.id.tv_gowrite_day)).getText().length());
        DiscoveryScreens.tap(write.findViewById(R.id.iv_gowrite_diary));
        Intent pick = DiscoveryScreens.next(write);
        assertEquals(DiscoveryOrderActivity.class.getName(), pick.getComponent().getClassName());
        // GoWriteActivity finishes once it has started the book list.
        assertTrue(write.isFinishing());

        DiscoveryOrderActivity books = DiscoveryScreens.open(pick);
        RecyclerView list = ((EasyRecyclerView) books.findViewById(R.id.rv_discovery_order)).getRecyclerView();
        // User 1001 has two books; the list must hold both before rows are tapped.
        assertTrue(Launcher.waitFor(() -> ((RecyclerArrayAdapter) list.getAdapter()).getCount() == 2, 5000));
        // A book with entries opens the book, an empty one the first entry.
        DiscoveryScreens.tap(DiscoveryScreens.row(list, 0));
        Intent book = DiscoveryScreens.next(books);
        assertEquals(DiaryListActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("11", book.getStringExtra("diaryId"));
        DiscoveryScreens.tap(DiscoveryScreens.row(list, 1));
        Intent first = DiscoveryScreens.next(books);
        assertEquals(PublishDiaryActivity.class.getName(), first.getComponent().getClassName());
        // The publish intent carries type 1 and the book's unclaimed "10.00" on to the publish
        // screen.
        assertEquals(1, first.getIntExtra("key_publish_type", 0));
        assertEquals("10.00", first.getStringExtra("unreceivedmoney"));
    }

    @Test
    public void withoutBooksTheScreenAsksToOrderAndAVisitorToSignIn() {
        // User 2002 has no books, so the screen offers ordering in place of a list.
        DiscoveryScreens.signIn(server, "2002");
        DiscoveryOrderActivity books = openBooks();
        assertTrue(Launcher.waitFor(() -> "立即下单".equals(((TextView) books.findViewById(R.id.btn_to_buy)).getText().toString()), 5000));
        DiscoveryScreens.tap(books.findViewById(R.id.btn_to_buy));
        assertEquals(LifeBeautyActivity.class.getName(), DiscoveryScreens.next(books).getComponent().getClassName());

        // The reset drops the session, while prefs still hold 2002's token, so the screen is told
        // the login has expired.
        server.reset();
        openBooks();
        assertTrue(Launcher.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Picks pictures on the picker the screen starts, as a user choosing them there. */
    private static void pick(PublishDiaryActivity publish, int recycler, String... paths) {
        RecyclerView grid = (RecyclerView) publish.findViewById(recycler);
        // Counts pictures before picking, so the wait below knows how many the result must add.
        int before = ((PublishImgAdapter) grid.getAdapter()).getPicCount();
        // The last cell of the grid is the add cell; tapping it opens the source menu.
        DiscoveryScreens.tap(DiscoveryScreens.row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.imageview));
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // The first menu item starts the picker for a result; its intent is needed to send the
        // answer back.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<BaseMedia> chosen = new ArrayList<>();
        for (String path : paths) {
            chosen.add(new ImageMedia(path, path));
        }
        // Answers the picker as Boxing would, with the chosen media in Boxing.EXTRA_RESULT.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, chosen));
        // Pictures are loaded off the main thread, so the wait allows ten seconds for all of them
        // to appear.
        assertTrue(Launcher.waitFor(() -> ((PublishImgAdapter) grid.getAdapter()).getPicCount() == before + paths.length, 10000));
    }

    private static String photo(String name, int color) throws IOException {
        // Each name maps to one file in the cache dir, so calling again with the same name
        // overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        // A 120 by 160 bitmap filled with one colour, saved as JPEG at quality 90, gives a small
        // real image file.
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static PublishDiaryActivity openPublish(String bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishDiaryActivity.class);
        intent.putExtra("diaryId", bookId);
        intent.putExtra("diaryuserid", "1001");
        // The extras match what the book list passes for an empty book of user 1001.
        intent.putExtra("unreceivedmoney", "10.00");
        intent.putExtra("key_publish_type", 1);
        return DiscoveryScreens.open(intent);
    }

    /**
     * The toolbar item with id 0 sends the entry.
     */
    private static void publish(PublishDiaryActivity publish) {
        ((Toolbar) publish.findViewById(R.id.toolbar_id)).getMenu().performIdentifierAction(0, 0);
    }

    @Test
    public void aFirstEntryWithPhotosIsPublishedIntoTheBook() throws IOException {
        DiscoveryScreens.signIn(server, "1001");
        PublishDiaryActivity publish = openPublish("13");
        pick(publish, R.id.before_recycleview, photo("b1", Color.RED), photo("b2", Color.GREEN), photo("b3", Color.BLUE));
        pick(publish, R.id.after_recycleview, photo("a1", Color.CYAN), photo("a2", Color.YELLOW), photo("a3", Color.MAGENTA));
        // A picture opens the browser on the pictures only, not the add cell.
        DiscoveryScreens.tap(DiscoveryScreens.row((RecyclerView) publish.findViewById(R.id.before_recycleview), 0).findViewById(R.id.imageview));
        // The browser gets three URLs, one per picture, with the add cell left out.
        assertEquals(3, DiscoveryScreens.next(publish).getStringArrayListExtra("thumb_url_array").size());
        ((EditText) publish.findViewById(R.id.after_et)).setText("做完小气泡清洁，毛孔干净了很多，皮肤也亮了");
        DiscoveryScreens.tap(publish.findViewById(R.id.checkbox));

        publish(publish);
        // Sending uploads six pictures, so the wait allows ten seconds for the screen to finish.
        assertTrue(Launcher.waitFor(publish::isFinishing, 10000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject entry = StandInServer.find(server.snapshot().getAsJsonArray("diaries"), "bookId", "13");
        assertEquals(3, entry.getAsJsonArray("beforePics").size());
        assertEquals(3, entry.getAsJsonArray("afterPics").size());
        // The new entry of book 13 has its reward set, and the book's unclaimed amount drops to
        // "0.00".
        assertEquals("1", entry.get("reward").getAsString());
        assertEquals("0.00", DiscoveryScreens.book(server, "13").get("unReceive").getAsString());
    }

    @Test
    public void anEntryIsNotSentWithoutEnoughPhotosOrText() throws IOException {
        DiscoveryScreens.signIn(server, "1001");
        PublishDiaryActivity publish = openPublish("13");
        // The checks run on the tap itself, so each toast is read without waiting.
        publish(publish);
        assertEquals("请上传至少3张before图片", ShadowToast.getTextOfLatestToast());

        pick(publish, R.id.before_recycleview, photo("b1", Color.RED), photo("b2", Color.GREEN), photo("b3", Color.BLUE));
        pick(publish, R.id.after_recycleview, photo("a1", Color.CYAN), photo("a2", Color.YELLOW), photo("a3", Color.MAGENTA));
        publish(publish);
        // With all six pictures, an empty text is refused first, then a three-character text for
        // being under 20.
        assertEquals("说点什么吧~", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.after_et)).setText("太短了");
        publish(publish);
        assertEquals("内容至少20个字", ShadowToast.getTextOfLatestToast());
        // None of the refusals may send the entry to the server.
        assertTrue(!server.getReceived().contains("POST discover/addDiary"));
    }
}
