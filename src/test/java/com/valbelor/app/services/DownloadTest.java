package com.valbelor.app.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.test.TestDownloadActivity;
import com.valbelor.framework.directory.StorageDirectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DownloadTest {

    @Test
    public void theDownloadScreenFetchesTheFileWithANotification() throws Exception {
        TestDownloadActivity screen = Robolectric.buildActivity(TestDownloadActivity.class).setup().get();
        File file = new File(Environment.getExternalStorageDirectory() + "/" + StorageDirectory.sanqi,
                "app-release.apk_2.0.0.apk");
        // Deleting the file first means the wait below proves this run wrote it, not an earlier
        // one.
        file.delete();

        screen.findViewById(R.id.test).performClick();
        assertTrue(Launcher.waitFor(file::exists, 10000));

        byte[] served;
        // Fetches the same path from the server again over HTTP, so the whole file can be compared
        // byte for byte.
        try (InputStream in = new URL(StandInApp.server().getBaseUrl()
                + "app_version/android/20171229/app-release.apk_2.0.0.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any posted notification passes; its content is not checked.
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
