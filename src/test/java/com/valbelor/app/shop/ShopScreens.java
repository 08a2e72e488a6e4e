package com.valbelor.app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;

import org.robolectric.Robolectric;

/**
 * What the shop tests do on the screens as a user would: tap a list row, wait for a list to fill,
 * be somewhere with a company in service, wait for the next screen.
 */
class ShopScreens {

    /** Lays the list out and taps the row at the adapter position (headers not counted). */
    static void tapRow(EasyRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) recycler.getAdapter();
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(position + adapter.getHeaderCount()).itemView.performClick();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 6000);
    }

    @SuppressWarnings("unchecked")
    static <T> RecyclerArrayAdapter<T> adapter(EasyRecyclerView list) {
        return (RecyclerArrayAdapter<T>) list.getRecyclerView().getAdapter();
    }

    static boolean filled(EasyRecyclerView list, int count) {
        return Launcher.waitFor(() -> adapter(list) != null && adapter(list).getCount() >= count, 5000);
    }

    /** A located user in a district where a company serves (or none, with false). */
    static void locateIn(String adCode, boolean companyInService) {
        LocationEntity location = new LocationEntity();
        location.setAdcode(adCode);
        location.setExistCompany(companyInService);
        LocationCache.saveLocation(location);
    }

    /** An activity to start screens from, as the app's own screens do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        Launcher.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
