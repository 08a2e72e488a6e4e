/*
 * Shows the items of one seckill session as a list, with a countdown header above it. newInstance
 * packs the type, the session's start/end time object and an int id into the arguments. initView
 * reads them back, builds the adapter and its click navigation, sets up the header, and then asks
 * the presenter for page 1. The presenter answers through showSeckillList, which fills the
 * adapter. initArguments must run first, because it creates the presenter and sets startTime and
 * seckillType, which the later steps read.
 */
package com.valbelor.app.medicalcom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.countdown.CountDownTimerView;
import com.valbelor.app.customview.countdown.listener.CountDownListener;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillDetailActivity;
import com.valbelor.app.homebeauty.seckill.activity.SeckillDetailActivity;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.homebeauty.seckill.model.SeckillStartTime;
import com.valbelor.app.homebeauty.seckill.model.SeckillState;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.medicalcom.activity.MedicalDetailSeckillActivity;
import com.valbelor.app.medicalcom.activity.MedicalSeckillListActivity;
import com.valbelor.app.medicalcom.adapter.SeckillViewHolder;
import com.valbelor.app.medicalcom.presenter.SeckillListPresenter;
import com.valbelor.app.medicalcom.presenter.SeckillListView;
import com.valbelor.app.medicalcom.view.SeckillView;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.util.DateUtil;
import com.valbelor.app.util.DateUtils;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;

import java.util.HashMap;

public class SeckillListFragment extends BaseFragment implements SeckillView {
    // 秒杀类型
    public static final String TYPE_KEY = "SECKILL_TYPE";
    // 秒杀场次参数
    public static final String START_TIME_KEY = "SeckillStartTimeEntity";
    // 秒杀商品实体参数
    public static final String ITEM_KEY = "seckillItemEntity";

    /**
     * Argument key for the int id that is passed on to the presenter's load call. getInt returns 0
     * when the key is absent.
     */
    public static final String ID_KEY = "seckill_id";
    @Bind(R.id.rv_seckill_list)
    SqmRecyclerView rvSeckillList;

    /**
     * Created in initList and read again inside the click listener to fetch the tapped entity.
     */
    private BaseRecyclerArrayAdapter<SeckillEntity> adapter;
    private SeckillListView presenter;

    /**
     * Session whose start and end strings drive the header state and the load request.
     * setStartTime can replace it later.
     */
    private SeckillStartTime startTime;
    private SeckillType seckillType;
    @Bind(R.id.timer_in_progress)
    CountDownTimerView timerInProgress;
    @Bind(R.id.layout_count_down)
    LinearLayout layoutCountDown;
    @Bind(R.id.skilltip)
    TextView skillTip;
    private int seckillId;

