/*
 * Checks that PrefsManager hands values back with their type and lists back whole, and that
 * AppUtils' session, a saved user plus token, ends with logout.
 */
package com.valbelor.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbelor.app.AppUtils;
import com.valbelor.app.account.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void valuesKeepTheirTypeAndListsComeBackWhole() {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.put("userType", 2);
        prefs.put("uid", "1001");
        prefs.put("isVip", true);
        // Each value reads back through the getter for the type it was put with.
        assertEquals(2, prefs.getInt("userType"));
        assertEquals("1001", prefs.getString("uid"));
        assertTrue(prefs.getBoolean("isVip"));

        prefs.putStringList("searchHistoryKey", new ArrayList<>(Arrays.asList("面膜", "补水, 保湿")));
        // An entry holding a comma and a space comes back as one entry, not split in two.
        assertEquals(Arrays.asList("面膜", "补水, 保湿"), prefs.getStringList("searchHistoryKey"));
    }

    @Test
    public void logoutEndsTheSession() {
        PrefsManager.getInstance().put("token", "t-1");
        AppUtils.saveUser(new User("t-1", "1001", "13800000001", 1, 0));
        assertEquals("1001", AppUtils.getCurrentUser().getUid());
        // A saved user and token together mean the app no longer counts the user as a visitor.
        assertTrue(!AppUtils.getApp().isVisitor());

        // Logout removes the user and empties the token to "" rather than null, and the user
        // counts as a visitor again.
        AppUtils.logout();
        assertNull(AppUtils.getCurrentUser());
        assertEquals("", AppUtils.getToken2());
        assertTrue(AppUtils.getApp().isVisitor());
    }
}
