/*
 * Launches with the guide flag unset, so launchUntil passes the guide on its way, then renders the
 * reached activity's whole window off screen at a fixed phone-sized resolution. Native graphics
 * mode makes the drawing produce real pixels for the PNG.
 */
package com.valbelor.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valbelor.app.main.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: runs the app from its launcher on a first run, past the guide, until the main
 * tabs show, against the stand-in server; prints the activity reached and writes
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        Activity reached = Launcher.launchUntil(MainTabActivity.class, 10000);
        System.out.println("Reached: " + (reached == null ? "nothing" : reached.getClass().getName()));
        // Printed before the check, so the output names where the chain stopped even when the test
        // fails.
        if (reached == null) {
            throw new AssertionError("the main tabs did not show");
        }
        View decor = reached.getWindow().getDecorView();
        // 1080 by 1920 pixels, measured exactly, so the image size does not depend on the
        // Robolectric display.
        int width = 1080;
        int height = 1920;
        // Measure and layout are forced at this size before drawing, so the window fills exactly
        // the bitmap it is drawn into.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist;
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/app-start.png");
    }
}
