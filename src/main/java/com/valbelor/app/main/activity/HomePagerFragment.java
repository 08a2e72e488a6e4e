/*
 * Hosts five child pages in a pager under one tab of the main screen and passes that tab's
 * lifecycle on to whichever page is current. initView builds the pager and registers the receiver
 * every time the view is created, but it reuses the same page instances. Page changes go from the
 * pager listener into onPageChanged, which moves the selected and resumed state from the old page
 * to the new one. selectTab is the one entry point for switching, used by back handling and by
 * broadcasts. It holds back requests that arrive before the pager exists.
 */
package com.valbelor.app.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valbelor.app.R;
import com.valbelor.app.homefragment.adapter.HomeProductsPagerAdapter;
import com.valbelor.app.homefragment.fragment.RecommendFragment;
import com.valbelor.app.konami.fragment.LifeBeautyFragment;
import com.valbelor.app.medicalcom.fragment.MedicalCosmetologyFragment;
import com.valbelor.app.search.activity.SearchProductActivity;
import com.valbelor.app.sqmall.fragment.SqmMallFragment;
import com.valbelor.app.timecard.fragment.TimeCardFragment;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.view.viewpager.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标签：顶部标签栏（tablayout_id）和分页（pagertabcontent），第 0 页是推荐页 RecommendFragment，
 * 其余是生活美容、医疗美容、时间卡和商城页（selectTab 切换）。推荐页的日记列表上滑时收起标签栏并暂停分页的手势滑动。
 * 子页面在首页中点返回时发送 com.valbelor.app.timecard.test 广播，回到推荐页；
 * com.valbelor.app.maintab.select.shoptab 广播切到商城页。
 */
