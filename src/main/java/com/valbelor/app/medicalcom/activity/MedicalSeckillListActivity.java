/*
 * Shows the medical seckill sessions as pager pages, one SeckillListFragment per start time.
 * onCreate reads seckillId and asks the presenter for sessions, and the presenter answers through
 * showSeckillStartTimes. That callback either shows the empty layout or builds a fresh adapter and
 * chooses the opening page. loadSeckillData can be called again at any time, and every answer
 * replaces the previous pages.
 */
package com.valbelor.app.medicalcom.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valbelor.app.R;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillActivity;
import com.valbelor.app.homebeauty.seckill.model.SeckillStartTime;
import com.valbelor.app.homebeauty.seckill.model.SeckillState;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.medicalcom.fragment.SeckillListFragment;
import com.valbelor.app.medicalcom.presenter.SeckillPresenter;
import com.valbelor.app.medicalcom.presenter.SeckillTypeView;
import com.valbelor.app.medicalcom.view.SeckillStartTimeView;
import com.valbelor.app.util.DateUtil;
import com.valbelor.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 医美秒杀：按场次分页显示 medicalcom 的 SeckillListFragment；倒计时结束时重新加载场次
 */
public class MedicalSeckillListActivity extends BaseActivity implements SeckillStartTimeView {

    /**
     * 场次接口的类型：1 生活美容，2 医美
     */
    public static final int SECKILL_TYPE_MEDICAL = 2;

    private TabLayout tabSeckillTime;
    private ViewPager vpSeckill;
    private View layoutNoSeckill;
    private SeckillTypeView presenter;

    /**
     * 秒杀任务 id，路由可带 "seckillId"；0 表示全部
     */
    private int seckillId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_seckill_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("医美秒杀");
        tabSeckillTime = (TabLayout) findViewById(R.id.tab_seckill_time);
        vpSeckill = (ViewPager) findViewById(R.id.vp_seckill);
        layoutNoSeckill = findViewById(R.id.layout_no_seckill);
        // Linked before any adapter exists, so the tabs follow the adapter set later in
        // showSeckillStartTimes.
        tabSeckillTime.setupWithViewPager(vpSeckill);
        seckillId = getIntent().getIntExtra("seckillId", 0);
        // The presenter must exist before loadSeckillData runs, which calls it straight away.
        presenter = new SeckillPresenter(this);
        loadSeckillData();
    }

    /**
     * 重新加载场次（列表页的倒计时结束时调用）
     */
    public void loadSeckillData() {
        // Passes both the numeric session type and SeckillType.MEDICAL. The second value is also
        // handed to every page.
        presenter.loadSeckill(SECKILL_TYPE_MEDICAL, SeckillType.MEDICAL);
    }

    @Override
    public void showSeckillStartTimes(int multipleType, List<SeckillStartTime> startTimes) {
        // An answer that arrives after the activity is finishing is dropped.
        if (isFinishing()) {
            return;
        }
        // A null or empty answer hides the tabs and pager and shows only the no-seckill layout.
        if (startTimes == null || startTimes.isEmpty()) {
            layoutNoSeckill.setVisibility(View.VISIBLE);
            vpSeckill.setVisibility(View.GONE);
            tabSeckillTime.setVisibility(View.GONE);
            return;
        }
        layoutNoSeckill.setVisibility(View.GONE);
        vpSeckill.setVisibility(View.VISIBLE);
        tabSeckillTime.setVisibility(View.VISIBLE);

        // A new fragment list and adapter are built on every load, replacing the old ones.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < startTimes.size(); i++) {
            SeckillStartTime startTime = startTimes.get(i);
            // The state is worked out from the session's start and end times at the moment the
            // answer arrives.
            SeckillState state = DateUtil.getSeckillState(startTime.getStartTime(), startTime.getEndTime());
            fragments.add(SeckillListFragment.newInstance(SeckillType.MEDICAL, startTime, seckillId));
            titles.add(LifeSeckillActivity.sessionTitle(startTime.getStartTime(), state));
            // 默认选中第一个正在进行的场次，没有时选中第一个即将开始的场次
            if (state == SeckillState.IN_PROGRESS && (selected == -1 || !isInProgress(startTimes.get(selected)))) {
                selected = i;
            } else if (state == SeckillState.WILL_BEGIN && selected == -1) {
                selected = i;
            }
        }
        vpSeckill.setAdapter(new LifeSeckillActivity.SessionPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With no running or upcoming session, the first page is shown.
        vpSeckill.setCurrentItem(selected == -1 ? 0 : selected);
    }

    private static boolean isInProgress(SeckillStartTime startTime) {
        // Works out the state again from the times, rather than storing the state computed in the
        // loop.
        return DateUtil.getSeckillState(startTime.getStartTime(), startTime.getEndTime()) == SeckillState.IN_PROGRESS;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
