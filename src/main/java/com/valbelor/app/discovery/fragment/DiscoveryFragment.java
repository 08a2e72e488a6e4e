/*
 * Hosts a ViewPager of DiscoveryContentFragment pages, one per category returned by
 * DiscoveryApi.getNavigation, with tabs bound through TabLayout. loadData fetches the categories
 * once, and setupTabs fills the pager only while it is still empty. Pull-to-refresh and a repeat
 * tab click refresh the current page through getCurrentContent. Only when there is no live page do
 * they fetch the categories again. The spinner stays up until finishRefresh is called, by this
 * fragment's request callbacks or by a content page.
 */
package com.valbelor.app.discovery.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.discovery.activity.GoWriteActivity;
import com.valbelor.app.discovery.adapter.DiscoveryAdapter;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.Navigation;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.view.VpSwipeRefreshLayout;

import java.util.List;

/**
 * 发现标签：按日记分类（discover/getNavigation，type "2"）分页，每页一个 DiscoveryContentFragment。
 * 下拉刷新当前分类的第一页，分类页加载完第一页后调用 finishRefresh 收起刷新圈。
 */
public class DiscoveryFragment extends BaseTabOptionFragment {
    /**
     * 发现页的分类；首页推荐的日记分类用 "1"
     */
    private static final String NAVIGATION_TYPE = "2";

    /**
     * Assigned in initView. Until then it is null, which is why finishRefresh checks for null.
     */
    private VpSwipeRefreshLayout refreshLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View emptyView;
    private DiscoveryAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (VpSwipeRefreshLayout) view.findViewById(R.id.discovery_refresh_layout);
        tabLayout = (TabLayout) view.findViewById(R.id.discovery_tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.discovery_viewpager);
        emptyView = view.findViewById(R.id.discovery_empty_view);

        // Uses the child FragmentManager, so pages are nested in this fragment, and
        // getCurrentContent looks them up there.
        pagerAdapter = new DiscoveryAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        refreshLayout.setColorSchemeResources(R.color.color_37_blue);
        // Refreshes the current page when one exists and is alive. Otherwise, for example after
        // categories failed to load, it retries fetching the categories.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DiscoveryContentFragment current = getCurrentContent();
                if (current != null && current.isAlive()) {
                    current.refreshDiaries();
                } else {
                    loadNavigation();
                }
            }
        });
        // Tapping the empty view retries the category request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNavigation();
            }
        });
        // Adds a toolbar item, with title "写日记", that opens GoWriteActivity.
        getToolbarHelper().addMenuItem(Menu.NONE, "写日记", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ActivityNavigator.startActivity(getActivity(), GoWriteActivity.class);
                return true;
            }
        });
    }

    /**
     * 标签第一次显示时加载分类
     */
    @Override
    protected void loadData() {
        loadNavigation();
    }

    /**
     * 再次显示时不重新加载，分类页自己监听刷新广播
     */
    @Override
    protected void reloadData() {
    }

    /**
     * 再次点击发现标签：刷新当前分类
     */
    @Override
    public void onTabClick() {
        DiscoveryContentFragment current = getCurrentContent();
        if (current != null && current.isAlive()) {
            // The spinner is shown by hand because a programmatic refresh does not fire onRefresh.
            // It stays up until finishRefresh is called.
            refreshLayout.setRefreshing(true);
            current.refreshDiaries();
        }
    }

    private void loadNavigation() {
        DiscoveryApi.buildUserAgent().getNavigation(new BaseObserver<List<Navigation>>(new ResultCallback<List<Navigation>>() {
            @Override
            public void onSuccess(List<Navigation> navigations) {
                // Returns early when isAlive() is false, before refreshLayout, emptyView or the
                // adapters are touched.
                if (!isAlive()) {
                    return;
                }
                finishRefresh();
                setupTabs(navigations);
            }

            @Override
            public void onFailure(Throwable e) {
                if (!isAlive()) {
                    return;
                }
                finishRefresh();
                // A failure shows the empty view only while no tabs exist, so categories already
                // shown stay in place.
                emptyView.setVisibility(pagerAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }), AppUtils.getToken2(), NAVIGATION_TYPE);
    }

    /**
     * 分类只建一次：FragmentPagerAdapter 按位置复用已添加的页面，重建的新页面不会替换旧页面
     */
    private void setupTabs(List<Navigation> navigations) {
        // Once any tab exists, later successful loads, such as a retry from pull-to-refresh, do
        // not change the tabs.
        if (pagerAdapter.getCount() > 0) {
            return;
        }
        // The old position is captured before clearing and restored after the rebuild, clamped to
        // the new last index. For example, 4 with three categories becomes 2.
        int selected = viewPager.getCurrentItem();
        pagerAdapter.clearFragments();
        if (navigations != null) {
            for (Navigation navigation : navigations) {
                // Each page is built from the category's navigation id, and its tab title is the
                // category name.
                pagerAdapter.addFragment(DiscoveryContentFragment.newInstance(navigation.getNavigationId()), navigation.getName());
            }
        }
        pagerAdapter.notifyDataSetChanged();
        boolean empty = pagerAdapter.getCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            viewPager.setCurrentItem(Math.min(selected, pagerAdapter.getCount() - 1), false);
        }
    }

    private DiscoveryContentFragment getCurrentContent() {
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return null;
        }
        // 已添加的页面以 FragmentPagerAdapter 的标签保存在子 FragmentManager 中
        Fragment fragment = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
        return fragment instanceof DiscoveryContentFragment ? (DiscoveryContentFragment) fragment : null;
    }

    /**
     * 分类页加载完第一页后收起下拉刷新
     */
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
