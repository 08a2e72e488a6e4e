/*
 * Hosts five order-list fragments in a ViewPager under a TabLayout and reloads some of them when
 * an order-change broadcast arrives. initView builds the tabs first and registers the receiver
 * only afterwards, because the receiver reaches the tab fragments through the adapter by position.
 * Each tab shows a custom title view whose label is bold while its tab is selected and normal
 * otherwise. The receiver is unregistered in onDestroy.
 */
package com.valbelor.app.order.medicalbeautyorder.fragment;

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

public class MedicalBeautyFragment extends BaseFragment {

    @Bind(R.id.tabLayout_myorder_medical_beauty)
    TabLayout tabLayoutMyorderMedicalBeauty;
    @Bind(R.id.vp_myorder_medical_beauty)
    ViewPager vpMyorderMedicalBeauty;
    /**
     * Five labels, paired by index with the five fragments built in initTabs.
     */
    String[] tabTitles = {"全部", "待付款", "待预约", "已完成", "退款"};

    private MyOrderAdapter adapter;
    private BroadcastReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myorder_medicalbeauty;
    }

    @Override
    protected void initView(View view) {
        initTabs();
        registerReceiver();
    }

    private void registerReceiver() {
        receiver = new OrderRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(OrderRefreshReceiver.CANCEL_ORDER);
        filter.addAction(OrderRefreshReceiver.REFUND_ORDER);
        registerBroadcastReceiver(receiver, filter);
    }

    private void initTabs() {
        adapter = new MyOrderAdapter(getChildFragmentManager());
        Fragment f1 = MedicalBeautyAllOrderFragment.newInstance();
        Fragment f2 = MedicalBeautyUnpaidlOrderFragment.newInstance();
        Fragment f3 = MedicalBeautyNoappointmentOrderFragment.newInstance();
        Fragment f4 = MedicalBeautyFinishOrderFragment.newInstance();

        MedicalBeautyRefundOrderFragment f5 = new MedicalBeautyRefundOrderFragment();
        f5 = MedicalBeautyRefundOrderFragment.newInstance();
        // Insertion order fixes each position: the All, Unpaidl, Noappointment, Finish and Refund
        // fragments take 0 to 4, and OrderRefreshReceiver casts getItem results by these numbers.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        fragments.add(f4);
        fragments.add(f5);

        // The loop is bounded by tabTitles.length, so the fragments list needs at least that many
        // entries; both hold five here.
        for (int i = 0; i < tabTitles.length; i++) {
            adapter.addFragment(fragments.get(i), tabTitles[i]);
        }
        vpMyorderMedicalBeauty.setAdapter(adapter);
        tabLayoutMyorderMedicalBeauty.setupWithViewPager(vpMyorderMedicalBeauty);

        for (int i = 0; i < adapter.getCount(); i++) {
            final TabLayout.Tab tabAt = tabLayoutMyorderMedicalBeauty.getTabAt(i);
            // Every tab gets layout_item_order_tab, and the listener below finds tv_tab_title in
            // it, so each custom view must contain that id.
            tabAt.setCustomView(R.layout.layout_item_order_tab);
            TextView tvTitle = (TextView) tabAt.getCustomView().findViewById(R.id.tv_tab_title);
            tvTitle.setText(tabTitles[i]);
            if (i == 0) {
                //设置第一个Tab的TextView是被选择的样式
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            }
        }
        // TabLayout标签选择切换监听
        tabLayoutMyorderMedicalBeauty.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The listener is added after setup, so the first tab's bold label comes from the loop
            // above; from here on the newly selected tab turns bold.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            // The tab losing the selection goes back to normal weight.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is still null if initView never ran, hence the check before unregistering.
        if (receiver != null) {
            unregisterBroadcastReceiver(receiver);
        }
    }

    /**
     * Handles the two actions added to the filter in registerReceiver. CANCEL_ORDER reloads the
     * All tab and refreshes the Unpaidl tab, whatever page is on screen. REFUND_ORDER reloads only
     * the visible tab, and only at position 0 or 2; for example, with the Finish tab at position 3
     * showing, nothing reloads.
     */
    private class OrderRefreshReceiver extends BroadcastReceiver {

        public static final String CANCEL_ORDER = "com.valbelor.app.refresh.medicalbeauty.cancel.order";
        public static final String REFUND_ORDER = "com.valbelor.app.refresh.medicalbeauty.order.refund";
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case CANCEL_ORDER:
                    ((MedicalBeautyAllOrderFragment) adapter.getItem(0)).reload();
                    ((MedicalBeautyUnpaidlOrderFragment) adapter.getItem(1)).refresh();
                    break;
                case REFUND_ORDER:
                    // The page on screen, which is also the adapter position used for the lookups
                    // below.
                    int index = vpMyorderMedicalBeauty.getCurrentItem();
                    if (index == 0) {
                        ((MedicalBeautyAllOrderFragment) adapter.getItem(index)).reload();
                    } else if (index == 2) {
                        ((MedicalBeautyNoappointmentOrderFragment) adapter.getItem(index)).reload();
                    }
                    break;
            }
        }
    }
}
