/*
 * Checks LabelAdapter as a RecyclerArrayAdapter on a RecyclerView inside a blank activity.
 * addAll(true, …) must replace the items and addAll(false, …) must append them. The more listener
 * counts each time the load-more footer shows. After stopMore, the footer must show the no-more
 * text. Each step lays the list out so the footer is created and its callbacks run.
 */
package com.valbelor.app.framework.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.discovery.adapter.LabelAdapter;
import com.valbelor.app.discovery.model.LabelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    /**
     * Counted by the anonymous listener's onMoreShow. JUnit creates a fresh test instance, so the
     * count starts at 0.
     */
    private int pagesAsked;

    @Test
    public void refreshReplacesAppendAddsMoreAsksAndNoMoreEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A fixed 480 by 2000 size leaves room for every label row plus the footer, so the footer
        // is always laid out.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 2000));
        LabelAdapter adapter = new LabelAdapter(activity);
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pagesAsked++;
            }

            @Override
            public void onMoreClick() {
            }
        });
        list.setAdapter(adapter);

        // true replaces the items, as the count of 1 after the last addAll shows. false appends,
        // giving 2 + 1 = 3 later.
        adapter.addAll(true, Arrays.asList(label("补水"), label("美白")));
        layout(list);
        assertEquals(2, adapter.getCount());
        // Laying out the two rows brings the footer into view, which fires onMoreShow once.
        assertEquals(1, pagesAsked);

        adapter.addAll(false, Arrays.asList(label("祛痘")));
        adapter.stopMore();
        layout(list);
        assertEquals(3, adapter.getCount());
        // After stopMore, the last laid-out child is the footer, a TextView holding the no-more
        // text.
        assertEquals("没有更多了", lastRowText(list));

        adapter.addAll(true, Arrays.asList(label("抗衰")));
        layout(list);
        assertEquals(1, adapter.getCount());
        assertEquals("抗衰", adapter.getItem(0).getName());
    }

    private static LabelInfo label(String name) {
        LabelInfo info = new LabelInfo();
        info.setName(name);
        return info;
    }

    private static void layout(RecyclerView list) {
        // The first idle applies adapter changes posted to the main looper before measuring. The
        // second idle runs callbacks posted during layout, such as the more listener.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastRowText(RecyclerView list) {
        View row = list.getChildAt(list.getChildCount() - 1);
        // Returns "" when the last child isn't a TextView, so the assert fails with a readable
        // mismatch rather than a cast error.
        return row instanceof TextView ? ((TextView) row).getText().toString() : "";
    }
}
