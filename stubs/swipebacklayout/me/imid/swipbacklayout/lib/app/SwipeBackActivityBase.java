/*
 * Stand-in for SwipeBackLayout 1.1.0's me.imid.swipebacklayout.lib.app.SwipeBackActivityBase
 * (package spelt "swipbacklayout" as the app imports it).
 */
package me.imid.swipbacklayout.lib.app;

import me.imid.swipbacklayout.lib.view.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
