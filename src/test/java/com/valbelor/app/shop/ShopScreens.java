/*
 * Shared steps that let the shop tests act on screens as a user would, built on Robolectric
 * shadows and Launcher's bounded polling. The list helpers lay a RecyclerView out at a fixed size
 * before reading view holders, and next and target read the intents an activity starts.
 * pickServedArea chains openDetail, the buy tap and pickArea, so a signed-in user ends with a
 * cached location that has both a company and a hospital. Every wait is capped at five seconds and
 * surfaces as an assertion failure.
 */
package com.valbelor.app.shop;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.location.activity.SelectLocationActivity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.qqtheme.framework.entity.Area;

/**
 * What the shop tests do on the screens as a user would: tap a list row, wait for a list to fill,
 * be somewhere with a company in service, pick an area, wait for the next screen.
 */
public class ShopScreens {

    /** Lays the list out and taps the row at the adapter position (headers not counted). */
    static void tapRow(EasyRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) recycler.getAdapter();
        // Layout comes first so that the holder for the row exists.
        layout(recycler);
        // Adapter positions include headers, so the data index is shifted by getHeaderCount; for
        // example, data row 0 with one header is position 1.
        recycler.findViewHolderForAdapterPosition(position + adapter.getHeaderCount()).itemView.performClick();
    }

    /**
     * Measures and lays out at an exact 720 by 6000 pixels; the tall height lets the recycler bind
     * many rows at once, so holders far down the list can be found without scrolling.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 6000);
    }

    @SuppressWarnings("unchecked")
    static <T> RecyclerArrayAdapter<T> adapter(EasyRecyclerView list) {
        // Unchecked cast: the element type is whatever the caller assigns, and a wrong one fails
        // only when an item is read.
        return (RecyclerArrayAdapter<T>) list.getRecyclerView().getAdapter();
    }

    static boolean filled(EasyRecyclerView list, int count) {
        // Passes at count rows or more; null is checked because the adapter may not be set until
        // the screen's load completes.
        return Launcher.waitFor(() -> adapter(list) != null && adapter(list).getCount() >= count, 5000);
    }

    /** A located user in a district where a company serves (or none, with false). */
    static void locateIn(String adCode, boolean companyInService) {
        // Only the district code and the company flag are set; the other fields keep their
        // defaults.
        LocationEntity location = new LocationEntity();
        location.setAdcode(adCode);
        location.setExistCompany(companyInService);
        LocationCache.saveLocation(location);
    }

    /** A life product's detail, once its title is shown. */
    static KonamiCosmetologyDetailActivity openDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KonamiCosmetologyDetailActivity.class).putExtra("id", id);
        KonamiCosmetologyDetailActivity detail = (KonamiCosmetologyDetailActivity) Launcher.start(intent);
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        // Returns after the title shows, the sign that the detail load ended.
        assertTrue(Launcher.waitFor(() -> title.getText().length() > 0, 5000));
        return detail;
    }

    /** Taps "手动选择地区" in the not-in-service dialog, picks the province, city and district, and returns. */
    static void pickArea(Activity from, String... names) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the region picker from from, and next consumes that intent.
        Intent pick = next(from);
        SelectLocationActivity picker = (SelectLocationActivity) Launcher.start(pick);
        ListView regions = (ListView) picker.findViewById(R.id.lv_region);
        for (String name : names) {
            // at carries the matching index out of the lambda. The scan runs from the last row
            // down, so a repeated name resolves to its last occurrence, and -1 is left when
            // nothing matches.
            int[] at = {-1};
            assertTrue(Launcher.waitFor(() -> {
                for (at[0] = regions.getCount() - 1; at[0] >= 0; at[0]--) {
                    if (name.equals(((Area) regions.getItemAtPosition(at[0])).getAreaName())) {
                        return true;
                    }
                }
                return false;
            }, 5000));
            // Each click moves the picker down one level (province, city, district), so names must
            // be given in that order.
            regions.performItemClick(null, at[0], 0);
        }
        // After the last level, the picker must have finished itself.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a finished activity's result back, so it is handed to from
        // explicitly, as onActivityResult would receive it.
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * As a signed-in user with no area yet: a life product's buy opens the not-in-service dialog and the
     * district is picked there; returns once a company and a hospital are saved as serving it.
     */
    public static void pickServedArea(String... names) {
        // Product 101's buy checks the area, which is what raises the dialog.
        KonamiCosmetologyDetailActivity detail = openDetail("101");
        detail.findViewById(R.id.btn_buy).performClick();
        // Idling runs the posted work that shows the not-in-service dialog, which pickArea reads
        // as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        pickArea(detail, names);
        // Waits until the cached location reports both a company and a hospital for the picked
        // district.
        assertTrue(Launcher.waitFor(() -> LocationCache.getLocation().isExistCompany()
                && LocationCache.getLocation().isExistHospital(), 5000));
    }

    /** An activity to start screens from, as the app's own screens do. */
    static Activity host() {
        // setup runs create, start and resume, so the activity returned is resumed.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // start; the assignment inside the lambda keeps the one found.
        assertTrue(Launcher.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000));
        return next[0];
    }

    static String target(Intent intent) {
        // A null intent gives null; otherwise the intent must name an explicit component.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
