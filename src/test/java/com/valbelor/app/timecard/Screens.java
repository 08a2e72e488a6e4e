/*
 * Reads what an activity's view tree shows to the tests. A depth-first walk from the window's
 * decor view collects the text of every visible TextView in tree order, and texts, count and find
 * all build on that walk. ancestor walks the other way, up through parents. A view that is not
 * VISIBLE cuts off its whole subtree, so text inside a hidden or gone container is never seen.
 */
package com.valbelor.app.timecard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        // Only exact matches count, so a label shown twice gives 2 where the tests expect 1, and
        // an empty screen gives 0.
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
        // The text list is filled and then dropped; only the view list is used, and its tree order
        // decides which of two equal texts is returned.
        collect(activity.getWindow().getDecorView(), new ArrayList<String>(), found);
        for (TextView view : found) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /** The nearest view around the given one with the id: the row a text sits in. */
    static View ancestor(View view, int id) {
        // Stops at the first view whose id matches, the given view included; null means no view up
        // the chain had the id.
        while (view != null && view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        // INVISIBLE and GONE both end the walk here for this view and all its children; parents
        // need no check, since the recursion only reaches visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts are collected along with labels.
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
