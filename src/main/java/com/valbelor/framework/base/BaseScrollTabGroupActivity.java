/*
 * Builds a tabbed screen from the TabInfo array a subclass returns. Each entry gets a
 * BaseTabOptionFragment, kept in the shared fragments map by page index, and a TabLayout tab, and
 * the two widgets are linked so a tap or a swipe moves both. TabsAdapter serves the map's
 * fragments to the ScrollViewPager and listens for page changes. selectTab, the adapter's
 * callbacks and dispatchPageSelected together keep selectedIndex, the page whose fragment was last
 * told it is selected. Fragments are saved by class name with the instance state and put back into
 * the map on recreation, before the tabs are rebuilt.
 */
package com.valbelor.framework.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.SqViewPager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valbelor.framework.R;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.viewpager.ScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity拼装Fragment，实现Tab效果，有滑动切换及没有滑动切换Tab的效果
 */
public abstract class BaseScrollTabGroupActivity extends BaseActivity {
    /**
     * Bundle key under which onSaveInstanceState stores the current page index.
     */
    protected static final String TAB_INDEX_KEY = "SAVED_INSTANCE_STATE_KEY_TAB_INDEX";
    private final ArrayList<BaseScrollTabGroupActivity.TabInfo> tabs = new ArrayList<>();
    private TabLayout tabLayout;
    private ScrollViewPager viewPager;
    private TabsAdapter tabsAdapter;
    /**
     * Page index to fragment: filled by ensureFragment and restoreFragments, refreshed by
     * instantiateItem and emptied per page by destroyItem, so a lookup can return null.
     */
    protected Map<Integer, BaseTabOptionFragment> fragments = new HashMap<>();
    private boolean touchScrollEnabled = true;
    /**
     * Stays -1 until a fragment has been dispatched as selected or selectTab records a position;
     * the adapter's onPageSelected does nothing while it is -1.
     */
    private int selectedIndex = -1;
    /**
     * True between onStart and onStop; selectTab hides the previously selected fragment itself
     * only while this is false.
     */
    private boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Saved fragments go into the map first, so ensureFragment in addTabs reuses them instead
        // of instantiating new ones, and onFragmentCreated is not called for them.
        if (savedInstanceState != null) {
            restoreFragments(savedInstanceState);
        }
        viewPager = (ScrollViewPager) findViewById(R.id.pagertabcontent);
        tabLayout= (TabLayout) findViewById(R.id.tablayout_id);
        // Must run before the adapter is built, because the adapter copies the tab list in its
        // constructor.
        addTabs(getTabs());
        viewPager.setEnableTouchScroll(touchScrollEnabled);
        viewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        tabsAdapter = new TabsAdapter(viewPager, tabs);
        // The two listeners mirror each other: a page change moves the tab indicator and a tab tap
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Looks up each tab's fragment in the bundle under its class name, as written by
     * onSaveInstanceState, and stores it at its tab index with the selected flag cleared, so
     * dispatchPageSelected must set it again. Two tabs with the same fragment class share one key.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseScrollTabGroupActivity.TabInfo[] tabs = getTabs();
        for (int i = tabs.length - 1; i >= 0; i--) {
            Class<? extends BaseTabOptionFragment> clazz = tabs[i].fragmentClass;
            BaseTabOptionFragment tmpFragment = (BaseTabOptionFragment) getSupportFragmentManager().getFragment(savedInstanceState, clazz.getName());
            if (tmpFragment != null) {
                tmpFragment.setTabSelected(false);
                fragments.put(i, tmpFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewPager != null) {
            // After onDestroy the pager is null and nothing is written under this key.
            outState.putInt(TAB_INDEX_KEY, getCurrentIndex());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A failing putFragment is logged and skipped, so the remaining fragments and the super
        // call still run.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null) {
                try {
                    fragmentManager.putFragment(outState, tabs.get(i).fragmentClass.getName(), fragments.get(i));
                }catch (Exception e){
                    Logger.getInstance().error(e);
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With these references dropped, getCurrentIndex falls back to 0 and selectTab only
        // records the position.
        if (viewPager != null) {
            if (tabsAdapter != null) {
                viewPager.removeOnPageChangeListener(tabsAdapter);
                tabsAdapter = null;
            }
            viewPager = null;
        }
        tabLayout = null;
    }

    /**
     * Keeps every page created, e.g. four tabs give a limit of 3, so no page is destroyed for
     * being off screen. onCreate reads it after addTabs has filled the list.
     */
    protected int getOffscreenPageLimit() {
        return tabs.size() - 1;
    }

    public BaseTabOptionFragment getTabFragment(int index) {
        return fragments.get(index);
    }

    /**
     * Null if the current page's fragment was never created or was removed by destroyItem.
     */
    public BaseTabOptionFragment getCurrentFragment() {
        return fragments.get(getCurrentIndex());
    }

    public TabLayout getTabLayout() { return tabLayout; }

    public int getCurrentIndex() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /**
     * Before anything is selected, the adapter's onPageSelected ignores page changes, so the first
     * call dispatches here. If that finds no fragment, selectedIndex is simply set to position.
     */
    public void selectTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
            if (selectedIndex == -1) {
                dispatchPageSelected(position);
            }
            // Applies only when a different page was already recorded as selected and the activity
            // is stopped.
            if (selectedIndex > -1 && !started && selectedIndex != position) {
                BaseTabOptionFragment f = fragments.get(selectedIndex);
                if (f != null) {
                    f.setTabVisible(false);
                }
            }
        }
        // With no pager the position is recorded without any dispatch.
        if (viewPager == null || selectedIndex == -1) {
            selectedIndex = position;
        }
    }

    private void addTab(int index, BaseScrollTabGroupActivity.TabInfo info) {
        tabs.add(index, info);
        // ensureFragment must run before addTabView, which hands the tab's custom view to the
        // fragment at the same index.
        ensureFragment(index);
        addTabView(index,info);
    }

    private void addTabs(final BaseScrollTabGroupActivity.TabInfo... tabArr) {
        for (int i = 0; i < tabArr.length; i++) {
            addTab(i, tabArr[i]);
        }
    }

    private void addTabView(int index, BaseScrollTabGroupActivity.TabInfo info) {
        // A layout resource wins over a title, and a TabInfo with neither adds no TabLayout tab.
        // getTabAt(index) matches the page index only while every earlier TabInfo also added a
        // tab.
        if (info.layoutResId > 0) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(info.layoutResId);
            tabLayout.addTab(tab);
            BaseTabOptionFragment fragment = fragments.get(index);
            fragment.setTabView(tabLayout.getTabAt(index).getCustomView());

        } else if (!TextUtils.isEmpty(info.title)) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(info.title);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Creates a fragment only for an empty slot, via Fragment.instantiate on the class name, so
     * the class needs a public no-argument constructor. onFragmentCreated fires only for these new
     * instances.
     */
    private void ensureFragment(int position) {
        if (fragments.get(position) == null) {
            BaseScrollTabGroupActivity.TabInfo tab = tabs.get(position);
            BaseTabOptionFragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = (BaseTabOptionFragment) Fragment.instantiate(getActivity(), tab.fragmentClass.getName());
            }
            fragments.put(position, fragment);
            onFragmentCreated(fragment, position);
        }
    }

