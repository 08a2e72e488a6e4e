/*
 * Shows life-beauty orders as five swipeable pages under a tab strip, and reloads some of those
 * pages when broadcasts arrive. initView builds the pages and tabs first, then registers a
 * receiver for two refresh actions; onDestroy unregisters it. setupTabs fixes each child
 * fragment's position by the order in which it adds them. The receiver relies on those positions
 * when it casts pages to call their reload. Tab titles sit in a custom layout so the selected one
 * can be drawn bold.
 */
package com.valbelor.app.order.lifebeautyorder.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valbelor.app.R;
import com.valbelor.app.profile.adapter.MyOrderAdapter;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class LifeBeautyOrderFragment extends BaseFragment {

    @Bind(R.id.tabLayout_life_beauty_order)
    TabLayout tabLayoutLifeBeautyOrder;
    @Bind(R.id.viewpager_life_beauty_order)
    ViewPager viewpagerLifeBeautyOrder;
    private BroadcastReceiver refreshReceiver;
    /**
     * Holds one title per page, in the same order as the fragments list in setupTabs; its length,
     * five, sets how many pages are added.
     */
    String[] tabTitles = new String[]{"全部", "待付款", "待预约", "已完成", "退款"};
    private MyOrderAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myorder_lifebeauty;
    }

    @Override
    protected void initView(View view) {
        Logger2.log("LifeBeautyFragment initView(View rootView)");
        setupTabs();
        registerReceiver();
    }

    /**
     * Registers for the order-cancel and refund actions; the matching release happens in
     * onDestroy.
     */
    private void registerReceiver() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.refresh.lifebeauty.cancel.order");
        filter.addAction("com.valbelor.app.refresh.lifebeauty.order.refund");
        registerReceiver(refreshReceiver,filter);

    }

    private void setupTabs() {
        pagerAdapter = new MyOrderAdapter(getChildFragmentManager());

        LifeBeautyAllOrderFragment allOrderFragment = LifeBeautyAllOrderFragment.newInstance();
        LifeBeautyUnpaidOrderFragment unpaidOrderFragment = LifeBeautyUnpaidOrderFragment.newInstance();
        LifeBeautyNoAppointmentOrderFragment appointmentOrderFragment = LifeBeautyNoAppointmentOrderFragment.newInstance();
        LifeBeautyFinishOrderFragment finishOrderFragment = LifeBeautyFinishOrderFragment.newInstance();
        LifeBeautyRefundOrderFragment lifeBeautyRefundOrderFragment = new LifeBeautyRefundOrderFragment();
        LifeBeautyRefundOrderFragment refundOrderFragment = LifeBeautyRefundOrderFragment.newInstance();

        final List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(allOrderFragment);
        fragments.add(unpaidOrderFragment);
        fragments.add(appointmentOrderFragment);
        fragments.add(finishOrderFragment);
        fragments.add(refundOrderFragment);

        // The loop runs over tabTitles, so fragments must hold at least as many entries as there
        // are titles, or get(i) throws.
        for (int i = 0; i < tabTitles.length; i++) {
            pagerAdapter.addFragment(fragments.get(i), tabTitles[i]);
        }
        viewpagerLifeBeautyOrder.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the tabs exist only after the
        // adapter is set; getTabAt below depends on that.
        tabLayoutLifeBeautyOrder.setupWithViewPager(viewpagerLifeBeautyOrder);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayoutLifeBeautyOrder.getTabAt(i);
            tab.setCustomView(R.layout.layout_item_order_tab);
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            title.setText(tabTitles[i]);
            // The pager opens on page 0 and no selection event announces it, so the first title is
            // made bold here by hand.
            if (i == 0) {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        // Selection makes a title bold and unselection returns it to normal, so only the current
        // tab's title stays bold; reselecting changes nothing.
        tabLayoutLifeBeautyOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshReceiver is still null if initView never ran, and then there is nothing to
        // unregister.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);

        }

    }
    private class RefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // A cancelled order reloads page 0 (all orders) and page 1 (unpaid), whatever page
                // is showing.
                case "com.valbelor.app.refresh.lifebeauty.cancel.order":
                    // 刷新全部和待付款
                    ((LifeBeautyAllOrderFragment)pagerAdapter.getItem(0)).reload();
                    ((LifeBeautyUnpaidOrderFragment)pagerAdapter.getItem(1)).reload();
                    break;
                case "com.valbelor.app.refresh.lifebeauty.order.refund":
                    // A refund reloads only the visible page, and only when that is page 0 or page
                    // 2; at currentTab 4, for example, nothing reloads.
                    int currentTab = viewpagerLifeBeautyOrder.getCurrentItem();
                    if (currentTab == 0) {
                        ((LifeBeautyAllOrderFragment)pagerAdapter.getItem(currentTab)).reload();
                    }else if (currentTab == 2) {
                        ((LifeBeautyNoAppointmentOrderFragment)pagerAdapter.getItem(currentTab)).reload();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
