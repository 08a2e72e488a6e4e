/*
 * Shows the user's card package as two tabs, own time cards and cards given to friends, each a
 * fragment in a ViewPager. The tabs are labelled with counts fetched through the presenter.
 * onCreate builds the pager and tabs before calling loadCardCount, because showTimeCardCount
 * writes into tabs 0 and 1. The sendFriend extra opens the second tab, and the fromData extra is
 * kept for getFromData. A successful request 4 switches the stored user type to 2 and reloads the
 * first tab.
 */
package com.valbelor.app.timecard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.app.timecard.adapter.TimeViewPagerCardAdapter;
import com.valbelor.app.timecard.fragment.GiveCardFragment;
import com.valbelor.app.timecard.fragment.MyTimeCardFragment;
import com.valbelor.app.timecard.model.TimeCardCount;
import com.valbelor.app.timecard.presenter.TimeCardCountPresenter;
import com.valbelor.app.timecard.presenter.TimeCardCountRequester;
import com.valbelor.app.timecard.view.TimeCardCountView;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeCardPackageActivity extends BaseActivity implements TimeCardCountView {
    @Bind(R.id.viewpager)
    ViewPager verticalViewPager;
    @Bind(R.id.tablayout)
    TabLayout tabLayout;

    private TimeViewPagerCardAdapter pagerAdapter;
    private TimeCardCountRequester presenter;
    private String fromData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_time_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields before verticalViewPager and tabLayout are used below.
        ButterKnife.bind(this);
        presenter = new TimeCardCountPresenter(this);

        setTitle("我的卡包");


        // This order fixes the tab positions: index 0 is MyTimeCardFragment, which
        // onActivityResult and the first tab label rely on, and index 1 holds the given cards.
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<String> titles = new ArrayList<>();
        fragments.add(MyTimeCardFragment.newInstance(0));
        fragments.add(GiveCardFragment.newInstance(0));
        // Opens the rules page by its relative name; UrlLauncher turns it into the page that is
        // shown.
        addMenuItem("时光卡规则", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                UrlLauncher.openUrl(getActivity(), "timeCardExplain.html");
                return false;
            }
        });
        // Titles line up with the fragments by index.
        titles.add("我的时光卡");
        titles.add("赠送的时光卡");

        pagerAdapter = new TimeViewPagerCardAdapter(getSupportFragmentManager(), fragments, titles);
        verticalViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the pager's pages; showTimeCardCount later
        // replaces their text.
        tabLayout.setupWithViewPager(verticalViewPager);

        Intent intent = getIntent();
        // The sendFriend extra, such as the one TimeCardActivity forwards after payment, selects
        // tab 1 when true.
        boolean isRecharge = intent.getBooleanExtra("sendFriend", false);
        fromData = intent.getStringExtra("fromData");
        if(isRecharge){
            verticalViewPager.setCurrentItem(1);
        }
        loadCardCount();
    }

    public void loadCardCount() {
        // Requests the counts for the current token, and the result arrives in showTimeCardCount.
        presenter.fetchTimeCardCount(AppUtils.getToken2());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful request 4 sets userType 2 both in preferences and on the in-memory user, so
        // the two agree, then reloads the first page. The cast relies on getItem(0) returning the
        // MyTimeCardFragment added first in onCreate.
        if(requestCode == 4 && resultCode == RESULT_OK){
            PrefsManager.getInstance().put("userType", 2);
            AppUtils.getCurrentUser().setUserType(2);
            MyTimeCardFragment mcf = (MyTimeCardFragment) pagerAdapter.getItem(0);
            mcf.loadData();
        }else if(requestCode == 2 && resultCode==RESULT_OK){
            // A successful request 2 only shows a renewal toast; the counts are not reloaded here.
            ToastUtils.show("续卡成功");
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showTimeCardCount(TimeCardCount timeCardCount) {
        // Each label becomes the title plus its count; for example, myNum 3 gives "我的时光卡(3)". Both
        // tabs must already exist.
        tabLayout.getTabAt(0).setText("我的时光卡(" + timeCardCount.myNum + ")");
        tabLayout.getTabAt(1).setText("赠送的时光卡(" + timeCardCount.giveNum + ")");
    }

    /**
     * Returns the fromData extra from the launch intent, or null when it was absent.
     */
    public String getFromData() {
        return fromData;
    }
}