    @SuppressWarnings("UnusedParameters")
    protected void onFragmentCreated(BaseTabOptionFragment fragment, int position) {

    }

    /**
     * Subclass hook, called by dispatchPageSelected after selectedIndex has moved to position.
     */
    @SuppressWarnings("UnusedParameters")
    protected void onFragmentSelected(int position, BaseTabOptionFragment fragment) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment already marked selected by dispatchPageSelected gets the tab resume; a
        // restored fragment, with its flag cleared, waits for its dispatch.
        BaseTabOptionFragment f = getCurrentFragment();
        if (f != null && f.isTabSelected()) {
            f.onTabResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        BaseTabOptionFragment f = getCurrentFragment();
        if (f != null && f.isTabSelected()) {
            f.onTabPause();
        }
    }




    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public void onStart() {
        started = true;
        super.onStart();
    }

    /**
     * Acts only while the pager exists; it clears this class's list but not the fragments map.
     */
    protected void clearTabs() {
        if (viewPager != null) {
            viewPager.removeAllViews();
            tabs.clear();
        }
    }

    protected abstract BaseScrollTabGroupActivity.TabInfo[] getTabs();

    protected abstract int getLayoutResId();

    /**
     * Each constructor sets only one of the two. The title form leaves layoutResId at 0, which
     * addTabView treats as no layout, and the layout form leaves title null.
     */
    public final static class TabInfo {
        private final Class<? extends BaseTabOptionFragment> fragmentClass;
        private int layoutResId;
        private CharSequence title;

        public TabInfo(Class<? extends BaseTabOptionFragment> fragmentClass, CharSequence title) {
            this.fragmentClass = fragmentClass;
            this.title = title;
        }

