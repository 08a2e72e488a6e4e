/*
 * Shows the user's collections as three tabs, each holding a MyCollectionProductFragment, in a
 * ViewPager under a PagerSlidingTabStrip. onCreate binds the views before setupViewPager, because
 * that method uses both bound fields.
 */
package com.valbelor.app.profile.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.PagerSlidingTabStrip;
import com.valbelor.app.profile.adapter.MyCollectionAdapter;
import com.valbelor.app.profile.fragment.MyCollectionProductFragment;
import com.valbelor.framework.base.BaseActivity;

/**
 * 我的收藏页面
 */
public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.tabLayout_my_collection)
    PagerSlidingTabStrip tabLayoutMyCollection;
    @Bind(R.id.vp_my_collection)
    ViewPager vpMyCollection;

    /**
     * Tab titles; a title's position decides which fragment argument its page gets in
     * setupViewPager.
     */
    String[] titles = {"科技美肤", "医疗美容", "商城"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("我的收藏");

        initViews();
    }

    private void initViews() {
        setupViewPager();
    }

    /**
     * The loop index picks the page: index 0 gets argument "3", 1 gets "4" and 2 gets "5", each
     * paired with the title at the same index. An index outside 0 to 2 matches no case and adds no
     * page.
     */
    private void setupViewPager() {
        MyCollectionAdapter myCollectionAdapter = new MyCollectionAdapter(getSupportFragmentManager());
        for (int i = 0; i < titles.length; i++) {
            switch (i) {
                case 0:
                    myCollectionAdapter.addPage(MyCollectionProductFragment.newInstance("3"), titles[0]);
                    break;
                case 1:
                    myCollectionAdapter.addPage(MyCollectionProductFragment.newInstance("4"), titles[1]);
                    break;
                case 2:
                    myCollectionAdapter.addPage(MyCollectionProductFragment.newInstance("5"), titles[2]);
                    break;
            }
        }
        // The pager gets its adapter and pages before the tab strip is attached to it.
        vpMyCollection.setAdapter(myCollectionAdapter);
        tabLayoutMyCollection.setViewPager(vpMyCollection);
    }

}
