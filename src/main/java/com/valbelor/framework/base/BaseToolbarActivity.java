/*
 * Base activity that colours the status bar, builds a toolbar and supports swipe-back-to-finish.
 * initStatusBar runs before super.onCreate and again before each setContentView. initToolbar runs
 * after each setContentView, so the toolbar and its helper exist only once content is set. The
 * swipe-back helper is created in onCreate and finished in onPostCreate, and findViewById falls
 * back to it for views the window does not hold. Subclasses adjust behaviour by overriding
 * shouldShowBackButton, isStatusBarEnabled, isStatusBarLight and getStatusBarColor.
 */
package com.valbelor.framework.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valbelor.framework.R;
import com.valbelor.framework.utils.DeviceInfo;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.StatusBarUtils;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toolbar.ToolbarHelper;

import me.imid.swipbacklayout.lib.Utils;
import me.imid.swipbacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipbacklayout.lib.app.SwipeBackActivityHelper;
import me.imid.swipbacklayout.lib.view.SwipeBackLayout;

/**
 * 集成了toolbar，并设置了状态栏
 */
public class BaseToolbarActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener,
        SwipeBackActivityBase {
    /**
     * Stays null until a setContentView overload has run, so setTitle and addMenuItem check it
     * first.
     */
    protected ToolbarHelper toolbarHelper;
    private Toolbar toolbar;
    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is set before the window is created by super.onCreate.
        initStatusBar();
        super.onCreate(savedInstanceState);
        // Created after super.onCreate. getSwipeBackLayout and the swipe-back methods need this
        // helper and cannot run earlier.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The status bar is applied again on each content change, so colour overrides that depend
        // on subclass state take effect.
        initStatusBar();
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        initStatusBar();
        super.setContentView(view);
        initToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        initStatusBar();
        super.setContentView(view, params);
        initToolbar();
    }

    /**
     * 初始化StatusBar
     */
    protected void initStatusBar() {
        applyStatusBar();
    }

    /**
     * 初始化toolbar
     */
    protected void initToolbar() {
        setupToolbar();
    }

    protected void setupToolbar() {
        // Navigation clicks go through onNavigationClick, so overriding that method changes what
        // the toolbar's back icon does.
        toolbarHelper = ToolbarHelper.create(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationClick();
            }
        });
        toolbar = toolbarHelper.getToolbar();
        // Passing 0 as the icon removes the back button only when the helper produced a toolbar.
        if (!shouldShowBackButton() && toolbar != null) {
            toolbarHelper.setNavigationIcon(0);
        }
    }

    /**
     * super 找不到时，再从滑动关闭的布局中查找
     *
     * @param id 获取布局id
     * @return View
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return v;
    }


    protected boolean shouldShowBackButton() {
        return true;
    }

    /**
     * 是否浅色主题
     */
    protected boolean isStatusBarLight() {
        return true;
    }

    /**
     * 是否启用StatusBar
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏颜色，子类可以覆写
     */
    protected int getStatusBarColor() {
        // The colour resource follows isStatusBarLight, so overriding only that method switches
        // both the colour and the icon mode.
        return isStatusBarLight() ? getResources().getColor(R.color.status_bar_color_light) : getResources().getColor(R.color.status_bar_color_dark);
    }


    /**
     * 设置状态栏
     */
    protected void applyStatusBar() {
        // Below API 21 nothing is applied, and the call is only logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger.getInstance().log((Object) "5.0以下不设置状态栏");
            return;
        }
        if (!isStatusBarEnabled()) {
            Logger.getInstance().log((Object) "不设置状态栏");
        } else {
            applyStatusBarColor(getStatusBarColor(), isStatusBarLight());
        }
    }

    /**
     * Example: isLight=true on API 23 sets the colour with 0, then calls setLightStatusBar(false)
     * for dark icons. isLight=false sets the colour with 0, then calls setLightStatusBar(true) for
     * light icons.
     */
    protected void applyStatusBarColor(int color, boolean isLight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger.getInstance().log((Object) "5.0以下不设置状态栏");
            return;
        }
        if (isLight) {
            // On API 21 and 22 without device dark-mode support, dark icons cannot be shown. The
            // value 40 is passed to StatusBarUtils.setStatusBarColor instead, and the icon mode is
            // left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DeviceInfo.isStatusBarDarkModeSupported()) {
                //5.0以上、6.0以下
                StatusBarUtils.setStatusBarColor(this, color, 40);
            } else {
                StatusBarUtils.setStatusBarColor(this, color, 0);
                setLightStatusBar(false);
            }
        } else {
            StatusBarUtils.setStatusBarColor(this, color, 0);
            setLightStatusBar(true);
        }
    }


    /**
     * 状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // The colour is always treated as light, so on devices that allow it the icons turn dark.
        applyStatusBarColor(color, true);
    }


    /**
     * 设置状态栏字体图标颜色，lightIcons 为 false 时为暗色
     */
    public void setLightStatusBar(boolean lightIcons) {
        // The system flag is touched only on API 23 and later, but setStatusBarLightMode runs on
        // every level afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (lightIcons) {
                    // true clears the light-status-bar flag, giving light icons. false sets it,
                    // giving dark icons.
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
        setStatusBarLightMode(lightIcons);
    }

    /**
     * This inverts the argument: light icons mean dark mode is switched off, and dark icons mean
     * it is switched on.
     */
    protected void setStatusBarLightMode(boolean lightIcons) {
        if (lightIcons) {
            DeviceInfo.setStatusBarDarkMode(this, false);
        } else {
            DeviceInfo.setStatusBarDarkMode(this, true);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    protected void onNavigationClick() {
        // The soft keyboard is hidden before back handling, so it does not stay open over the
        // previous screen.
        DisplayUtils.hideSoftInput(this);
        onBackPressed();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar title is updated only if the toolbar exists, while the activity title is
        // always set.
        if (toolbarHelper != null) {
            toolbarHelper.setTitle(title);
        }
        super.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbarHelper != null) {
            toolbarHelper.setTitle(titleId);
        }
        super.setTitle(titleId);
    }

    public void setSubtitle(CharSequence subTitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    public MenuItem addMenuItem(String str, @DrawableRes int drawableResId, MenuItem.OnMenuItemClickListener listener) {
        // Returns null before the toolbar is built. The item is added with 0 as its first argument
        // to the helper.
        return toolbarHelper != null ? toolbarHelper.addMenuItem(0, str, drawableResId, listener) : null;
    }

    /**
     * 左滑关闭
     */
    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Throws if called before onCreate has created swipeBackHelper.
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean swipeEnabled) {
        // getSwipeBackLayout() returns the swipe helper's layout, so this must not be called
        // before onCreate has created swipeBackHelper.
        getSwipeBackLayout().setEnableGesture(swipeEnabled);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is converted to translucent before the swipe layout scrolls the activity away
        // and finishes it.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
