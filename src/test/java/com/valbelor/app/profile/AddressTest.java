/*
 * Walks the address flow as user 1001: from the Me tab into settings and on to the address list.
 * There it makes the second address the default, deletes one, and adds a new one through the add
 * screen and its region picker. Every change is checked against the server's snapshot, which
 * addresses reduces to "addressId:sign" strings for this user, while detail reads the list as
 * shown. confirm presses the positive button of the latest dialog, whichever AlertDialog class it
 * is, then drains the main looper so the button's work has run before the next check.
 */
package com.valbelor.app.profile;

import static com.valbelor.app.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.profile.activity.AddNewAddressActivity;
import com.valbelor.app.profile.activity.AddressAdaministrationActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Addresses, reached from the settings: list, set the default, delete, and add one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AddressTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /** "addressId:sign" of the user's addresses on the server. */
    private List<String> addresses() {
        List<String> found = new ArrayList<>();
        for (JsonElement element : server.snapshot().getAsJsonArray("addresses")) {
            // Other users' addresses are skipped; the order is the server's array order.
            if ("1001".equals(element.getAsJsonObject().get("uid").getAsString())) {
                found.add(element.getAsJsonObject().get("addressId").getAsString() + ":" + element.getAsJsonObject().get("sign").getAsString());
            }
        }
        return found;
    }

    private static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The platform and support AlertDialog classes share no type that declares getButton, so
        // each one needs its own cast.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Without this, the work the button posted would not have run when the caller goes on to
        // check the server.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theListSetsTheDefaultDeletesAndAddsAddresses() {
        MainTabActivity main = ProfileScreens.start(server, "1001");
        Activity settings = ProfileScreens.openFromMe(main, R.id.iv_setting);
        ProfileScreens.tap(settings, R.id.re_setting_address);
        Activity list = ProfileScreens.follow(settings);
        assertTrue(list instanceof AddressAdaministrationActivity);
        RecyclerView rows = ((EasyRecyclerView) list.findViewById(R.id.rv_address_administration)).getRecyclerView();
        // The load-more footer then asks for the next page; the list is whole once that answer is in
        // (an answer that comes after the tap below would empty the reloaded list).
        assertTrue(waitFor(() -> ProfileScreens.rows(rows, R.id.tv_address_address, 2) && !loadingMore(rows), 5000));
        assertEquals(Arrays.asList("广东省深圳市南山区 科技园1号", "广东省深圳市福田区 华强北2号"), detail(rows));

        ProfileScreens.tap(rows.getChildAt(1).findViewById(R.id.address_lin_either_checked));
        // Tapping the second row's default check flips the signs: address 2 gets 1 and address 1
        // gets 0.
        assertTrue(waitFor(() -> addresses().equals(Arrays.asList("1:0", "2:1")), 5000));
        // The reloaded list then shows the new default at the top, so the rows have swapped
        // places.
        assertTrue(waitFor(() -> !detail(rows).isEmpty() && detail(rows).get(0).contains("华强北2号"), 5000));

        // After the swap, row 1 is address 1, so once the dialog is confirmed only "2:1" is left
        // on the server.
        ProfileScreens.tap(rows.getChildAt(1).findViewById(R.id.address_lin_delete_address));
        confirm();
        assertTrue(waitFor(() -> addresses().equals(Arrays.asList("2:1")), 5000));

        ProfileScreens.tap(list, R.id.btn_add_address);
        AddNewAddressActivity add = (AddNewAddressActivity) ProfileScreens.follow(list);
        ((EditText) add.findViewById(R.id.edit_add_new_address_receiver)).setText("小美妈妈");
        ((EditText) add.findViewById(R.id.edit_add_new_address_phone)).setText("13900000009");
        ((EditText) add.findViewById(R.id.edit_add_new_address_detail_address)).setText("天河路3号");
        ProfileScreens.tap(add, R.id.re_add_address_area);
        // The picker, once the regions have loaded (the loading dialog shows first).
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof com.valbelor.app.framework.dialog.LoadingDialog), 5000));
        // Nothing was picked, so confirming accepts the picker's initial selection, which reads
        // back as the area below and is stored as that regionId.
        confirm();
        assertEquals("广东省-深圳市-福田区", ProfileScreens.text(add, R.id.tv_address_choose_area));
        // Marks the new address as the default, seen below as sign "1".
        ProfileScreens.tap(add, R.id.btn_add_new_address_default);
        // The toolbar's first menu item saves. Invoking it runs its handler as a tap would, and
        // the screen finishing is what the wait below looks for.
        Menu menu = ((Toolbar) add.findViewById(R.id.toolbar_id)).getMenu();
        ((MenuItemImpl) menu.getItem(0)).invoke();
        assertTrue(waitFor(add::isFinishing, 5000));
        // The new address is the last entry in the server's array, read fresh after the screen has
        // finished.
        JsonArray all = server.snapshot().getAsJsonArray("addresses");
        assertEquals("天河路3号", all.get(all.size() - 1).getAsJsonObject().get("detailarea").getAsString());
        assertEquals("440304", all.get(all.size() - 1).getAsJsonObject().get("regionId").getAsString());
        assertEquals("1", all.get(all.size() - 1).getAsJsonObject().get("sign").getAsString());
    }

    private static List<String> detail(RecyclerView rows) {
        return ProfileScreens.texts(rows, R.id.tv_address_address);
    }

    /** Whether a shown row is the footer that reads "正在加载…" while the next page loads. */
    private static boolean loadingMore(RecyclerView rows) {
        // The footer is matched by the string resource's text, so the check follows whatever that
        // resource holds.
        String loading = rows.getContext().getString(R.string.erv_loading_more);
        // Only each row's direct children are examined; a label nested deeper would not be found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                    View child = ((ViewGroup) row).getChildAt(j);
                    if (child instanceof TextView && loading.contentEquals(((TextView) child).getText())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