    public SeckillListFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medcilseckill_list;
    }

    @Override
    protected void initView(View view) {
        initArguments();
        initList();
        updateCountDown();
        // Reads startTime without the null check that updateCountDown makes, so the arguments must
        // carry a session.
        presenter.loadSeckillList(seckillType, startTime.getStartTime(), 1, seckillId);
    }

    /**
     * Chooses one of three header states from DateUtil.getSeckillState(start, end). IN_PROGRESS
     * starts a running timer. WILL_BEGIN shows only the tip text. Any other state hides the whole
     * header.
     */
    private void updateCountDown() {
        if (startTime != null) {
            String startTime = this.startTime.getStartTime();
            String endTime = this.startTime.getEndTime();
            SeckillState seckillState = DateUtil.getSeckillState(startTime, endTime);
            Logger2.log("seckillState = " + seckillState + "; startTime = " + startTime + "; endTime = " + endTime);
            if (seckillState == SeckillState.IN_PROGRESS) {
                layoutCountDown.setVisibility(View.VISIBLE);
                timerInProgress.setVisibility(View.VISIBLE);
                // The gap from now to endTime is cast to int, so the value must fit in an int.
                timerInProgress.setDownTime((int) DateUtils.getTimeDiff(DateUtils.getCurrentTime(), endTime));
                timerInProgress.setDownTimerListener(new CountDownListener() {
                    @Override
                    public void onFinish() {
                        // The timer can finish after the fragment has detached, so a null activity
                        // skips the refresh. When an activity is present, the cast requires it to
                        // be a MedicalSeckillListActivity.
                        if(getActivity() != null){
                            ((MedicalSeckillListActivity)getActivity()).loadSeckillData();//倒计时结束刷新数据
                        }
                    }
                });
                timerInProgress.start();
                skillTip.setText("距离本场结束 ");
            } else if (seckillState == SeckillState.WILL_BEGIN) {
                layoutCountDown.setVisibility(View.VISIBLE);
                // The timer is hidden but the header stays visible, so only the "about to start"
                // tip shows.
                timerInProgress.setVisibility(View.GONE);
                skillTip.setText("即将开始");
            } else {
                layoutCountDown.setVisibility(View.GONE);
            }
        }
    }

    private void initList() {
        // The adapter field is assigned inline so the click listener below can read it. Each row
        // holder receives the current seckillType.
        rvSeckillList.setAdapter(adapter = new BaseRecyclerArrayAdapter<SeckillEntity>(getContext()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SeckillViewHolder(parent, seckillType);
            }
        });
        // Adds a 1 dp divider in #E5E5E5 between rows, and setDrawHeaderFooter(false) leaves
        // header and footer rows without one.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#E5E5E5")
                , DisplayUtils.dpToPx(1.0F), 0, 0);
        dividerDecoration.setDrawHeaderFooter(false);
        rvSeckillList.addItemDecoration(dividerDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Builds the extras map. It holds the whole entity parcelled under ITEM_KEY inside
                // a bundle, its id as a String under "id", and its kill id under
                // SeckillDetailActivity.indexExtraKey.
                Bundle bundle = new Bundle();
                bundle.putParcelable(ITEM_KEY, adapter.getItem(position));
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("bundle", bundle);
                map.put("id", String.valueOf(adapter.getItem(position).getId()));
                map.put(SeckillDetailActivity.indexExtraKey, adapter.getItem(position).getKillId());
                // MEDICAL opens the medical detail screen. Every other type, including null, opens
                // the life detail screen.
                Class destActivity = seckillType == SeckillType.MEDICAL ?
                        MedicalDetailSeckillActivity.class : LifeSeckillDetailActivity.class;
                ActivityNavigator.startActivityWithExtras(getActivity(), destActivity, map);
            }
        });
    }

    private void initArguments() {
        presenter = new SeckillListPresenter(this);

        // Assumes the arguments were set, as newInstance does. Building the fragment with the bare
        // constructor and no arguments fails here.
        Bundle bundle = getArguments();
        startTime = bundle.getParcelable(START_TIME_KEY);
        seckillType = (SeckillType) bundle.getSerializable(TYPE_KEY);
        seckillId = bundle.getInt(ID_KEY);
    }

    /**
     * Factory that stores all three values under the keys above, so initArguments can read them
     * back after the fragment is recreated.
     */
    public static SeckillListFragment newInstance(SeckillType type, SeckillStartTime seckillStartTime, int id) {
        Bundle b = new Bundle();
        b.putParcelable(START_TIME_KEY, seckillStartTime);
        b.putSerializable(TYPE_KEY, type);
        b.putInt(ID_KEY, id);

        SeckillListFragment f = new SeckillListFragment();
        f.setArguments(b);

        return f;

    }

    /**
     * Only logs the current start time. It neither reloads the list nor resets the timer.
     */
    public void refreshStartTime (){
        Logger2.log("--seckill updateDate seckillStartTimePage.getStartTime() " + startTime.getStartTime());
    }

    /**
     * Builds a tag such as "android:switcher:5:2" for viewId 5 and index 2.
     */
    private String getSwitcherTag(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public void showSeckillList(ListEntitiy<SeckillEntity> seckillListEntitiy) {
        Logger2.log("--seckill onSeckillPagerListGetted seckillListPages " + seckillListEntitiy);
        if (seckillListEntitiy != null && seckillListEntitiy.getList() != null) {
            adapter.addAll(true, seckillListEntitiy.getList());
        }
    }

    /**
     * Replaces the session only. The header and list keep their state until something reruns
     * updateCountDown or the load.
     */
    public void setStartTime(SeckillStartTime startTime) {
        this.startTime = startTime;
    }
}
