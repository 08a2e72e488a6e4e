/*
 * Shows the current user's diary in a one-tab pager: a single MyDiaryFragment, built for the uid
 * from AppUtils.getUid2, is paired with the only title under the tab strip. The views are bound in
 * onCreate before the pager is set up.
 */
package com.valbelor.app.profile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.PagerSlidingTabStrip;
import com.valbelor.app.profile.adapter.MyDiaryAdapter;
import com.valbelor.app.profile.fragment.MyDiaryFragment;
import com.valbelor.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的日记页面
 *
 */
public class MyDiaryActivity extends BaseActivity {

    @Bind(R.id.tabLayout_my_diary)
    PagerSlidingTabStrip tabLayoutMyDiary;
    @Bind(R.id.vp_my_diary)
    ViewPager vpMyDiary;

    /**
     * setupViewPager reads the fragment list at each title index, so the list must hold at least
     * as many fragments as there are titles.
     */
    String[] titles = {"日记"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_mydiary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("我的日记");

        initViews();
    }

    private void initViews() {
        setupViewPager();
    }

    private void setupViewPager() {
        MyDiaryAdapter myDiaryAdapter = new MyDiaryAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        // The uid is read once, when the pager is built.
        fragments.add(MyDiaryFragment.newInstance(AppUtils.getUid2()));
        for (int i = 0; i < titles.length; i++) {
            myDiaryAdapter.addPage(fragments.get(i),titles[i]);
        }
        vpMyDiary.setAdapter(myDiaryAdapter);
        tabLayoutMyDiary.setViewPager(vpMyDiary);
    }

}
