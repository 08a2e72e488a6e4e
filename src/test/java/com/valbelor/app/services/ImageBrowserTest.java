/*
 * Tests the image browser on picture files it writes itself, with native graphics so bitmaps are
 * really encoded and decoded. It checks the starting index and that an empty path list finishes
 * the screen. It also checks two ways of saving the shown picture, the save button and the
 * long-press menu. Both save tests end in the same assertions: a JPEG in the Pictures folder, a
 * MediaStore insert whose bytes go to an in-memory stream, no delete, and a scan broadcast for the
 * file.
 */
package com.valbelor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ListView;

import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.framework.directory.StorageDirectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBrowserTest {

    /**
     * Writes a 40 by 40 PNG of one color to the cache directory and returns its path; assertSaved
     * later expects that width of 40 in the saved JPEG.
     */
    private static String picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static ImageBrowserActivity open(ArrayList<String> paths, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowserActivity.class)
                .putExtra(ImageBrowserActivity.EXTRA_MODEL, ImageBrowserActivity.MODE_LOCAL_PATH)
                .putStringArrayListExtra(ImageBrowserActivity.EXTRA_THUMB_URL_ARRAY, paths)
                .putExtra(ImageBrowserActivity.EXTRA_INDEX, index);
        // setup() takes the activity through create and resume, so the pager and any finish()
        // called during start-up are in place when the test checks.
        return Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void opensAtTheTappedPicture() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.png", 0xffe84c7d));
        paths.add(picture("b.png", 0xff4a90e2));
        ImageBrowserActivity browser = open(paths, 1);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) browser.findViewById(R.id.viewpager);
        // Index 1 in the intent selects the second of the two pictures.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void noPicturesClosesTheBrowser() {
        // With an empty list and index 0 there is nothing to show, and the activity finishes
        // itself.
        assertTrue(open(new ArrayList<String>(), 0).isFinishing());
    }

    /**
     * Collects the bytes the browser writes to the gallery entry; JUnit makes a new test instance
     * for each test, so each test starts with an empty stream.
     */
    private final ByteArrayOutputStream gallery = new ByteArrayOutputStream();

    /**
     * One picture, with the storage mounted. Robolectric has no media provider: the bytes of the
     * gallery entry (the first insert) come to this test.
     */
    private ImageBrowserActivity browseOnePicture() throws Exception {
        // The save target is in external storage, whose state is set to mounted before the browser
        // opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.png", 0xffe84c7d));
        ImageBrowserActivity browser = open(paths, 0);
        shadowOf(browser.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
        return browser;
    }

    /** The save ends with the JPEG in Pictures, its MediaStore entry and the scan broadcast. */
    private void assertSaved(ImageBrowserActivity browser) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                StorageDirectory.sanqi.name());
        // The wait ends only when the folder holds exactly one file and isDialogShowing() returns
        // false.
        assertTrue(Launcher.waitFor(() -> dir.list() != null && dir.list().length == 1 && !browser.isDialogShowing(), 10000));
        File jpeg = dir.listFiles()[0];
        assertEquals(40, BitmapFactory.decodeFile(jpeg.getPath()).getWidth());
        ShadowContentResolver resolver = shadowOf(browser.getContentResolver());
        // The first insert must target the external images table; a non-empty stream shows that
        // bytes were written to the entry, and an empty delete list shows the entry was kept.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(gallery.size() > 0 && resolver.getDeleteStatements().isEmpty());
        // A scan broadcast must carry the uri of the saved JPEG.
        assertTrue(shadowOf(browser).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && Uri.fromFile(jpeg).equals(i.getData())));
    }

    @Test
    public void theSaveButtonPutsThePictureInTheGallery() throws Exception {
        ImageBrowserActivity browser = browseOnePicture();
        browser.findViewById(R.id.imagebrower_iv_save).performClick();
        assertSaved(browser);
    }

    @Test
    public void aLongPressOffersToSaveThePicture() throws Exception {
        ImageBrowserActivity browser = browseOnePicture();
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, with no up event; letting the looper run for one second
        // allows the long-press timeout to fire.
        browser.findViewById(R.id.imageview).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The long press shows a dialog whose first list item is the save option; clicking
        // position 0 must lead to the same saved result as the button.
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals("保存图片", options.getAdapter().getItem(0));
        options.performItemClick(null, 0, 0);
        assertSaved(browser);
    }
}
