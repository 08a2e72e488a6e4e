/*
 * Hosts a row of tabs: createTabs supplies TabInfo entries that are stored under keys 0..n-1, and
 * each entry binds a view inside R.id.tabwidget to a fragment in R.id.tabcontent. initTabViews
 * runs on the first selectTab. It binds every tab view to one click listener and creates the
 * fragments not marked lazyLoad, each added hidden. switchFragment hides and pauses the old tab,
 * then shows and resumes the new one. Subclasses hear about changes through onTabSelected,
 * onTabFragmentChanged and onTabFragmentCreated. The fragment manager's saved state is dropped, so
 * tabs are re-created after the activity is recreated.
 */
package com.valbelor.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.valbelor.framework.R;

public abstract class BaseTabGroupActivity extends BaseActivity {
    /**
     * Registration data plus the fragment and view filled in later. copy() carries the view but
     * never the fragment, and removeTab relies on this to clear an entry.
     */
    public static final class TabInfo implements Cloneable {
        private Class<? extends BaseTabOptionFragment> fragmentClass;
        private BaseTabOptionFragment fragment;
        private int tabId;
        private boolean lazyLoad = false;
        private View view;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        public TabInfo(Class<? extends BaseTabOptionFragment> fragmentClass, int tabId) {
            this.fragmentClass = fragmentClass;
            this.tabId = tabId;
        }

        public TabInfo(Class<? extends BaseTabOptionFragment> fragmentClass, int tabId, boolean lazyLoad) {
            this.fragmentClass = fragmentClass;
            this.tabId = tabId;
            this.lazyLoad = lazyLoad;
        }

        public TabInfo copy() {
            TabInfo copy = new TabInfo(fragmentClass, tabId, lazyLoad);
            copy.view = view;
            return copy;
        }
    }

