/*
 * Tracks whether a tab page's view exists, whether the page is being shown, and whether its data
 * has been loaded, and turns the Android lifecycle into onTabResume and onTabPause calls.
 * onResume, onHiddenChanged and lazyLoad all go through resumeIfShown, which resumes the page once
 * per showing. Inside a tab host activity, the page is resumed only after the host has marked it
 * selected. onTabResume loads data on the first showing of each view, reloads on later showings,
 * and then calls onVisible. onDestroyView clears the flags so a recreated view loads again, and
 * the toolbar is found lazily, with the menu from getMenuRes installed once the view exists.
 */
package com.valbelor.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valbelor.framework.view.toolbar.ToolbarHelper;

/**
 * 作为一个Tab页面的Fragment。
 * <p>
 * 在 BaseTabGroupActivity / BaseScrollTabGroupActivity 中由宿主切换Tab时调用 onTabResume / onTabPause；
 * 在普通 Activity 中随 Fragment 自身的 onResume / onPause 调用。
 * 页面第一次显示时 loadData，之后每次重新显示时 reloadData（默认也是 loadData），然后 onVisible。
 */
public abstract class BaseTabOptionFragment extends BaseFragment {
    /**
     * Selection as set by the tab host; resumeIfShown checks it only when the activity is one of
     * the tab group hosts.
     */
    private boolean tabSelected = false;
    /**
     * True from onTabResume until onTabPause; several lifecycle callbacks can reach resumeIfShown
     * for the same showing, and this flag keeps it to one resume.
     */
    private boolean tabResumed = false;
    /**
     * Cleared in onDestroyView, so a new view gets a full loadData rather than reloadData.
     */
    private boolean dataLoaded = false;
    /**
     * Set by prepareLoad, so the resume that follows a first load does not load again at once.
     */
    private boolean freshLoad = false;
    private View tabView;
    private ToolbarHelper toolbarHelper;

    /**
     * 视图已创建，可以加载数据
     */
    public boolean isReady() {
        // getView is null before the view is created and after onDestroyView, so no load starts in
        // those windows.
        return isAdded() && getView() != null;
    }

    public boolean isTabResumed() {
        return tabResumed;
    }

    public void onTabResume() {
        tabResumed = true;
        // First showing of this view: prepareLoad marks the data loaded before loadData runs, so
        // every later resume of the same view takes the reload branch.
        if (needLoad()) {
            prepareLoad();
            loadData();
        } else if (isReady() && !freshLoad) {
            reloadData();
        }
        // Cleared on every resume, so only the one resume right after such an outside prepareLoad
        // skips reloading.
        freshLoad = false;
        // Runs on every showing, after any load or reload has been started.
        onVisible();
    }

    public void onTabPause() {
        // Only the resumed flag is cleared; dataLoaded stays, so the next resume of the same view
        // reloads rather than loads.
        tabResumed = false;
    }

    public void setTabSelected(boolean selected) {
        tabSelected = selected;
        // The tab button may not be bound yet; setTabView applies the stored state once it is.
        if (tabView != null) {
            tabView.setSelected(selected);
        }
    }

    public boolean isTabSelected() {
        return tabSelected;
    }

    /**
     * 宿主换到别的Tab时以 false 调用，与 setTabSelected 相同
     */
    public void setTabVisible(boolean visible) {
        setTabSelected(visible);
    }

    /**
     * 对应的Tab按钮视图，选中状态跟随本页面
     */
    public void setTabView(View view) {
        tabView = view;
        if (tabView != null) {
            // Applies a selection that was set before the button was bound.
            tabView.setSelected(tabSelected);
        }
    }

    public void bindTabView(View view) {
        setTabView(view);
    }

    /**
     * 已选中的Tab被再次点击
     */
    public void onTabReselected() {
        onTabClick();
    }

    public void onTabClick() {
    }

    /**
     * 视图已就绪且数据还未加载
     */
    public boolean needLoad() {
        // After onDestroyView, dataLoaded is false again, so a recreated view reports that it
        // needs a load.
        return isReady() && !dataLoaded;
    }

    public void prepareLoad() {
        dataLoaded = true;
        freshLoad = true;
    }

    /**
     * 第一次显示时加载数据
     */
    protected void loadData() {
    }

    /**
     * 再次显示时刷新数据，默认重新 loadData
     */
    protected void reloadData() {
        // Subclasses that need a lighter refresh override this; by default each showing repeats
        // the first load.
        loadData();
    }

    /**
     * 每次页面显示时调用
     */
    protected void onVisible() {
    }

    /**
     * 标题栏菜单资源，0 表示没有菜单
     */
    public int getMenuRes() {
        return 0;
    }

    public Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
        return null;
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Subclasses override the hook rather than onActivityResult, so the base handling always
        // runs first.
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 本页面布局中的标题栏；布局中没有时使用宿主 Activity 的标题栏
     */
    public ToolbarHelper getToolbarHelper() {
        // Rebuilt when nothing is cached or the cached helper has no toolbar, for example after
        // onDestroyView cleared it.
        if (toolbarHelper == null || toolbarHelper.getToolbar() == null) {
            // The navigation click acts as the host's back button; getActivity is null once the
            // fragment is detached, hence the check.
            toolbarHelper = ToolbarHelper.create(getContentView(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
            // A layout without its own toolbar borrows the helper of a BaseToolbarActivity host;
            // if that helper has a toolbar, later calls reuse it without rebuilding.
            if (toolbarHelper.getToolbar() == null && getActivity() instanceof BaseToolbarActivity) {
                toolbarHelper = ((BaseToolbarActivity) getActivity()).getToolbarHelper();
            }
        }
        return toolbarHelper;
    }

    public Toolbar getToolbar() {
        ToolbarHelper helper = getToolbarHelper();
        return helper == null ? null : helper.getToolbar();
    }

    public void setTitle(String title) {
        ToolbarHelper helper = getToolbarHelper();
        if (helper != null) {
            helper.setTitle(title);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done once the view exists so getToolbarHelper can search this page's layout; a menu
        // resource of 0 means no menu is set.
        if (getMenuRes() != 0 && getToolbarHelper() != null) {
            getToolbarHelper().setMenu(getMenuRes(), getMenuItemClickListener());
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // lazyLoad is another point at which the page can become showable, so the same checks run
        // again here.
        resumeIfShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeIfShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page that was resumed is paused, so onTabPause is not called twice for one
        // showing.
        if (tabResumed) {
            onTabPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible goes through the same checks as onResume; being hidden pauses a
            // resumed page.
            resumeIfShown();
        } else if (tabResumed) {
            onTabPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper belongs to the destroyed view; dropping it forces a new lookup for the next
        // view.
        toolbarHelper = null;
        tabResumed = false;
        // Reset so the next view is treated as a first showing and calls loadData.
        dataLoaded = false;
    }

    /**
     * Resumes the tab once it is shown: ready, not hidden, resumed, and, inside a tab host,
     * selected by the host.
     */
    private void resumeIfShown() {
        // Any one of these stops the resume: already resumed, no view, hidden by a fragment
        // transaction, or the fragment itself not resumed.
        if (tabResumed || !isReady() || isHidden() || !isResumed()) {
            return;
        }
        // In a tab host, a page the host has not selected stays paused even though the fragment
        // itself is resumed.
        if (isHostedInTabs() && !tabSelected) {
            return;
        }
        onTabResume();
    }

    private boolean isHostedInTabs() {
        Activity activity = getActivity();
        return activity instanceof BaseTabGroupActivity || activity instanceof BaseScrollTabGroupActivity;
    }
}
