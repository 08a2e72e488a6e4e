/*
 * Lays out life-beauty flash-sale sessions as tabs over a ViewPager. onCreate wires the tabs to
 * the pager and calls reloadSessions. That method asks the server for the sessions of type 1 in
 * the cached location's area code. showStartTimes then hides everything behind the "no sale" view,
 * or builds one SeckillListFragment and tab title per session. It installs a fresh adapter and
 * selects the session in progress, otherwise the first upcoming one, otherwise the first tab.
 * Session states come from DateUtil comparing start and end times at the moment each build runs.
 */
package com.valbelor.app.homebeauty.seckill.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valbelor.app.R;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.homebeauty.seckill.fragment.SeckillListFragment;
import com.valbelor.app.homebeauty.seckill.model.SeckillStartTime;
import com.valbelor.app.homebeauty.seckill.model.SeckillState;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.DateUtil;
import com.valbelor.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活美容秒杀：每个场次一页 SeckillListFragment，场次倒计时结束时整页重新加载
 */
public class LifeSeckillActivity extends BaseActivity {

    /**
     * 场次接口的类型：1 生活美容，2 医美
     */
    public static final int SECKILL_TYPE_LIFE = 1;

    /**
     * The tabs take their titles from the pager's adapter after setupWithViewPager.
     */
    private TabLayout tabSeckillTime;
    private ViewPager vpSeckill;
    /**
     * Shown in place of the tabs and pager whenever there are no sessions or the request fails.
     */
    private View layoutNoSeckill;

    /**
     * 秒杀任务 id，路由可带 "killId"；0 表示全部
     */
    private int seckillId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_seckill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("限时秒杀");
        tabSeckillTime = (TabLayout) findViewById(R.id.tab_seckill_time);
        vpSeckill = (ViewPager) findViewById(R.id.vp_seckill);
        layoutNoSeckill = findViewById(R.id.layout_no_seckill);
        // Done once. Each later setAdapter call refreshes the tabs from the new adapter's titles.
        tabSeckillTime.setupWithViewPager(vpSeckill);
        // The same id is passed to every session's fragment.
        seckillId = getIntent().getIntExtra("killId", 0);
        reloadSessions();
    }

    /**
     * 重新加载场次并重建各页（场次开始或结束时由列表页调用）
     */
    public void reloadSessions() {
        // With no cached location the area code is sent as an empty string.
        String adcode = "";
        LocationEntity location = LocationCache.getLocation();
        if (location != null) {
            adcode = location.getAdcode();
        }
        ResultCallback<List<SeckillStartTime>> callback = new ResultCallback<List<SeckillStartTime>>() {
            @Override
            public void onSuccess(List<SeckillStartTime> startTimes) {
                // The response can arrive after the activity has started finishing. Skipping it
                // avoids touching views and the fragment manager at that point.
                if (!isFinishing()) {
                    showStartTimes(startTimes);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (!isFinishing()) {
                    // A failed request is shown the same way as an empty result.
                    showStartTimes(null);
                }
            }
        };
        // The type is fixed to life beauty here.
        SeckillRepository.buildUserAgent().getSeckillStartTimesByType(new BaseObserver<List<SeckillStartTime>>(callback),
                SECKILL_TYPE_LIFE, adcode);
    }

    private void showStartTimes(List<SeckillStartTime> startTimes) {
        // Null and empty lists both leave only the no-sale view visible.
        if (startTimes == null || startTimes.isEmpty()) {
            layoutNoSeckill.setVisibility(View.VISIBLE);
            vpSeckill.setVisibility(View.GONE);
            tabSeckillTime.setVisibility(View.GONE);
            return;
        }
        layoutNoSeckill.setVisibility(View.GONE);
        vpSeckill.setVisibility(View.VISIBLE);
        tabSeckillTime.setVisibility(View.VISIBLE);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < startTimes.size(); i++) {
            SeckillStartTime startTime = startTimes.get(i);
            // State is computed from the start and end times when the page is built, so the tab
            // text and fragment state stay fixed until the next reload.
            SeckillState state = DateUtil.getSeckillState(startTime.getStartTime(), startTime.getEndTime());
            // Each fragment receives its index in the list along with its session, state and the
            // task id.
            fragments.add(SeckillListFragment.newInstance(state.getSeckillState(), SeckillType.LIFE, startTime, seckillId, i));
            titles.add(sessionTitle(startTime.getStartTime(), state));
            // 默认选中正在进行的场次，没有时选中第一个即将开始的场次
            if (state == SeckillState.IN_PROGRESS && (selected == -1 || !isInProgress(startTimes.get(selected)))) {
                // Trace [ENDED, WILL_BEGIN, IN_PROGRESS]: index 1 is picked first. Index 2
                // replaces it, because the current pick is not in progress. A later in-progress
                // session never replaces an earlier one.
                selected = i;
            } else if (state == SeckillState.WILL_BEGIN && selected == -1) {
                // Only the first upcoming session is taken, and only while nothing has been
                // picked. With all sessions ENDED, selected stays -1 and the first tab is shown.
                selected = i;
            }
        }
        // A new adapter replaces the old one each time, together with its fragments.
        vpSeckill.setAdapter(new SessionPagerAdapter(getSupportFragmentManager(), fragments, titles));
        vpSeckill.setCurrentItem(selected == -1 ? 0 : selected);
    }

    private static boolean isInProgress(SeckillStartTime startTime) {
        // Recomputes the state from the times rather than reusing the value from the loop, so the
        // answer reflects the moment of this call.
        return DateUtil.getSeckillState(startTime.getStartTime(), startTime.getEndTime()) == SeckillState.IN_PROGRESS;
    }

    /**
     * 标签文字：开始时刻（HH:mm）和场次状态，如 "10:00\n抢购中"
     */
    public static String sessionTitle(String startTime, SeckillState state) {
        String time = startTime;
        // For a string laid out as yyyy-MM-dd HH:mm:ss, indexes 11 to 15 give "HH:mm". Shorter
        // strings are shown whole, and null prints as "null".
        if (startTime != null && startTime.length() >= 16) {
            time = startTime.substring(11, 16);
        }
        // state must not be null. The label spans two lines, time above status.
        return time + "\n" + state.getProductState();
    }

    /**
     * 每次加载场次都换一个新的适配器，旧的各页随之销毁
     */
    public static class SessionPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments;
        private final List<String> titles;

        public SessionPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            // Keeps the caller's lists. Positions in fragments and titles must line up.
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every page is gone whenever the data changes, so
            // it recreates them instead of keeping stale fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
