/*
 * Drives user 1001's My info hub and the editors its rows open, checking both what the hub shows
 * and what the server stored. done presses an editor's "完成" item and waits for the editor to
 * finish. It then delivers the result code and intent to the hub by hand with receiveResult, using
 * the editor's own intent as the request. Holding the server's lock lets a test open an editor
 * before its choices have arrived. The avatar test swaps in a one-photo Gallery provider for
 * MediaStore, picks that photo and waits for the uploaded head URL; the area picker is confirmed
 * as it opens.
 */
package com.valbelor.app.profile;

import static com.valbelor.app.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.valbelor.app.AppUtils;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.profile.activity.MyInfoActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** My info hub and its editors: each saves on the server and MyInfoActivity shows the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MyInfoTest {

    private StandInServer server;
    private MyInfoActivity myInfo;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        MainTabActivity main = ProfileScreens.start(server, "1001");
        // The hub used by every test; open, done and receiveResult all act on it.
        myInfo = (MyInfoActivity) ProfileScreens.openFromMe(main, R.id.re_go_myinfo);
    }

    private JsonObject user() {
        // A fresh snapshot on every call, so it sees what the last save stored.
        return StandInServer.find(server.snapshot().getAsJsonArray("users"), "uid", "1001");
    }

    /** Taps the row, and returns the editor it started (its intent kept for the result). */
    private Activity open(int rowId) {
        ProfileScreens.tap(myInfo, rowId);
        return ProfileScreens.follow(myInfo);
    }

    private static void pressDone(Activity editor) {
        Menu menu = ((Toolbar) editor.findViewById(R.id.toolbar_id)).getMenu();
        // Every item titled 完成 is invoked, not just the first; an editor without one gets no call
        // at all.
        for (int i = 0; i < menu.size(); i++) {
            if ("完成".contentEquals(menu.getItem(i).getTitle())) {
                ((MenuItemImpl) menu.getItem(i)).invoke();
            }
        }
    }

    /** Taps the editor's "完成", waits until it finishes, and hands its result back. */
    private void done(Activity editor) {
        pressDone(editor);
        // An editor that refuses to close, as with empty input, never finishes. After the 5-second
        // wait no result is delivered, and the editor is left open.
        if (Launcher.waitFor(editor::isFinishing, 5000)) {
            // receiveResult finds the pending request by the editor's starting intent, so the
            // result reaches the hub as if returned from that row.
            shadowOf(myInfo).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        }
    }

    @Test
    public void theTextEditorsSaveAndTheHubShowsTheNewValues() {
        // Each editor is opened, changed and closed before the next one, so the hub receives four
        // results in turn.
        Activity name = open(R.id.re_myinfo_name);
        ((EditText) name.findViewById(R.id.et_myinfo_name)).setText("小美美");
        done(name);
        Activity age = open(R.id.re_myinfo_age);
        ((EditText) age.findViewById(R.id.edit_myinfo_age)).setText("30");
        done(age);
        Activity motto = open(R.id.re_myinfo_motto);
        ((EditText) motto.findViewById(R.id.edit_myinfo_motto)).setText("爱美的人运气不会差");
        done(motto);
        Activity sex = open(R.id.re_myinfo_sex);
        // Tapping the male row is enough to set the sex; the hub and the server then both show 男.
        ProfileScreens.tap(sex, R.id.re_myinfo_sex_male);
        done(sex);

        assertEquals("小美美", ProfileScreens.text(myInfo, R.id.tv_myinfo_name));
        assertEquals("30", ProfileScreens.text(myInfo, R.id.tv_myinfo_age));
        assertEquals("爱美的人运气不会差", ProfileScreens.text(myInfo, R.id.tv_myinfo_motto));
        assertEquals("男", ProfileScreens.text(myInfo, R.id.tv_myinfo_sex));
        JsonObject user = user();
        assertEquals("小美美", user.get("nickName").getAsString());
        assertEquals("30", user.get("age").getAsString());
        assertEquals("爱美的人运气不会差", user.get("motto").getAsString());
        assertEquals("男", user.get("sex").getAsString());
    }

    @Test
    public void theConstellationHobbyAndJobPickersSave() {
        // Inside the server's lock the constellations are expected not to have arrived, so
        // pressing 完成 must leave the editor open.
        synchronized (server) {
            // "完成" before the server's constellations have come does nothing.
            Activity early = open(R.id.re_myinfo_constellation);
            pressDone(early);
            assertFalse(early.isFinishing());
        }
        // A second constellation editor, opened after the lock is released.
        Activity constellation = open(R.id.re_myinfo_constellation);
        // The constellations the server answered: "完成" saves the one picked from them.
        assertTrue(waitFor(() -> server.getReceived().contains("GET myInfo/getConstant")
                && ReflectionHelpers.getField(constellation, "constellations") != null, 5000));
        // Tapping the Leo row; it is saved and shown as 狮子座.
        ProfileScreens.tap(constellation, R.id.re_myinfo_constelation_leo);
        done(constellation);
        assertEquals("狮子座", ProfileScreens.text(myInfo, R.id.tv_myinfo_constelation));

        Activity hobby = open(R.id.re_myinfo_interest);
        RecyclerView hobbies = ((EasyRecyclerView) hobby.findViewById(R.id.rv_my_hobby)).getRecyclerView();
        // Waits for the four offered hobbies before tapping two of them.
        assertTrue(ProfileScreens.rows(hobbies, R.id.tv_my_hobby, 4));
        ProfileScreens.tap(ProfileScreens.row(hobbies, R.id.tv_my_hobby, "旅行"));
        ProfileScreens.tap(ProfileScreens.row(hobbies, R.id.tv_my_hobby, "美食"));
        done(hobby);
        // The two picks are shown joined by a comma, and the server stores them the same way.
        assertEquals("旅行,美食", ProfileScreens.text(myInfo, R.id.tv_myinfo_interest));
        synchronized (server) {
            // Nor before the hobbies have come, with two of them already saved.
            Activity early = open(R.id.re_myinfo_interest);
            pressDone(early);
            assertFalse(early.isFinishing());
        }

        Activity job = open(R.id.re_myinfo_job);
        RecyclerView jobs = ((EasyRecyclerView) job.findViewById(R.id.rv_my_job)).getRecyclerView();
        assertTrue(ProfileScreens.rows(jobs, R.id.tv_job, 3));
        ProfileScreens.tap(ProfileScreens.row(jobs, R.id.tv_job, "设计师"));
        done(job);
        assertEquals("设计师", ProfileScreens.text(myInfo, R.id.tv_myinfo_job));

        JsonObject user = user();
        assertEquals("狮子座", user.get("constellation").getAsString());
        assertEquals("旅行,美食", user.get("hobbyName").getAsString());
        assertEquals("设计师", user.get("job").getAsString());
        // The signed-in user kept by AppUtils is updated as well, not only the server.
        assertEquals("设计师", AppUtils.getUser().getJob());
    }

    @Test
    public void anEmptyNameOrAgeIsNotSent() {
        // With an empty name, 完成 shows a toast and the editor stays open, so done's wait runs out
        // and no result is delivered.
        Activity name = open(R.id.re_myinfo_name);
        ((EditText) name.findViewById(R.id.et_myinfo_name)).setText("");
        done(name);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        Activity age = open(R.id.re_myinfo_age);
        ((EditText) age.findViewById(R.id.edit_myinfo_age)).setText("");
        done(age);
        assertEquals("请输入正确的年龄", ShadowToast.getTextOfLatestToast());
        // Neither empty value reached the server: there is no nickname POST and no saveAge GET.
        assertFalse(server.getReceived().contains("POST myInfo/updateNickName"));
        assertFalse(server.getReceived().contains("GET myInfo/saveAge"));
    }

    @Test
    public void theAvatarIsPickedCroppedCompressedAndUploadedAndTheAreaIsSaved() throws Exception {
        File photo = new File(myInfo.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 40 JPEG written to the cache directory serves as the one gallery photo.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set before the provider is registered, since every query reads this static field.
        Gallery.photo = photo;
        // Registered under MediaStore's authority, so the picker's image query is answered by
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Activity picker = open(R.id.re_myinfo_head);
        // The grid is the first child of the first child of the content view; a different picker
        // layout would break this lookup.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Picking position 0, the only photo, finishes the picker at once.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(myInfo).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits on the local user first, then checks that the server holds the same URL.
        assertTrue(waitFor(() -> "upload/head/1001_1.jpg".equals(AppUtils.getUser().getHeadUrl()), 10000));
        assertEquals("upload/head/1001_1.jpg", user().get("headUrl").getAsString());

        ProfileScreens.tap(myInfo, R.id.re_myinfo_area);
        // The picker, once the regions have loaded (a loading dialog may show first).
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Nothing was picked, so confirming accepts the picker's initial selection, which is shown
        // as 福田区 and stored as that districtId.
        assertTrue(waitFor(() -> "福田区".equals(ProfileScreens.text(myInfo, R.id.tv_myinfo_area)), 5000));
        assertEquals("440304", user().get("districtId").getAsString());
    }

    /** The device's photo gallery as MediaStore answers it: one JPEG. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared by every query and must name an existing file before the first one, since query
         * reads its path and length.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection, selection and order are ignored: every query gets the same four
            // columns.
            MatrixCursor images = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE});
            // A single row: id 1, the photo's path, its size in bytes and a JPEG type.
            images.addRow(new Object[]{1L, photo.getPath(), photo.length(), "image/jpeg"});
            return images;
        }

        /**
         * The type and write methods are inert: no type, no insert, and zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
