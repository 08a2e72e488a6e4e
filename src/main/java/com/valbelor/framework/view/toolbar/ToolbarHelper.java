/*
 * Wraps the Toolbar with id toolbar_id, found under an activity's content view or any given root,
 * and wires a default back arrow and navigation click when it is built. Every later call checks
 * the held toolbar and does nothing, or returns null, when the layout had none, so pages need not
 * check for themselves. Menu helpers either append items or clear the menu and then inflate.
 * Divider control is passed up to a CompatAppbarLayout parent when there is one.
 */
package com.valbelor.framework.view.toolbar;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import com.valbelor.framework.R;

/**
 * 页面标题栏：布局中 id 为 toolbar_id 的 Toolbar。布局里没有时 getToolbar 返回 null，其余方法什么也不做
 */
public class ToolbarHelper {
    /**
     * May be null; it is fixed at construction.
     */
    private final Toolbar toolbar;

    private ToolbarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * 在 Activity 的内容布局中查找标题栏；Activity 实现了 Toolbar.OnMenuItemClickListener 时由它处理菜单点击
     */
    public static ToolbarHelper create(Activity activity, View.OnClickListener navigationListener) {
        // The View overload always returns a helper, so helper is never null here.
        ToolbarHelper helper = create(activity.findViewById(android.R.id.content), navigationListener);
        // This runs after the View overload, so the activity listener applies only when a toolbar
        // was found; a later setMenu or inflateMenu replaces it.
        if (helper.toolbar != null && activity instanceof Toolbar.OnMenuItemClickListener) {
            helper.toolbar.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) activity);
        }
        return helper;
    }

    /**
     * 在给定的布局（例如 Fragment 的根布局）中查找标题栏。
     * 布局没有设置返回图标时使用默认的返回箭头，点击交给 navigationListener
     */
    public static ToolbarHelper create(View root, View.OnClickListener navigationListener) {
        // A view with this id that is not a Toolbar is treated as absent, the same as no view.
        View view = root == null ? null : root.findViewById(R.id.toolbar_id);
        Toolbar toolbar = view instanceof Toolbar ? (Toolbar) view : null;
        if (toolbar != null) {
            // An icon already set in the layout is kept; only a missing one gets the default
            // arrow.
            if (toolbar.getNavigationIcon() == null) {
                toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            }
            // The listener is set whether or not the icon came from the layout.
            toolbar.setNavigationOnClickListener(navigationListener);
        }
        return new ToolbarHelper(toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 0 表示去掉返回图标
     */
    public void setNavigationIcon(@DrawableRes int resId) {
        if (toolbar == null) {
            return;
        }
        // Zero is not a valid resource id, so it means removing the icon instead of loading a
        // drawable.
        if (resId == 0) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(resId);
        }
    }

    public void setBackIcon(@DrawableRes int resId) {
        setNavigationIcon(resId);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    public void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setTitle(int resId) {
        if (toolbar != null) {
            toolbar.setTitle(resId);
        }
    }

    public void setTitleColor(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    public void setBackgroundColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * 标题栏下方的分隔线，在标题栏外层是 CompatAppbarLayout 时有效
     */
    public void setDividerVisible(boolean visible) {
        // No toolbar, and a parent of any other type, both end in doing nothing.
        ViewParent parent = toolbar == null ? null : toolbar.getParent();
        if (parent instanceof CompatAppbarLayout) {
            ((CompatAppbarLayout) parent).setDividerVisible(visible);
        }
    }

    /**
     * 追加一个总是显示在标题栏上的菜单项：有图标时显示图标，drawableResId 为 0 时显示文字
     */
    public MenuItem addMenuItem(int itemId, String title, @DrawableRes int drawableResId,
                                MenuItem.OnMenuItemClickListener listener) {
        if (toolbar == null) {
            return null;
        }
        // Menu.NONE for group and order leaves the item in insertion order after the existing
        // ones.
        MenuItem item = toolbar.getMenu().add(Menu.NONE, itemId, Menu.NONE, title);
        if (drawableResId != 0) {
            item.setIcon(drawableResId);
        }
        // Always shown on the bar, never moved into the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(listener);
        return item;
    }

    /**
     * 清空原有菜单后加载菜单资源
     */
    public void setMenu(@MenuRes int menuRes, Toolbar.OnMenuItemClickListener listener) {
        if (toolbar != null) {
            // Clearing first makes repeated calls replace the menu instead of stacking duplicate
            // items.
            toolbar.getMenu().clear();
            inflateMenu(menuRes, listener);
        }
    }

    /**
     * 在原有菜单后追加菜单资源的各项
     */
    public void inflateMenu(@MenuRes int menuRes, Toolbar.OnMenuItemClickListener listener) {
        if (toolbar != null) {
            toolbar.inflateMenu(menuRes);
            // The listener replaces any earlier one, including one set by create(Activity, ...),
            // and handles items from every inflated resource.
            toolbar.setOnMenuItemClickListener(listener);
        }
    }
}