    private ViewGroup tabContainer;
    /**
     * Changed only in switchFragment, and only for a tab whose view is bound.
     */
    protected int currentIndex;
    protected BaseTabOptionFragment currentTab;
    protected final SparseArray<TabInfo> tabs = new SparseArray<>();
    /**
     * Set once initTabViews has run, so views are bound and eager fragments created only once.
     */
    private boolean tabsReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Entries get keys equal to their array position. Loops such as "for i < tabs.size(),
        // tabs.get(i)" rely on the keys being exactly 0..size-1.
        registerTabs(createTabs());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removed after super writes it, matching the removal in onCreate.
        outState.remove("android:support:fragments");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isTabResumed check keeps onTabResume from running twice when switchFragment has
        // already resumed the tab.
        if (currentTab != null && currentTab.isReady() && !currentTab.isTabResumed()) {
            currentTab.onTabResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentTab != null && currentTab.isReady()) {
            currentTab.onTabPause();
        }
    }

    public void registerTab(int index, TabInfo tabInfo) {
        // A copy is stored, so the caller's TabInfo is never filled with a fragment or view, and
        // any fragment it held is not carried over.
        tabs.put(index, tabInfo.copy());
    }

    private void registerTabs(TabInfo... tabsRegistry) {
        for (int i = 0; i < tabsRegistry.length; i++) {
            registerTab(i, tabsRegistry[i]);
        }
    }

    protected View getTabView(int i) {
        // The index must be registered. An unknown key gives a null entry and throws here.
        return tabs.get(i).view;
    }

    /**
     * Returning true cancels the click's switch, but onTabSelected is still called for that index.
     */
    protected boolean shouldInterceptTabSelect(int i) {
        return false;
    }

    protected void onTabSelected(int tab) {
    }

    protected void onTabFragmentChanged(int index, BaseTabOptionFragment fragment) {

    }

    private void initTabViews() {
        tabContainer = (ViewGroup) findViewById(R.id.tabwidget);
        // Tabs marked lazyLoad wait until they are first selected; the others are created up
        // front here.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            int id = tabs.get(i).tabId;
            View view = tabContainer.findViewById(id);
            tabs.get(i).view = view;
            view.setOnClickListener(tabClickListener);
            if (tabs.get(i).lazyLoad) {
                continue;
            }
            createTabFragment(i);
        }
        tabsReady = true;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 第 index 个标签的页面，未创建时为 null
     */
    public BaseTabOptionFragment getTabFragment(int index) {
        TabInfo tabInfo = tabs.get(index);
        return tabInfo == null ? null : tabInfo.fragment;
    }

    public BaseFragment getCurrentFragment() {
        if (tabs != null && tabs.size() > 0) {
            // Returns null while the tab at currentIndex is lazy and not yet created, and after
            // onDestroy has cleared the tabs.
            return tabs.get(currentIndex).fragment;
        }
        return null;
    }

    public BaseFragment getFragment(int index) {
        if (tabs != null && tabs.size() > 0) {
            return tabs.get(index).fragment;
        }
        return null;
    }

    public boolean selectTab(int index) {
        if (!tabsReady) {
            initTabViews();
        }
        // The bound check uses size, which matches the keys only when they are contiguous from 0.
        if (index < 0 || index >= tabs.size()) {
            return false;
        }
        createTabFragment(index);
        // Returns false when the chosen tab is already current, even though its fragment may have
        // been created just now.
        return switchFragment(tabs.get(index).fragment);
    }

    private boolean switchFragment(BaseTabOptionFragment target) {
        // Targets are compared by identity, so a re-created fragment for the same tab counts as a
        // change.
        if (target != currentTab) {
            for (int i = 0; i < tabs.size(); i++) {
                View view = tabs.get(i).view;
                if (view == null) {
                    // The tab's view is not bound yet, continue.
                    continue;
                }
                boolean selected = target == tabs.get(i).fragment;
                if (selected) {
                    view.setSelected(true);
                    currentIndex = i;
                } else {
                    view.setSelected(false);
                }
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            BaseTabOptionFragment last = currentTab;
            currentTab = target;

            // The old tab is paused and marked unselected in the same transaction that hides it.
            if (last != null) {
                last.onTabPause();
                ft.hide(last);
                last.setTabSelected(false);
            }

            if (target.isReady()) {
                target.onTabResume();
            }
            ft.show(currentTab);
            target.setTabSelected(true);
            ft.commitAllowingStateLoss();
            // The commit is asynchronous, so this hook runs before the show has been applied.
            onTabFragmentChanged(currentIndex, currentTab);

            return true;
        }

        return false;
    }

    /**
     * Hook that receives each tab fragment right after it is instantiated, before setLazyLoad,
     * before it is added and before its tab view is bound.
     */
    public void onTabFragmentCreated(BaseTabOptionFragment tabOptionFragment) {

    }

    private void createTabFragment(int index) {

        // Does nothing when the tab already has a fragment, so selectTab and initTabViews can both
        // call it.
        if (tabs.get(index).fragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            BaseTabOptionFragment temp = (BaseTabOptionFragment) Fragment.instantiate(this,
                    tabs.get(index).fragmentClass.getName());
            onTabFragmentCreated(temp);
            temp.setLazyLoad(false);
            tabs.get(index).fragment = temp;

            if (!tabs.get(index).fragment.isAdded()) {
                ft.add(R.id.tabcontent, temp);
            }
            int id = tabs.get(index).tabId;
            View view = tabContainer.findViewById(id);
            tabs.get(index).view = view;
            temp.bindTabView(view);
            view.setOnClickListener(tabClickListener);
            // New tab fragments are added hidden, and only switchFragment shows one.
            ft.hide(temp);
            ft.commitAllowingStateLoss();
        }

    }

    public void removeTab(int i) {
        TabInfo tabInfo = tabs.get(i);
        if (tabInfo != null && tabInfo.fragment != null && tabInfo.fragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(tabInfo.fragment);
            ft.commitAllowingStateLoss();
            // Re-registering a copy of the entry keeps the class, id and view but drops the
            // fragment, so the next selection creates a new instance. The removal happens only if
            // the fragment has already been added to the manager.
            registerTab(i, tabs.get(i));
            if (currentTab != null && currentTab == tabInfo.fragment) {
                // With currentTab cleared, the next switch does not try to pause or hide the
                // removed fragment.
                currentTab = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tabInfo = tabs.get(i);
            if (tabInfo != null && tabInfo.fragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(tabInfo.fragment);
                ft.commitAllowingStateLoss();
            }
        }
        // After clearing, getCurrentFragment and getFragment return null.
        tabs.clear();
        super.onDestroy();
    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BaseTabOptionFragment target = null;
            int i = 0;
            // Finds the index of the clicked view. With no match, i ends at tabs.size(), selectTab
            // returns false, and onTabSelected still receives that index.
            for (; i < tabs.size(); i++) {
                if (tabs.get(i).view == v) {
                    target = tabs.get(i).fragment;
                    break;
                }
            }

            boolean intercept = shouldInterceptTabSelect(i);

            if (!intercept) {
                // A null target means a lazy tab whose fragment does not exist yet, and selectTab
                // creates it before switching.
                if (target != null) {
                    if (currentTab == target) {
                        currentTab.onTabReselected();
                    } else {
                        switchFragment(target);
                    }
                } else {
                    selectTab(i);
                }
            }
            onTabSelected(i);
        }
    };

    @Override
    public void onBackPressed() {
        // The current tab handles the back press first; otherwise the activity handles it.
        if (currentTab != null && currentTab.isReady() && currentTab.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests a fragment started reach it through super; results of requests
        // started for the activity (upper 16 bits clear) go to the current tab.
        if ((requestCode & 0xffff0000) == 0 && currentTab != null) {
            currentTab.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called once from onCreate. The position of each entry in the returned array becomes that
     * tab's index.
     */
    protected abstract TabInfo[] createTabs();
}
