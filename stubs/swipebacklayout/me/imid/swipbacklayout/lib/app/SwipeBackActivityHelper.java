/*
 * Stand-in for SwipeBackLayout 1.1.0's me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper
 * (package spelt "swipbacklayout" as the app imports it). The library is not served: this plain
 * version keeps the activity's own window; the swipe-to-close gesture is not offered, and
 * scrollToFinishActivity simply finishes the activity.
 */
package me.imid.swipbacklayout.lib.app;

import android.app.Activity;
import android.view.View;

import me.imid.swipbacklayout.lib.view.SwipeBackLayout;

public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * Empty here, so the layout is never attached and holds no views, unlike the library, which
     * attaches it to the activity at this point.
     */
    public void onPostCreate() {
    }

    public View findViewById(int id) {
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
