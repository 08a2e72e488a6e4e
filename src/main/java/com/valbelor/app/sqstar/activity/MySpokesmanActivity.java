/*
 * Shows the user's spokesman summary, a total plus two pages in a ViewPager listing first-level
 * and second-level people, under a scrollable header with pull-to-refresh. onCreate creates the
 * presenter and runs initTabs, which calls setupViewPager first so the tabs and fragments exist.
 * It then wires the listeners and requests the data, which showEndorsementPeople writes into the
 * total and the tab labels. The highlight of the selected tab is kept by hand: six tab TextViews
 * are recoloured and bolded in initTabs and again on each page change. The scroll container given
 * to scrollableLayout follows the selected page.
 */
package com.valbelor.app.sqstar.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.sqstar.adapter.MyEndorsementVpAdapter;
import com.valbelor.app.sqstar.callback.RefreshListener;
import com.valbelor.app.sqstar.fragment.MyFirstLevelEndorsementpeopleFragment;
import com.valbelor.app.sqstar.fragment.MySecondLevelEndorsementpeopleFragment;
import com.valbelor.app.sqstar.model.MyEndorsementPeople;
import com.valbelor.app.sqstar.presenter.PeoplePresenterImpl;
import com.valbelor.app.sqstar.view.EndorsementView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.scrolllayout.OnScrollListener;
import com.valbelor.framework.view.scrolllayout.ScrollableLayout;

public class MySpokesmanActivity extends BaseActivity implements EndorsementView {
    @Bind(R.id.sw_refresh_layout)
    SwipeRefreshLayout swRefreshLayout;
    @Bind(R.id.tv_spokesman_num)
    TextView tvSpokesmanNum;
    @Bind(R.id.tablayout)
    TabLayout tabLayout;
    @Bind(R.id.vp_endorsement_list)
    ViewPager vpEndorsementList;
    @Bind(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    /**
     * The order of addFragment fixes the page indices, 0 for first level and 1 for second level.
     * onPageSelected, onRefresh and the tab clicks all rely on these indices.
     */
    private MyEndorsementVpAdapter endorsementAdapter;
    private TabLayout.Tab firstTab, secondTab;
    /**
     * These are found inside the two tab custom views and restyled together whenever the selected
     * page changes.
     */
    private TextView firstTabEndorsements, secondTabEndorsements, firstTabSpokesman, secondTabSpokesman, firstTabContract, secondTabContract;
    private PeoplePresenterImpl presenter;
    /**
     * The same instances that are added to the adapter, kept here so onRefresh can attach its
     * callback to them.
     */
    private MyFirstLevelEndorsementpeopleFragment firstLevelFragment;
    private MySecondLevelEndorsementpeopleFragment secondLevelFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_spokesman;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的代言人");
        presenter = new PeoplePresenterImpl(this);
        // Must run before setListeners, because the listeners use the tab TextViews and fragments
        // that initTabs creates.
        initTabs();
        setListeners();
        // The result is expected back through showEndorsementPeople, which this activity
        // implements as its EndorsementView.
        loadEndorsementData();
    }

    private void loadEndorsementData() {
        presenter.loadEndorsedPeople(AppUtils.getToken2());
    }

    private void initTabs() {
        // Creates firstTab and secondTab, whose custom views the lookups below read.
        setupViewPager();
        firstTabEndorsements = (TextView) (firstTab.getCustomView().findViewById(R.id.tv_first_level_endorsements));
        firstTabSpokesman = (TextView) (firstTab.getCustomView().findViewById(R.id.tv_first_level_spokesman));
        firstTabContract = (TextView) (firstTab.getCustomView().findViewById(R.id.tv_first_level_constract));

        // The second tab's layout reuses the tv_first_level_* ids, so the same ids are looked up
        // in both tabs.
        secondTabEndorsements = (TextView) (secondTab.getCustomView().findViewById(R.id.tv_first_level_endorsements));
        secondTabSpokesman = (TextView) (secondTab.getCustomView().findViewById(R.id.tv_first_level_spokesman));
        secondTabContract = (TextView) (secondTab.getCustomView().findViewById(R.id.tv_first_level_constract));

        // The starting colours match page 0 being selected, with the first tab dark and bold and
        // the second grey. They mirror the position 0 branch of onPageSelected.
        firstTabEndorsements.setTextColor(this.getResources().getColor(R.color.dark_6));
        firstTabSpokesman.setTextColor(this.getResources().getColor(R.color.maintab_text_normal));
        firstTabSpokesman.getPaint().setFakeBoldText(true);
        firstTabContract.setTextColor(this.getResources().getColor(R.color.dark_6));

        secondTabEndorsements.setTextColor(this.getResources().getColor(R.color.light_notes_color));
        secondTabSpokesman.setTextColor(this.getResources().getColor(R.color.light_notes_color));
        secondTabSpokesman.getPaint().setFakeBoldText(false);
        secondTabContract.setTextColor(this.getResources().getColor(R.color.light_notes_color));
    }

