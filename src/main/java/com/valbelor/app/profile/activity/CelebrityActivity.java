/*
 * Shows the user's account totals and any withdrawal still in progress, hosts one
 * CelebrityFragment in a pager, and decides whether the withdraw button may open WithdrawActivity.
 * onCreate binds views, creates the presenter, builds the pager, requests account and withdrawal
 * data, wires listeners and registers a broadcast receiver. The presenter answers through
 * showAccountInfo, showWithdrawingInfo or stopRefreshing, which fill the views and store the
 * results that onClick reads later. Pull-to-refresh and the refresh broadcast both re-request the
 * two results and reload the fragment. The receiver is unregistered in onDestroy.
 */
package com.valbelor.app.profile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.profile.fragment.CelebrityFragment;
import com.valbelor.app.profile.model.MyAccountInfo;
import com.valbelor.app.profile.model.MyWithdrawingInfo;
import com.valbelor.app.profile.presenter.AccountInfoPresenter;
import com.valbelor.app.profile.view.AccountView;
import com.valbelor.app.sqstar.adapter.MyEndorsementVpAdapter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.scrolllayout.OnScrollListener;
import com.valbelor.framework.view.scrolllayout.ScrollableLayout;

public class CelebrityActivity extends BaseActivity implements AccountView {

    @Bind(R.id.tv_total_celebrity) TextView tvTotalCelebrity;

    @Bind(R.id.tv_celebrity_withdraw) TextView tvCelebrityWithdraw;

    @Bind(R.id.lin_first_level) LinearLayout linFirstLevel;

    @Bind(R.id.tv_celebrity_never_withdraw) TextView tvCelebrityNeverWithdraw;

    @Bind(R.id.lin_second_level) LinearLayout linSecondLevel;

    @Bind(R.id.tvMycelebrityPayUsername) TextView tvMycelebrityPayUsername;

    @Bind(R.id.tv_mycelebrity_account) TextView tvMycelebrityAccount;

    @Bind(R.id.tv_mycelebrity_withdraw_time) TextView tvMycelebrityWithdrawTime;

    @Bind(R.id.tv_withdrawing_money) TextView tvWithdrawingMoney;

    @Bind(R.id.lin_mycelebrity_withdraw) LinearLayout linMycelebrityWithdraw;

    @Bind(R.id.btn_go_withdraw) Button btnGoWithdraw;

    @Bind(R.id.sw_refresh_layout) SwipeRefreshLayout swRefreshLayout;

    @Bind(R.id.nes_scroll_layout) ScrollableLayout nesScrollLayout;
    @Bind(R.id.re_go_withdraw) RelativeLayout reGoWithdraw;

    MyEndorsementVpAdapter pagerAdapter;
    /**
     * Same instance as pager page 0; both refresh paths call reload on it directly.
     */
    private CelebrityFragment fragment;
    @Bind(R.id.viewpager) ViewPager viewpager;

