/*
 * Stand-in for SwipeBackLayout 1.1.0's me.imid.swipebacklayout.lib.Utils (package spelt
 * "swipbacklayout" as the app imports it). The real method turns the window translucent through
 * hidden platform APIs so the activity below shows while swiping; without the gesture there is
 * nothing to show, so the window is left as it is.
 */
package me.imid.swipbacklayout.lib;

import android.app.Activity;

public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
    }
}
