package com.valbelor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.valbelor.app.R;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBrowserTest {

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
        return Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void opensAtTheTappedPicture() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.png", 0xffe84c7d));
        paths.add(picture("b.png", 0xff4a90e2));
        ImageBrowserActivity browser = open(paths, 1);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) browser.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void noPicturesClosesTheBrowser() {
        assertTrue(open(new ArrayList<String>(), 0).isFinishing());
    }
}