public class HomePagerFragment extends BaseTabOptionFragment {
    /**
     * Page indexes. They must match the order in which initView adds pages and titles, because
     * selectTab and getPage use them directly as list positions.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_LIFE_BEAUTY = 1;
    public static final int TAB_MEDICAL = 2;
    public static final int TAB_TIME_CARD = 3;
    public static final int TAB_MALL = 4;

    private static final String ACTION_BACK_TO_RECOMMEND = "com.valbelor.app.timecard.test";
    private static final String ACTION_SELECT_SHOP_TAB = "com.valbelor.app.maintab.select.shoptab";

    private TabLayout tabLayout;
    private ScrollViewPager viewPager;
    private HomeProductsPagerAdapter pagerAdapter;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page that last got setTabSelected(true). It outlives view rebuilds while
     * viewPager is replaced, and onPageChanged compares against it so that selecting the same page
     * twice does nothing.
     */
    private int currentIndex = TAB_RECOMMEND;
    /**
     * 切换请求在视图建好之前到达时，先记下，建好后再切换
     */
    private int pendingIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pager;
    }

    @Override
    protected void initView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout_id);
        viewPager = (ScrollViewPager) view.findViewById(R.id.pagertabcontent);
        view.findViewById(R.id.home_search_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchProductActivity.class));
            }
        });

        // The pages stay in the child FragmentManager when this view is rebuilt, so they are
        // created once and the pager finds the same instances again.
        if (fragments.isEmpty()) {
            fragments.add(new RecommendFragment());
            fragments.add(new LifeBeautyFragment());
            fragments.add(new MedicalCosmetologyFragment());
            fragments.add(new TimeCardFragment());
            fragments.add(new SqmMallFragment());
        }
        List<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("生活美容");
        titles.add("医疗美容");
        titles.add("时间卡");
        titles.add("商城");

        // A new adapter is built on every view creation, but over the kept fragments list. The
        // titles list must stay aligned with it one to one.
        pagerAdapter = new HomeProductsPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive. On page 2, for example, pages 1
        // and 3 stay built while 0 and 4 may lose their views, so a target page may not be ready
        // when it is selected.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        // Read from the pager instead of assumed to be TAB_RECOMMEND, so currentIndex matches the
        // page actually shown after setAdapter. That page is marked selected before any page
        // change can arrive.
        currentIndex = viewPager.getCurrentItem();
        getPage(currentIndex).setTabSelected(true);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BACK_TO_RECOMMEND);
        filter.addAction(ACTION_SELECT_SHOP_TAB);
        // Paired with the unregister in onDestroyView, so each view creation registers exactly
        // once.
        registerReceiver(receiver, filter);

        // Replayed only after the listener and receiver are in place, so a deferred switch still
        // passes through onPageChanged. A stored index that is out of range is then dropped by
        // selectTab's range check.
        if (pendingIndex >= 0) {
            selectTab(pendingIndex);
            pendingIndex = -1;
        }
    }

    /**
     * 切到第 index 页，0 为推荐页，4 为商城页
     */
    public void selectTab(int index) {
        // viewPager is null only before the first initView. Only the latest early request is kept.
        if (viewPager == null) {
            pendingIndex = index;
            return;
        }
        // Out-of-range indexes are ignored; with five pages, index 5 or -1 simply returns.
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        // Switches without animation. The resulting state change reaches onPageChanged through the
        // page listener, which ignores a switch to the page that is already current.
        viewPager.setCurrentItem(index, false);
    }

    public int getCurrentTab() {
        return currentIndex;
    }

    private BaseTabOptionFragment getPage(int index) {
        // Every page must extend BaseTabOptionFragment, or this cast throws.
        return (BaseTabOptionFragment) fragments.get(index);
    }

    /**
     * 与标签宿主一样：上一页暂停并取消选中，新页选中，已建好视图的立即恢复（未建好的在自身 onResume 时恢复）
     */
    private void onPageChanged(int position) {
        if (position == currentIndex) {
            return;
        }
        BaseTabOptionFragment last = getPage(currentIndex);
        // Pauses only a page that is running, so onTabPause is never sent twice.
        if (last.isTabResumed()) {
            last.onTabPause();
        }
        last.setTabSelected(false);
        currentIndex = position;
        BaseTabOptionFragment target = getPage(position);
        target.setTabSelected(true);
        // A page is resumed only when this host tab is itself resumed. Suppose a shop-tab
        // broadcast arrives while another main tab is showing: page 4 becomes selected but stays
        // paused, and onTabResume below resumes it when the user comes back.
        if (isTabResumed() && target.isReady() && target.isResumed() && !target.isTabResumed()) {
            target.onTabResume();
        }
    }

    @Override
    public void onTabResume() {
        super.onTabResume();
        // fragments is empty before the first initView, and getPage would then throw.
        BaseTabOptionFragment current = fragments.isEmpty() ? null : getPage(currentIndex);
        if (current != null && current.isReady() && current.isResumed() && !current.isTabResumed()) {
            current.onTabResume();
        }
    }

    @Override
    public void onTabPause() {
        super.onTabPause();
        // Mirrors onTabResume: only a running current page is paused.
        BaseTabOptionFragment current = fragments.isEmpty() ? null : getPage(currentIndex);
        if (current != null && current.isTabResumed()) {
            current.onTabPause();
        }
    }

    /**
     * 再次点击首页标签：交给当前页（推荐页会回到顶部并刷新）
     */
    @Override
    public void onTabReselected() {
        super.onTabReselected();
        // A page whose view is not ready is not asked to react.
        if (!fragments.isEmpty() && getPage(currentIndex).isReady()) {
            getPage(currentIndex).onTabReselected();
        }
    }

    /**
     * 返回键：不在推荐页时先回到推荐页
     */
    @Override
    public boolean onBackPressed() {
        // The current page gets the first chance at the back key. Only if it declines does the
        // fragment fall back to the recommend page. For example, on the time card page a declined
        // back goes to page 0 and returns true; a second back on page 0 returns false so the host
        // can handle it.
        if (!fragments.isEmpty() && getPage(currentIndex).isReady() && getPage(currentIndex).handleBackPressed()) {
            return true;
        }
        if (currentIndex != TAB_RECOMMEND) {
            selectTab(TAB_RECOMMEND);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the base class tears the view down, matching the registration made
        // in initView.
        unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Registered only after initView has assigned viewPager, so selectTab here always finds a
     * pager. Any other action is ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_BACK_TO_RECOMMEND.equals(intent.getAction())) {
                selectTab(TAB_RECOMMEND);
            } else if (ACTION_SELECT_SHOP_TAB.equals(intent.getAction())) {
                selectTab(TAB_MALL);
            }
        }
    };
}
