/*
 * Checks that WeChat's callback activity is declared under the class name WeChat builds, is
 * exported so another process may start it, and finishes right after it starts.
 */
package com.valbelor.app.services;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.valbelor.app.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void weChatReturnsToTheEntryActivityWhichCloses() {
        Context app = RuntimeEnvironment.getApplication();
        // WeChat starts "<package>.wxapi.WXEntryActivity" by name from its own process.
        Intent intent = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        // resolveActivity returns null when no activity of that name is declared, so the assertion
        // fails as well when the declaration is absent.
        assertTrue(app.getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
        assertTrue(Launcher.start(intent).isFinishing());
    }
}