    private void setListeners() {
        swRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The summary is reloaded for either page. The spinner is only turned off by the
                // RefreshListener handed to the current page's fragment, and each pull replaces
                // that fragment's callback.
                presenter.loadEndorsedPeople(AppUtils.getToken2());
                int currentItem = vpEndorsementList.getCurrentItem();
                if (currentItem == 0) {
                    firstLevelFragment.setCallback(new RefreshListener() {
                        @Override
                        public void onRefresh() {
                            swRefreshLayout.setRefreshing(false);
                        }
                    });
                } else if (currentItem == 1) {
                    secondLevelFragment.setCallback(new RefreshListener() {
                        @Override
                        public void onRefresh() {
                            swRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
        scrollableLayout.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Pull-to-refresh only while the header is scrolled to the top
                if (currentY > 1) {
                    swRefreshLayout.setEnabled(false);
                } else {
                    swRefreshLayout.setEnabled(true);
                }
            }
        });
        vpEndorsementList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch first points scrollableLayout at the fragment now shown, so the
                // header scrolls against the visible list, and then swaps the two tabs' styling.
                if (position == 0) {
                    // The cast depends on adding the first-level fragment first in setupViewPager;
                    // swapping the order would throw ClassCastException here.
                    MyFirstLevelEndorsementpeopleFragment fragment = (MyFirstLevelEndorsementpeopleFragment) endorsementAdapter.getItem(position);
                    scrollableLayout.getHelper().setScrollableContainer(fragment);

                    firstTabEndorsements.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.dark_6));
                    firstTabSpokesman.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.maintab_text_normal));
                    firstTabContract.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.dark_6));
                    firstTabSpokesman.getPaint().setFakeBoldText(true);

                    secondTabEndorsements.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.light_notes_color));
                    secondTabSpokesman.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.light_notes_color));
                    secondTabContract.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.light_notes_color));
                    secondTabSpokesman.getPaint().setFakeBoldText(false);
                } else if (position == 1) {
                    MySecondLevelEndorsementpeopleFragment fragment = (MySecondLevelEndorsementpeopleFragment) endorsementAdapter.getItem(position);
                    scrollableLayout.getHelper().setScrollableContainer(fragment);

                    firstTabEndorsements.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.light_notes_color));
                    firstTabSpokesman.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.light_notes_color));
                    firstTabContract.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.light_notes_color));
                    firstTabSpokesman.getPaint().setFakeBoldText(false);

                    secondTabEndorsements.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.dark_6));
                    secondTabSpokesman.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.maintab_text_normal));
                    secondTabContract.setTextColor(MySpokesmanActivity.this.getResources().getColor(R.color.dark_6));
                    secondTabSpokesman.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupViewPager() {
        endorsementAdapter = new MyEndorsementVpAdapter(getSupportFragmentManager());
        firstLevelFragment = MyFirstLevelEndorsementpeopleFragment.newInstance();
        secondLevelFragment = MySecondLevelEndorsementpeopleFragment.newInstance();
        endorsementAdapter.addFragment(firstLevelFragment);
        endorsementAdapter.addFragment(secondLevelFragment);
        // The tab views call setCurrentItem themselves, because tabLayout is not linked to the
        // ViewPager in this code. The tabs therefore only change pages through these click
        // listeners.
        firstTab = tabLayout.newTab().setCustomView(R.layout.item_star_tab1);
        firstTab.getCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpEndorsementList.setCurrentItem(0);
            }
        });
        secondTab = tabLayout.newTab().setCustomView(R.layout.item_star_tab2);
        secondTab.getCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpEndorsementList.setCurrentItem(1);
            }
        });
        // The tabs are added in the same order as the pages.
        tabLayout.addTab(firstTab);
        tabLayout.addTab(secondTab);

        // Relies on TabLayout's first child being the LinearLayout that holds the tab views. The
        // divider then shows only between the two tabs.
        LinearLayout linearlayout = (LinearLayout) tabLayout.getChildAt(0);
        linearlayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearlayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.linearlayout_divider_star_list));

        vpEndorsementList.setAdapter(endorsementAdapter);

        // Set by hand for page 0 because the page-change listener is added later in setListeners,
        // so it can't handle the first page.
        MyFirstLevelEndorsementpeopleFragment fragment = (MyFirstLevelEndorsementpeopleFragment) endorsementAdapter.getItem(0);
        scrollableLayout.getHelper().setScrollableContainer(fragment);
        vpEndorsementList.setCurrentItem(0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showEndorsementPeople(MyEndorsementPeople people) {
        // Assumes people is non-null, since a null result would throw here.
        tvSpokesmanNum.setText(people.getEndorseNumber());

        // The counts are put into the tab titles; a count of 12 gives "一级代言人 (12)".
        firstTabSpokesman.setText("一级代言人 (" + people.getEndorseOneNumber() + ")");
        secondTabSpokesman.setText("二级代言人 (" + people.getEndorseTwoNumber() + ")");

        // The amount texts go into the endorsements field of each tab, which onPageSelected
        // recolours.
        firstTabEndorsements.setText(people.getEndorseOneMoney());
        secondTabEndorsements.setText(people.getEndorseTwoMoney());
    }

}
