/*
 * Covers the search screen opened from the home search box: hot labels, typed suggestions,
 * submitting, and the history kept in PrefsManager under "searchHistoryKey". openSearch and submit
 * are package-level so SearchResultsTest can reuse them. History reads back newest first. The
 * tests assert on it right after submit or a tap.
 */
package com.valbelor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.search.activity.SearchProductActivity;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SearchTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /** Opens the search from the home screen's search box, once its hot labels show. */
    static SearchProductActivity openSearch(StandInServer server) {
        // A null uid opens the home screen as a visitor.
        MainTabActivity main = HomeScreens.start(server, null);
        HomeScreens.tap(HomeScreens.homePager(main).getView().findViewById(R.id.home_search_box));
        Intent intent = HomeScreens.next(main);
        assertEquals(SearchProductActivity.class.getName(), intent.getComponent().getClassName());
        SearchProductActivity search = (SearchProductActivity) Launcher.start(intent);
        // The hot labels showing means the label request has been answered, so the hint and labels
        // are ready.
        assertTrue(Launcher.waitFor(() -> search.findViewById(R.id.layout_hot_label).getVisibility() == View.VISIBLE, 5000));
        return search;
    }

    static void submit(SearchProductActivity search, String keyword) {
        EditText input = (EditText) search.findViewById(R.id.et_search);
        // Focus is cleared before the text changes, unlike the suggestion test, which requests
        // focus before typing.
        input.clearFocus();
        input.setText(keyword);
        // This mimics the keyboard's search key, which runs the search on the box's text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeScreens.tap(new View(search));
    }

    private static List<String> history() {
        return PrefsManager.getInstance().getStringList("searchHistoryKey");
    }

    @Test
    public void hotLabelsSuggestionsAndASearchThatIsKeptInHistory() {
        SearchProductActivity search = openSearch(server);
        EditText input = (EditText) search.findViewById(R.id.et_search);
        // The hint is 面膜, and it is what an empty box searches.
        assertEquals("面膜", input.getHint().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_recommand).getVisibility());

        // Typing asks for suggestions: the labels and product titles that hold the text.
        input.requestFocus();
        input.setText("补水");
        RecyclerView words = ((EasyRecyclerView) search.findViewById(R.id.rv_associative_words)).getRecyclerView();
        assertTrue(Launcher.waitFor(() -> search.findViewById(R.id.layout_associative_words).getVisibility() == View.VISIBLE, 5000));
        RecyclerArrayAdapter<?> suggestions = (RecyclerArrayAdapter<?>) words.getAdapter();
        assertTrue(suggestions.getCount() >= 3);
        for (int i = 0; i < suggestions.getCount(); i++) {
            assertTrue(suggestions.getItem(i).toString().contains("补水"));
        }

        // Choosing the second suggestion puts its text in the box, shows the product list and
        // makes it the newest history entry.
        HomeScreens.tapItem(words, 1);
        String chosen = suggestions.getItem(1).toString();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_product_list).getVisibility());
        assertEquals(chosen, input.getText().toString());
        assertEquals(chosen, history().get(0));
    }

    @Test
    public void historyKeepsTheTenNewestAndARouteLabelOpensItsScreen() {
        SearchProductActivity search = openSearch(server);
        for (int i = 1; i <= 11; i++) {
            // i from 1 to 11 gives 关键词B through 关键词L; for example i = 11 gives 'A' + 11 = 'L'.
            submit(search, "关键词" + (char) ('A' + i));
        }
        // History is capped at ten, so the oldest, 关键词B, is dropped.
        assertEquals(10, history().size());
        assertEquals("关键词L", history().get(0));
        assertTrue(!history().contains("关键词B"));
        // An empty box searches the hint.
        submit(search, " ");
        assertEquals("面膜", history().get(0));

        // "时间卡" is a label of type 2: it opens its route and is kept as the label.
        View tags = search.findViewById(R.id.lineWrapLayout_hot_search);
        // The third child of the hot label layout is the 时间卡 label.
        HomeScreens.tap(((android.view.ViewGroup) tags).getChildAt(2));
        assertEquals(TimeCardActivity.class.getName(), HomeScreens.next(search).getComponent().getClassName());
        // A route label is stored as JSON with a "name" field instead of plain text.
        assertTrue(history().get(0).contains("\"name\":\"时间卡\""));
    }
}
