/*
 * Moves a TextView title as an AppBarLayout scrolls. In proportion to the bar's offset, the title
 * slides left toward a 55dp margin and up toward the action bar area. The title's start position
 * is captured on the first change event and captured again whenever its text changes. Sizes are
 * read once on the first event, which moves nothing.
 */
package com.valbelor.app.sqstar.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * AppBarLayout 背后的View Behavior
 */

public class ProfileTitleTransBehavior extends CoordinatorLayout.Behavior<TextView> {
    /**
     * Horizontal target for the title, converted from 55dp once at construction.
     */
    private int titleMarginX = DisplayUtils.dpToPx(55);
    private float titleStartX;
    private float titleStartY;
    private float navHeight;
    private int statusBarHeight;
    private int topOffset;
    private boolean initialized;
    private String titleText;
    public ProfileTitleTransBehavior() {
    }

    public ProfileTitleTransBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return isAppBarDependency(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        return onTitleDependentChanged(parent, child, dependency);
    }

    /**
     * Takes the same parameters as layoutDependsOn. It accepts any AppBarLayout sibling as the
     * dependency.
     */
    public boolean isAppBarDependency(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * Returns true on every call, so CoordinatorLayout always treats the title as changed.
     */
    public boolean onTitleDependentChanged(CoordinatorLayout parent, TextView child, View dependency) {
        String title = child.getText().toString();
        // A new title text resets the start position. getX and getY include any translation
        // already applied to the view.
        if(!title.equals(titleText)) {
            titleText = title;
            titleStartX = child.getX();
            titleStartY = child.getY();
        }
        // The first event only captures sizes and positions, so the title stays put until the next
        // change event.
        if(!initialized) {
            captureTitle(child);
        } else {
            updateTitlePosition(child,dependency);
        }
        return true;
    }


    private void captureTitle(TextView child) {
        titleStartX = child.getX();
        titleStartY = child.getY();
        titleText = child.getText().toString();
        statusBarHeight = DisplayUtils.getStatusBarHeight(AppUtils.getContext());
        navHeight = DisplayUtils.dpToPx(45);
        topOffset = DisplayUtils.getActionBarHeight(AppUtils.getContext());
        initialized = true;

    }

    private void updateTitlePosition(TextView child, View dependency) {
        float offset = dependency.getY();
        float totalOfs = dependency.getHeight();
        int height = child.getHeight();
        // Same ratio as the avatar behavior: 0 when the bar is at rest, -1 when it has scrolled up
        // by its height minus the three fixed heights.
        float viewTopOfs = offset / (totalOfs - topOffset - navHeight - statusBarHeight);
        // At ratio -1 the title's x becomes titleMarginX. Example: start x 300 and margin 165px
        // give newX 135, so x ends at 165.
        float newX = titleStartX - titleMarginX;
        child.setTranslationX(viewTopOfs * newX);
        // Both halves use integer division. At ratio -1 the title's y becomes topOffset/2 +
        // height/2. Example: startY 500, topOffset 168 and height 60 give newY 386, so y ends at
        // 114.
        float newY = titleStartY - topOffset / 2 - height / 2;
        child.setTranslationY(viewTopOfs * newY);
    }
}