    private BroadcastReceiver refreshReceiver;
    private AccountInfoPresenter presenter;
    /**
     * Stays null until the first account response arrives; onClick checks for that.
     */
    private MyAccountInfo accountInfo;
    /**
     * A null value or an empty account here means no withdrawal is pending.
     */
    private MyWithdrawingInfo withdrawingInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycelebrity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setupViewPager and bindListeners, which both use the bound
        // views.
        ButterKnife.bind(this);
        setTitle("账户总额");
        presenter = new AccountInfoPresenter(this);
        // Runs before bindListeners so that fragment is assigned before any refresh can call
        // fragment.reload.
        setupViewPager();
        loadAccountData();
        bindListeners();
        registerRefreshReceiver();
    }

    private void bindListeners() {
        nesScrollLayout.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Swipe-to-refresh is allowed only at the top: currentY 0 or 1 enables it, and
                // currentY 2 disables it, so a downward drag scrolls the content back instead.
                if (currentY > 1) {
                    swRefreshLayout.setEnabled(false);
                } else {
                    swRefreshLayout.setEnabled(true);
                }
            }
        });
        swRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off later by whichever presenter callback arrives first,
                // not here.
                fragment.reload();
                presenter.loadAccountInfo(AppUtils.getToken2());
                presenter.loadWithdrawing(AppUtils.getToken2());
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // This local variable shadows the field, and it tells the scroll helper which
                // page's content to scroll so the header's scrolling follows the selected page.
                CelebrityFragment fragment = (CelebrityFragment) pagerAdapter.getItem(position);
                nesScrollLayout.getHelper().setCurrentChild(fragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        // This action string must match the one checked in RefreshReceiver.onReceive and the one
        // senders broadcast.
        filter.addAction("com.valbelor.app.refresh.account");
        registerReceiver(refreshReceiver, filter);
    }

    private void loadAccountData() {
        presenter.loadAccountInfo(AppUtils.getToken2());
        presenter.loadWithdrawing(AppUtils.getToken2());
    }

    private void setupViewPager() {
        pagerAdapter = new MyEndorsementVpAdapter(getSupportFragmentManager());
        // 添加fragments
        fragment = CelebrityFragment.newInstance();
        pagerAdapter.addFragment(fragment);
        viewpager.setAdapter(pagerAdapter);

        // The page-change listener does not run for the initial page, so the scroll helper's child
        // is set here by hand.
        CelebrityFragment celebrityFragment = (CelebrityFragment) pagerAdapter.getItem(0);
        nesScrollLayout.getHelper().setCurrentChild(celebrityFragment);
        viewpager.setCurrentItem(0);
    }

    @Override
    public void showAccountInfo(MyAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        // Either response stops the spinner, even while the other request is still pending.
        swRefreshLayout.setRefreshing(false);
        tvTotalCelebrity.setText(accountInfo.getMoney());
        tvCelebrityWithdraw.setText(accountInfo.getAlreadyCashMoney());
        tvCelebrityNeverWithdraw.setText(accountInfo.getNoCashMoney());
    }

    @Override
    public void showWithdrawingInfo(MyWithdrawingInfo withdrawingInfo) {
        swRefreshLayout.setRefreshing(false);
        this.withdrawingInfo = withdrawingInfo;
        // The withdrawal section is visible only when an account is present, and onClick uses the
        // same test to block a second withdrawal.
        if(withdrawingInfo != null && !TextUtils.isEmpty(withdrawingInfo.getAccount())){
            linMycelebrityWithdraw.setVisibility(View.VISIBLE);
        } else {
            linMycelebrityWithdraw.setVisibility(View.GONE);
        }
        // If the info is null the section is hidden, but the text views keep whatever the previous
        // response wrote.
        if (withdrawingInfo != null) {
            tvMycelebrityPayUsername.setText(withdrawingInfo.getUserName());
            tvMycelebrityWithdrawTime.setText(withdrawingInfo.getCashTime());
            tvMycelebrityAccount.setText(withdrawingInfo.getAccount());
            tvWithdrawingMoney.setText(withdrawingInfo.getCashMoney());
        }
    }

    @Override
    public void stopRefreshing() {
        swRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.btn_go_withdraw)
    public void onClick() {
        // accountInfo is set only in showAccountInfo, so a tap before the first account response
        // shows a message and does nothing else. Either
        // total reading exactly 0.0 blocks withdrawal, e.g. money "12.5" with noCashMoney "0"
        // shows the zero-amount toast.
        if (accountInfo == null) {
            ToastUtils.show("数据加载中,请稍后再试");
            return;
        }
        if((Double.parseDouble(accountInfo.getMoney())==0.0)||(Double.parseDouble(accountInfo.getNoCashMoney())==0.0)){
           ToastUtils.show("可提现金额为0");
        }else {
            // The account totals are nonzero, so navigation now depends only on whether a
            // withdrawal is already pending.
            if(withdrawingInfo!=null&&!TextUtils.isEmpty(withdrawingInfo.getAccount())){
                ToastUtils.show("您有一笔正在提现中的代言费,请稍后再试");
            }else {
                ActivityNavigator.startActivity(this, WithdrawActivity.class);
            }
        }

    }

    @Override
    public Context getContext() {
        // Gives the presenter the activity as its context.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards unregisterReceiver, which is only valid for a receiver that was actually
        // registered.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the one action added to the filter is handled, and it triggers the same reloads
            // as pull-to-refresh.
            switch (intent.getAction()) {
                case "com.valbelor.app.refresh.account":
                    presenter.loadAccountInfo(AppUtils.getToken2());
                    presenter.loadWithdrawing(AppUtils.getToken2());
                    fragment.reload();
                    break;
            }
        }
    }
}
