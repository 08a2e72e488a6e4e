/*
 * Stand-in for SwipeBackLayout 1.1.0's SwipeBackLayout, under the package the app imports
 * (me.imid.swipbacklayout.lib.view). A plain FrameLayout: it remembers whether the gesture is
 * enabled, and scrollToFinishActivity finishes its activity without the slide-out animation.
 */
package me.imid.swipbacklayout.lib.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * Finishes at once, without the library's slide-out animation; a context that is not an
     * Activity does nothing.
     */
    public void scrollToFinishActivity() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
