package com.valbelor.app.profile;

import static com.valbelor.app.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.sqstar.activity.OtherProfileActivity;
import com.valbelor.app.sqstar.activity.StarFansActivity;
import com.valbelor.app.sqstar.activity.StarFocusActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A user's profile, their fans and whom they follow, with the follow buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ProfilePeopleTest {

    /**
     * Taken from the app in setUp, so the test and the app share one server, and reset() restores
     * its data before each test.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /**
     * Reads the follows array of the user with this uid from a snapshot of the server's users, so
     * assertions see what the server stored rather than what the screen shows.
     */
    private JsonArray follows(String uid) {
        return StandInServer.find(server.snapshot().getAsJsonArray("users"), "uid", uid).getAsJsonArray("follows");
    }

    /**
     * Returns the inner RecyclerView of an EasyRecyclerView, which is the view the ProfileScreens
     * list helpers work on.
     */
    private RecyclerView list(Activity activity, int id) {
        return ((EasyRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /** Opens a star's profile from the star tab's rank list (row index). */
    private Activity openStarProfile(MainTabActivity main, int row) {
        ProfileScreens.tap(main, R.id.tab_star);
        View star = main.getTabFragment(ProfileScreens.TAB_STAR).getView();
        RecyclerView rank = ((EasyRecyclerView) star.findViewById(R.id.rv_star_rank_list)).getRecyclerView();
        // Waits until two rank rows are laid out, so getChildAt(row) below finds a child; row 1 is
        // the second-ranked star.
        assertTrue(ProfileScreens.rows(rank, R.id.tv_nick_name, 2));
        ProfileScreens.tap(rank.getChildAt(row));
        // The tap was made inside a tab fragment, so the profile start is recorded on the main
        // activity and is followed from there.
        return ProfileScreens.follow(main);
    }

    @Test
    public void aStarsProfileShowsTheirCountsAndFollowsThem() {
        MainTabActivity main = ProfileScreens.start(server, "1001");
        Activity profile = openStarProfile(main, 1);
        assertTrue(profile instanceof OtherProfileActivity);
        synchronized (server) {
            // Follow before the profile has come does nothing.
            Activity early = Launcher.start(profile.getIntent());
            ProfileScreens.tap(early, R.id.otherprofile_action);
            // A null next start shows that the tap on the copy that has not loaded started no
            // screen at all.
            assertEquals(null, shadowOf(early).getNextStartedActivity());
        }
        TextView action = (TextView) profile.findViewById(R.id.otherprofile_action);
        // The layout's own text is "+ 关注" too: the name tells that the profile has come.
        assertTrue(waitFor(() -> "+ 关注".contentEquals(action.getText())
                && ProfileScreens.text(profile, R.id.nick_name).length() > 0, 5000));
        // This star has no fans yet, so the count must read 0 before the follow.
        assertEquals("娜娜", ProfileScreens.text(profile, R.id.nick_name));
        assertEquals("0", ProfileScreens.text(profile, R.id.profile_fans_txt));
        // Waits for the picture list and diary requests to appear in the server's received log, so
        // those loads have run before the follow tap.
        assertTrue(waitFor(() -> server.getReceived().contains("GET discover/getPicListByUser")
                && server.getReceived().contains("POST discover/getDiarysByNavigation"), 5000));

        // Following changes the label to the followed one and raises the fan count from 0 to 1;
        // the last check reads the server's record that 1001 now follows 2003.
        ProfileScreens.tap(action);
        assertTrue(waitFor(() -> "√ 已关注".contentEquals(action.getText()), 5000));
        assertTrue(waitFor(() -> "1".equals(ProfileScreens.text(profile, R.id.profile_fans_txt)), 5000));
        assertTrue(follows("1001").contains(new JsonPrimitive("2003")));
    }

    @Test
    public void fansAndFollowsListThePeopleAndTheFansButtonFollows() {
        MainTabActivity main = ProfileScreens.start(server, "1001");
        // Row 0 is the top-ranked star; waiting for the nickname ensures the profile has loaded
        // before its follows button is tapped.
        Activity star = openStarProfile(main, 0);
        assertTrue(waitFor(() -> "阿丽".contentEquals(((TextView) star.findViewById(R.id.nick_name)).getText()), 5000));
        ProfileScreens.tap(star, R.id.otherprofile_focus);
        Activity focus = ProfileScreens.follow(star);
        assertTrue(focus instanceof StarFocusActivity);
        RecyclerView followed = list(focus, R.id.recycler_view);
        // This star follows exactly one person, and that person's row is the one opened next.
        assertTrue(ProfileScreens.rows(followed, R.id.name, 1));
        assertEquals(Arrays.asList("小美"), ProfileScreens.texts(followed, R.id.name));

        ProfileScreens.tap(followed.getChildAt(0));
        Activity me = ProfileScreens.follow(focus);
        // The person opened is the signed-in user 1001, with two fans.
        assertTrue(waitFor(() -> "2".contentEquals(((TextView) me.findViewById(R.id.profile_fans_txt)).getText()), 5000));
        ProfileScreens.tap(me, R.id.otherprofile_fans);
        Activity fans = ProfileScreens.follow(me);
        assertTrue(fans instanceof StarFansActivity);
        RecyclerView rows = list(fans, R.id.recycler_view);
        assertTrue(ProfileScreens.rows(rows, R.id.name, 2));
        assertEquals(Arrays.asList("阿丽", "小雨"), ProfileScreens.texts(rows, R.id.name));
        // 1001 does not follow the first fan yet but does follow the second, so the two rows show
        // different labels.
        assertEquals(Arrays.asList("+ 关注", "√ 已关注"), ProfileScreens.texts(rows, R.id.login_btn));

        // Tapping the first fan's button adds 2001 to 1001's stored follows and flips that row's
        // label; both are polled because they change only after the request completes.
        ProfileScreens.tap(rows.getChildAt(0).findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> follows("1001").contains(new JsonPrimitive("2001")), 5000));
        assertTrue(waitFor(() -> ProfileScreens.texts(rows, R.id.login_btn).get(0).equals("√ 已关注"), 5000));
    }
}
