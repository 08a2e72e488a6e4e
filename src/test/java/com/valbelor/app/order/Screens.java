/*
 * Test helpers that walk an activity's view tree from its window's decor view, keeping only views
 * that are VISIBLE along with all their ancestors. They read the shown texts and find a TextView
 * by its text. click taps a view and then runs the main looper's queued work, so the tap's effects
 * are in place before the caller checks them.
 */
package com.valbelor.app.order;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows: the texts of its shown TextViews, and the one with a given text.
 */
class Screens {

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, null);
        return texts;
    }

    static int count(Activity activity, String text) {
        int count = 0;
        // Counts exact whole-text matches only; the result is zero when the text is not shown.
        for (String shown : texts(activity)) {
            if (shown.equals(text)) {
                count++;
            }
        }
        return count;
    }

    /** The first shown view whose text is the given one. */
    static TextView find(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        // The texts go into a throwaway list and only the views are used. Views are kept in
        // depth-first order, so the first match is the one reached first from the top of the tree.
        collect(activity.getWindow().getDecorView(), new ArrayList<String>(), found);
        for (TextView view : found) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /** The view with the id in the row a shown view sits in. */
    static View inRow(View view, int id) {
        // Searches the parent's whole subtree, siblings included, and gives the first view with
        // that id, or null.
        return ((View) view.getParent()).findViewById(id);
    }

    /**
     * Taps a view and runs what the tap posted (ButterKnife's click listeners let the next tap
     * through only then).
     */
    static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        // INVISIBLE and GONE both stop the walk, so a hidden container hides all of its children
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, views);
            }
        }
    }
}
