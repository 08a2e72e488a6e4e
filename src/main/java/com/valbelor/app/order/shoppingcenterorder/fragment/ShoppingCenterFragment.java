/*
 * Hosts the shopping-center order lists as six tabs in a ViewPager, each tab pairing a list
 * fragment with a title from tabTitles. initView first builds the pager and the tab headers, then
 * registers a receiver for the shopping-center refresh action, and onDestroy unregisters it. When
 * that broadcast arrives, the receiver checks which tab is showing and tells the related list
 * fragments to reload. It reaches those fragments through the pager adapter by position.
 */
package com.valbelor.app.order.shoppingcenterorder.fragment;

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

import java.util.ArrayList;
import java.util.List;

public class ShoppingCenterFragment extends BaseFragment {

    @Bind(R.id.tabLayout_myorder_shoppingcenter)
    TabLayout tabLayoutMyorderShoppingcenter;
    @Bind(R.id.vp_myorder_shoppingcenter)
    ViewPager vpMyorderShoppingcenter;

    /**
     * Titles are in pager order: title i must belong to fragment i in setupTabs, and the
     * receiver's casts by position rely on the same order.
     */
    String tabTitles[] = new String[]{"全部","待付款","待发货","待收货","已完成","退款"};
    private MyOrderAdapter pagerAdapter;

    private BroadcastReceiver refreshReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myorder_shopingcenter;
    }

    @Override
    protected void initView(View view) {

        setupTabs();
        registerReceiver();
    }

    private void registerReceiver(){
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        // This action string is the one case that RefreshReceiver handles.
        filter.addAction("com.valbelor.app.refresh.shoppingcenter.order");
        registerBroadcastReceiver(refreshReceiver,filter);
    }

    private void setupTabs(){

        pagerAdapter = new MyOrderAdapter(getChildFragmentManager());
        ShoppingCenterAllOrderFragment allOrderFragment = ShoppingCenterAllOrderFragment.newInstance();
        ShoppingCenterUnPaidOrderFragment unPaidOrderFragment = ShoppingCenterUnPaidOrderFragment.newInstance();
        ShoppingNoSendOutOrderFragment noSendOutOrderFragment = ShoppingNoSendOutOrderFragment.newInstance();
        ShoppingNotReceiveOrderFragment notReceiveOrderFragment = ShoppingNotReceiveOrderFragment.newInstance();
        ShoppingCenterFinishOrderFragment finishOrderFragment = ShoppingCenterFinishOrderFragment.newInstance();
        ShoppingCenterRefundOrderFragment refundOrderFragment = new ShoppingCenterRefundOrderFragment();
        refundOrderFragment = ShoppingCenterRefundOrderFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(allOrderFragment);
        fragments.add(unPaidOrderFragment);
        fragments.add(noSendOutOrderFragment);
        fragments.add(notReceiveOrderFragment);
        fragments.add(finishOrderFragment);
        fragments.add(refundOrderFragment);
        // Pairs each fragment with its title by index; the list holds exactly six fragments, one
        // for each title.
        for(int i=0;i<tabTitles.length;i++){
            pagerAdapter.addFragment(fragments.get(i),tabTitles[i]);
        }
        vpMyorderShoppingcenter.setAdapter(pagerAdapter);
        tabLayoutMyorderShoppingcenter.setupWithViewPager(vpMyorderShoppingcenter);
        // Gives each tab header the layout_item_order_tab view and sets its title; tab 0 starts
        // bold because the pager opens on its first page.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayoutMyorderShoppingcenter.getTabAt(i);
            tab.setCustomView(R.layout.layout_item_order_tab);
            TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            tvTitle.setText(tabTitles[i]);
            if(i==0){
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        // Keeps the bold title on the selected tab only: selecting makes it bold, unselecting sets
        // it back to normal, and reselecting changes nothing.
        tabLayoutMyorderShoppingcenter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Reloads lists according to the visible tab. On tab 0 or 1 it reloads
     * ShoppingCenterAllOrderFragment and ShoppingCenterUnPaidOrderFragment. On tab 2 it reloads
     * ShoppingNoSendOutOrderFragment. On tab 3 it reloads ShoppingNotReceiveOrderFragment and
     * ShoppingCenterFinishOrderFragment. On tabs 4 and 5 it reloads nothing. Each cast assumes the
     * fragment order built in setupTabs.
     */
    private class RefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "com.valbelor.app.refresh.shoppingcenter.order": {
                    int index = vpMyorderShoppingcenter.getCurrentItem();
                    if (index == 0 || index == 1) {
                        ((ShoppingCenterAllOrderFragment) pagerAdapter.getItem(0)).reload();
                        ((ShoppingCenterUnPaidOrderFragment) pagerAdapter.getItem(1)).refresh();
                    } else if (index == 2) {
                        ((ShoppingNoSendOutOrderFragment) pagerAdapter.getItem(2)).refresh();
                    } else if (index == 3) {
                        ((ShoppingNotReceiveOrderFragment) pagerAdapter.getItem(3)).refresh();
                        ((ShoppingCenterFinishOrderFragment) pagerAdapter.getItem(4)).reload();

                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if initView has run, since that is where it is registered.
        if(refreshReceiver!=null){
            unregisterBroadcastReceiver(refreshReceiver);
        }
    }
}