        public TabInfo(Class<? extends BaseTabOptionFragment> fragmentClass, @LayoutRes int layoutResId) {
            this.fragmentClass = fragmentClass;
            this.layoutResId = layoutResId;
        }
    }

    /**
     * Serves the map's fragments as pages and, as its own page listener, decides when a page
     * change becomes a dispatchPageSelected call: right away until the first scroll state change,
     * and afterwards only when a scroll settles to idle on a new page.
     */
    public class TabsAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        private final SqViewPager viewPager;

        /**
         * Copied in the constructor, so getCount ignores later changes to the activity's list.
         */
        private ArrayList<BaseScrollTabGroupActivity.TabInfo> tabs = null;

        /**
         * ViewPager does not report onPageSelected for the page shown first, so the first
         * finishUpdate reports it once.
         */
        private boolean initialSelectPending = true;

        /**
         * Stays -1 until the first scroll state change; while it is -1, onPageSelected dispatches
         * directly.
         */
        private int lastScrollState = -1;

        /**
         * The last page the pager reported, dispatched once its scroll settles.
         */
        private int selectedPosition = -1;

        public TabsAdapter(SqViewPager vp, ArrayList<BaseScrollTabGroupActivity.TabInfo> tabs) {
            super(getActivity().getSupportFragmentManager());
            this.tabs = new ArrayList<>();
            this.viewPager = vp;
            if (tabs != null) {
                for (BaseScrollTabGroupActivity.TabInfo tabInfo : tabs) {
                    this.tabs.add(tabInfo);
                }
            }
            this.viewPager.addOnPageChangeListener(this);
            this.viewPager.setAdapter(this);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            if (initialSelectPending) {
                initialSelectPending = false;

                onPageSelected(viewPager.getCurrentItem());
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the fragment made in addTab or restored earlier, creating one only if
            // destroyItem emptied the slot.
            ensureFragment(position);
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment restored from its own saved state without
            // calling getItem, so the map is updated with the instance actually shown.
            Object item = super.instantiateItem(container, position);
            BaseTabOptionFragment fragment = (BaseTabOptionFragment) item;
            fragments.put(position, fragment);
            return item;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Logger.getInstance().debug("BaseScrollTabGroupActivity ===* onPageSelected : " + position);
            selectedPosition = position;
            // While selectedIndex is -1 the first selection is left to selectTab; after any scroll
            // state change this waits for onPageScrollStateChanged.
            if (lastScrollState == -1 && selectedIndex != -1) {
                dispatchPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Logger.getInstance().debug("BaseScrollTabGroupActivity ===* onPageScrollStateChanged : " + state);
            // Example: with selectedIndex 0, a swipe settling on page 1 dispatches page 1 when the
            // state goes from SETTLING to IDLE, while a drag released back on page 0 dispatches
            // nothing.
            if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE
                    && selectedPosition != selectedIndex) {
                dispatchPageSelected(selectedPosition);
            }
            lastScrollState = state;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            BaseScrollTabGroupActivity.TabInfo tabInfo = tabs.get(position);
            return tabInfo != null
                    && !TextUtils.isEmpty(tabInfo.title) ? tabInfo.title
                    : super.getPageTitle(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The slot is refilled by getItem or instantiateItem if the page is created again.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }


    }

    /**
     * Pauses and hides the previously selected fragment when it differs from position, then marks
     * the new one selected. If it reports needLoad, it is passed to FragmentCallbackDispatcher,
     * prepared, loaded and resumed, in that order. With no fragment at position, selectedIndex and
     * the hook stay unchanged, and only the outgoing fragment is affected.
     */
    private void dispatchPageSelected(int position) {
        Logger.getInstance().debug("BaseScrollTabGroupActivity ===* onPageSelectDown : " + position);
        BaseTabOptionFragment tabOptionFragmentOut = fragments.get(selectedIndex);
        BaseTabOptionFragment tabOptionFragmentIn = fragments.get(position);
        if (selectedIndex >= 0 && selectedIndex != position && tabOptionFragmentOut != null) {
            tabOptionFragmentOut.onTabPause();
            tabOptionFragmentOut.setTabVisible(false);
        }
        if (tabOptionFragmentIn != null) {
            tabOptionFragmentIn.setTabSelected(true);
            if (tabOptionFragmentIn.needLoad()) {
                FragmentCallbackDispatcher.onFragmentDestroy(tabOptionFragmentIn);
                tabOptionFragmentIn.prepareLoad();
                tabOptionFragmentIn.loadData();
                tabOptionFragmentIn.onTabResume();
            }
            selectedIndex = position;
            onFragmentSelected(position, tabOptionFragmentIn);

        }
    }
}
