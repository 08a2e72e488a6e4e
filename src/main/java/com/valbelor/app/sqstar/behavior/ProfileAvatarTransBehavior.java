/*
 * Drives an avatar view from the scroll position of an AppBarLayout in a CoordinatorLayout. The
 * first change event only caches the status bar height, a fixed 45dp nav height and the action bar
 * height, and leaves the avatar untouched. Every later event turns the bar's current y into a
 * ratio of its scroll range and applies that ratio to the avatar's translation, alpha and scale
 * together.
 */
package com.valbelor.app.sqstar.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.valbelor.app.AppUtils;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * 连续界面头像变化
 */
public class ProfileAvatarTransBehavior extends CoordinatorLayout.Behavior {
    /**
     * Base distance for the avatar's vertical shift. It is converted from 140dp once, when the
     * behavior is constructed.
     */
    private int avatarSize = DisplayUtils.dpToPx(140);
    private float navHeight;
    private int statusBarHeight;
    private int topOffset;
    private boolean initialized;

    public ProfileAvatarTransBehavior() {
    }

    public ProfileAvatarTransBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;

    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The sizes read in initSizes are needed by updateAvatar, so the first event caches them
        // and skips the update.
        if (!initialized) {
            initSizes();
        } else {
            updateAvatar(child,dependency);
        }

        // Returning true tells CoordinatorLayout that the child was changed by this event.
        return true;
    }
    private void initSizes() {
        initialized = true;
        statusBarHeight = DisplayUtils.getStatusBarHeight(AppUtils.getContext());
        navHeight = DisplayUtils.dpToPx(45);
        topOffset = DisplayUtils.getActionBarHeight(AppUtils.getContext());
    }

    private void updateAvatar(View child, View dependency) {
        float offset = dependency.getY();
        // Scroll range of the bar. Example: bar height 600px, action bar 168, nav 135 and status
        // bar 72 give 225.
        float totalOfs = dependency.getHeight() - topOffset - navHeight - statusBarHeight;
        // The bar's y goes negative as it scrolls up. With the 225 range, y = -225 gives -1: the
        // avatar moves up by avatarSize and has alpha 0 and scale 0.
        float viewTopOfs = offset / totalOfs;
        //向下平移
        child.setTranslationY(avatarSize * viewTopOfs);
        //透明度
        child.setAlpha(1 - Math.abs(viewTopOfs));
        //缩放
        child.setScaleY(1 - Math.abs(viewTopOfs));
        child.setScaleX(1 - Math.abs(viewTopOfs));
    }

}
