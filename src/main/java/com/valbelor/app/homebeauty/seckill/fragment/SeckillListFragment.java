/*
 * Shows one seckill session's product list with a countdown to its start or end, and routes item
 * taps to a detail screen. Arguments from newInstance are first read into fields. Then the list
 * adapter is built, the countdown is set from the session's start and end times, and the first
 * page is requested from the presenter. loadData stores whether the request is a refresh in a
 * field that showSeckillList later reads to replace or append rows, keeping seckillEntities
 * parallel to the adapter. When a countdown ends, the host, cast to LifeSeckillActivity, is asked
 * to reload its sessions.
 */
package com.valbelor.app.homebeauty.seckill.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.countdown.listener.CountDownListener;
import com.valbelor.app.customview.countdown.CountDownTimerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillActivity;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillDetailActivity;
import com.valbelor.app.homebeauty.seckill.activity.SeckillDetailActivity;
import com.valbelor.app.homebeauty.seckill.adapter.SeckillViewHolder;
import com.valbelor.app.medicalcom.presenter.SeckillListPresenter;
import com.valbelor.app.medicalcom.presenter.SeckillListView;
import com.valbelor.app.medicalcom.view.SeckillView;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.homebeauty.seckill.model.SeckillStartTime;
import com.valbelor.app.homebeauty.seckill.model.SeckillState;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.konami.api.KonamiApi;
import com.valbelor.app.medicalcom.activity.MedicalDetailSeckillActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.DateUtil;
import com.valbelor.app.util.DateUtils;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 秒杀fragment
 */
public class SeckillListFragment extends BaseFragment implements SeckillView {

    /**
     * Argument keys written by newInstance and read back in readArguments; SECKILL_ITEM_KEY is
     * also the bundle key for the tapped entity handed to detail screens.
     */
    public static final String SECKILL_START_TIME_KEY = "SeckillStartTimeEntity";
    public static final String SECKILL_TYPE_KEY = "SECKILL_TYPE";
    public static final String SECKILL_ID_KEY = "seckill_id";
    public static final String SECKILL_ITEM_KEY = "seckillItemEntity";

    /**
     * Session start and end strings, set only in initCountDown and read again at tap time in
     * openSeckillDetail to work out the session state.
     */
    String startTime;
    String endTime;

    private BaseRecyclerArrayAdapter<SeckillEntity> seckillAdapter;
    private SeckillStartTime seckillStartTime;

    private SeckillListView presenter;

    @Bind(R.id.layout_count_down)
    LinearLayout layoutCountDown;

    @Bind(R.id.linear_timer)
    LinearLayout linear_timer;

    private SeckillType seckillType;           //秒杀类型
    private int seckillId;                     //秒杀任务id

    private boolean refreshing;                //判断是否是添加数据还是刷新数据
    private int selectFragmentIndex;
    @Bind(R.id.relative)
    RelativeLayout relative;

    @Bind(R.id.rv_seckill_list)
    SqmRecyclerView rvSeckillList;

    @Bind(R.id.skilltip)
    TextView skillTip;

    @Bind(R.id.text_miss_it)
    TextView text_miss_it;

    @Bind(R.id.timer_in_progress)
    CountDownTimerView timerInProgress;


    /**
     * Page number of the last request: loadData resets it to 1 on refresh and adds one for each
     * load-more.
     */
    protected int pageIndex = 1;

    protected int pageSize = 10;

    /**
     * Time left before the static waiting layout gives way to the live timer, computed in
     * initCountDown's WILL_BEGIN branch and used as the length of startCountDown's timer; it stays
     * 0 until then.
     */
    long countDownMillis = 0;

    /**
     * Mirror of the adapter's rows, cleared and filled together with it in showSeckillList, so an
     * adapter position indexes the same entity here.
     */
    private List<SeckillEntity> seckillEntities = new ArrayList<>();

    private String status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill_list;
    }

    /**
     * Order matters: readArguments sets presenter and seckillStartTime, which loadData
     * dereferences, and setupRecyclerView creates the adapter that showSeckillList fills.
     */
    @Override
    protected void initViews(View view) {
        readArguments();
        setupRecyclerView();
        initCountDown();
        loadData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * 初始化倒计时
     */
    private void initCountDown(){

        // With no session the countdown views are left as the layout declares them.
        if (seckillStartTime != null){
            startTime = seckillStartTime.getStartTime();
            endTime = seckillStartTime.getEndTime();

            // The state comes from comparing the session times with the current time; only
            // IN_PROGRESS and WILL_BEGIN show the countdown layout.
            final SeckillState seckillState = DateUtil.getSeckillState(startTime, endTime);
            Logger2.log("seckillState = " + seckillState + "; startTime = " + startTime + "; endTime = " + endTime);
            text_miss_it.setVisibility(View.VISIBLE);
            if(seckillState == SeckillState.IN_PROGRESS){
                // 距离结束时间
                layoutCountDown.setVisibility(View.VISIBLE);
                timerInProgress.setVisibility(View.VISIBLE);
                //将当前时间转换为统一格式的字符串
                DateUtils.currentDateTime();
                // Counts down the milliseconds from now to endTime; when it ends the host reloads
                // its sessions, and the getActivity check skips that once the fragment is
                // detached.
                timerInProgress.setDownTime((int) DateUtils.dateDiffMillis(DateUtils.currentDateTime(),endTime));
                timerInProgress.setDownTimerListener(new CountDownListener() {
                    @Override
                    public void onFinish() {

                        if (getActivity() != null){
                            ((LifeSeckillActivity)getActivity()).reloadSessions();
                        }
                    }
                });
                timerInProgress.start();
                skillTip.setText("距结束： ");
            }else if(seckillState == SeckillState.WILL_BEGIN){
                //距离开始时间
                countDownMillis = ((int) DateUtils.dateDiffMillis(DateUtils.currentDateTime(),startTime)) - 359999000;
                layoutCountDown.setVisibility(View.VISIBLE);
                timerInProgress.setVisibility(View.VISIBLE);
                skillTip.setText("距开始：");
                // Close to the start: hide the static layout and count straight to startTime,
                // reloading sessions when it ends.
                if(countDownMillis <= 0){
                    linear_timer.setVisibility(View.GONE);
                    timerInProgress.setVisibility(View.VISIBLE);
                    timerInProgress.setDownTime((int) DateUtils.dateDiffMillis(DateUtils.currentDateTime(),startTime));
                    timerInProgress.setDownTimerListener(new CountDownListener() {
                        @Override
                        public void onFinish() {
                            if (getActivity() != null){
                                ((LifeSeckillActivity)getActivity()).reloadSessions();
                            }
                        }
                    });
                    timerInProgress.start();
                }else{
                    // Further out: show the static layout and let startCountDown switch to the
                    // live timer once countDownMillis has passed.
                    linear_timer.setVisibility(View.VISIBLE);
                    timerInProgress.setVisibility(View.GONE);
                    startCountDown(this.startTime);
                }
            }else{
                // Any other state, such as FINISHED, hides the countdown entirely.
                layoutCountDown.setVisibility(View.GONE);
            }
        }
    }



    private void setupRecyclerView() {
        seckillAdapter = new BaseRecyclerArrayAdapter<SeckillEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row holder receives the fragment together with the session type and status
                // string read from the arguments.
                return new SeckillViewHolder(SeckillListFragment.this,parent,seckillType,status);
            }
        };
        rvSeckillList.setAdapter(seckillAdapter);

        // Rows are separated by a 0.5 dp divider, and the header and footer get none.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#E5E5E5"), DisplayUtils.dpToPx(0.5f),
                0, 0);
        itemDecoration.setDrawHeaderFooter(false);
        rvSeckillList.addItemDecoration(itemDecoration);
        // Pull-to-refresh reloads page 1, while showing or tapping the load-more footer requests
        // the next page.
        rvSeckillList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        seckillAdapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadData(false);
            }

            @Override
            public void onMoreClick() {
                loadData(false);
            }
        });

        seckillAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item id goes out as a string, and the position is kept so the callback can
                // read the same row again.
                openSeckillDetail(seckillAdapter.getItem(position).getId()+"",position);
            }
        });

    }

    /**
     * Fetches the product detail for the tapped item and, only if that succeeds, opens a screen
     * chosen by session state and seckill type. The state is recomputed from startTime and endTime
     * when the response arrives, so a session that ended while browsing routes as FINISHED.
     * MEDICAL items go to MedicalDetailSeckillActivity with seckillType "2". Other types get "1"
     * and go either to LifeSeckillDetailActivity or, for finished or sold-out rows, to
     * KonamiCosmetologyDetailActivity with only the id. The returned detail itself is not read.
     */
    protected void openSeckillDetail(String productId,int position) {
        ResultCallback<ProductDetail> callback = new ResultCallback<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail result) {
                SeckillState state = DateUtil.getSeckillState(startTime, endTime);
                if (state==SeckillState.FINISHED){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(SeckillListFragment.SECKILL_ITEM_KEY, seckillAdapter.getItem(position));
                    HashMap<String, Object> hashMap =new HashMap<>();
                    hashMap.put("bundle",bundle);
                    hashMap.put("id", seckillAdapter.getItem(position).getId() + "");
                    hashMap.put(SeckillDetailActivity.indexExtraKey, seckillAdapter.getItem(position).getKillId());
                    hashMap.put("seckillType","1");
                    // In a finished session, MEDICAL gets the full extras map; any other type
                    // opens the cosmetology page with only the id, so the map built above goes
                    // unused there.
                    if (seckillType==SeckillType.MEDICAL){
                                                hashMap.put("seckillType","2");
                        ActivityNavigator.startActivityWithExtras(getActivity(), MedicalDetailSeckillActivity.class, hashMap);

                    }else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", String.valueOf(seckillAdapter.getItem(position).getId()));
                        ActivityNavigator.startActivityWithBundle(getContext(), KonamiCosmetologyDetailActivity.class, bundle2);
                    }
                }else if (state == SeckillState.WILL_BEGIN){
                    // For an upcoming session the extras also carry the seckill type and the
                    // item's remind value.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(SeckillListFragment.SECKILL_ITEM_KEY, seckillAdapter.getItem(position));
                    bundle.putSerializable("type",seckillType);
                    HashMap<String, Object> hashMap =new HashMap<>();
                    hashMap.put("bundle",bundle);
                    hashMap.put("id", seckillAdapter.getItem(position).getId() + "");
                    hashMap.put(SeckillDetailActivity.indexExtraKey, seckillAdapter.getItem(position).getKillId());
                    hashMap.put("Remind", seckillAdapter.getItem(position).getRemind());
                    Class clazz=LifeSeckillDetailActivity.class;
                    hashMap.put("seckillType","1");

                    if (seckillType==SeckillType.MEDICAL) {
                        clazz = MedicalDetailSeckillActivity.class;
                        hashMap.put("seckillType", "2");
                    }
                    ActivityNavigator.startActivityWithExtras(getActivity(), clazz, hashMap);
                }else if (state == SeckillState.IN_PROGRESS){
                    // Stock is read from seckillEntities at the same position: zero or less is
                    // routed like a finished session, anything above it like an upcoming one.
                    if (seckillEntities.get(position).getNum()<=0){
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(SeckillListFragment.SECKILL_ITEM_KEY, seckillAdapter.getItem(position));
                        HashMap<String, Object> hashMap =new HashMap<>();
                        hashMap.put("bundle",bundle);
                        hashMap.put("id", seckillAdapter.getItem(position).getId() + "");
                        hashMap.put(SeckillDetailActivity.indexExtraKey, seckillAdapter.getItem(position).getKillId());
                        hashMap.put("seckillType", "1");
                        if (seckillType == SeckillType.MEDICAL) {
                            hashMap.put("seckillType", "2");
                            ActivityNavigator.startActivityWithExtras(getActivity(), MedicalDetailSeckillActivity.class, hashMap);

                        } else {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("id", String.valueOf(seckillAdapter.getItem(position).getId()));
                            ActivityNavigator.startActivityWithBundle(getContext(), KonamiCosmetologyDetailActivity.class, bundle2);
                        }
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(SeckillListFragment.SECKILL_ITEM_KEY, seckillAdapter.getItem(position));
                        bundle.putSerializable("type",seckillType);
                        HashMap<String, Object> hashMap =new HashMap<>();
                        hashMap.put("bundle",bundle);
                        hashMap.put("id", seckillAdapter.getItem(position).getId() + "");
                        hashMap.put(SeckillDetailActivity.indexExtraKey, seckillAdapter.getItem(position).getKillId());
                        hashMap.put("Remind", seckillAdapter.getItem(position).getRemind());
                        Class clazz=LifeSeckillDetailActivity.class;
                        hashMap.put("seckillType","1");
                        if (seckillType==SeckillType.MEDICAL) {
                             clazz = MedicalDetailSeckillActivity.class;
                            hashMap.put("seckillType", "2");
                        }
                        ActivityNavigator.startActivityWithExtras(getActivity(), clazz, hashMap);
                    }

                }
            }

            @Override
            public void onFailure(Throwable e) {
                ApiException apiException = (ApiException) e;
                // Only error code "02" is handled, showing a delisted notice and reloading page 1;
                // any other failure leaves the screen as it is.
                if ("02".equals(apiException.getErrorCode())) {
                    ToastUtils.show("产品已下架");
                    loadData(true);
            }
            }
        };
        // Starts the request; navigation happens only in the callback once it answers.
        KonamiApi.buildUserAgent().loadProductDetail(new BaseObserver<>(callback), productId);
    };



    /**
     * Expects the arguments set by newInstance, since getArguments is dereferenced directly. The
     * presenter is created first because the loadData call at the end passes the request to it.
     */
    private void readArguments() {
        presenter = new SeckillListPresenter(this);
        Bundle args = getArguments();
        seckillStartTime = args.getParcelable(SECKILL_START_TIME_KEY);
        seckillType = (SeckillType) args.getSerializable(SECKILL_TYPE_KEY);
        seckillId = args.getInt(SECKILL_ID_KEY);
        // These literal keys must match the ones newInstance writes.
        selectFragmentIndex = args.getInt("selectFragment");
        status = args.getString("status");
        loadData(true);
    }


    /**
     * Packs session, type, id, tab index and status into the arguments bundle so they survive
     * fragment recreation; readArguments reads them back under the same keys.
     */
    public static SeckillListFragment newInstance(String status,SeckillType type, SeckillStartTime startTime,int seckillId,int index) {
        Bundle args = new Bundle();
        args.putParcelable(SECKILL_START_TIME_KEY, startTime);
        args.putSerializable(SECKILL_TYPE_KEY, type);
        args.putInt(SECKILL_ID_KEY, seckillId);
        args.putInt("selectFragment", index);
        args.putString("status",status);
        SeckillListFragment fragment = new SeckillListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showSeckillList(ListEntitiy<SeckillEntity> seckillListPages) {
        Logger2.log("--seckill onSeckillPagerListGetted seckillListPages " + seckillListPages);

        // A null page or null list leaves both the mirror and the adapter unchanged.
        if(seckillListPages != null && seckillListPages.getList() != null) {
            // On refresh the old rows are dropped first, so page 1 replaces the list; on load-more
            // the new page is appended.
            if(refreshing) {
                seckillEntities.clear();
            }
            seckillEntities.addAll(seckillListPages.getList());

            if(refreshing) {
                seckillAdapter.clear();
                seckillAdapter.addAll(refreshing, seckillListPages.getList());
            } else {
                seckillAdapter.addAll(refreshing, seckillListPages.getList());
            }
        }
    }

    /**
     * Replaces the session used by the next loadData; the countdown reads it only in
     * initCountDown.
     */
    public void setSeckillStartTime(SeckillStartTime seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    /**
     * Stores the mode for showSeckillList, then asks for page 1 on refresh or for the page after
     * the last one otherwise; two load-mores after the first page ask for pages 2 and 3.
     */
    protected void loadData(boolean refreshing) {
        this.refreshing = refreshing;
        if(refreshing) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }

        // Uses the session's own start time rather than the startTime field, which only
        // initCountDown fills.
        presenter.loadSeckillList(seckillType,seckillStartTime.getStartTime(),pageIndex,seckillId);
    }

    /**
     * Waits countDownMillis minus one millisecond with ticks ignored, then swaps the static layout
     * for the live timer counting to countDownStart. That timer's first finish restarts it against
     * the same time, and only the second finish asks the host to reload sessions.
     */
    public void startCountDown(String countDownStart) {//倒计时（1秒）

        new CountDownTimer(countDownMillis - 1, 1000){

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                linear_timer.setVisibility(View.GONE);
                timerInProgress.setVisibility(View.VISIBLE);
                timerInProgress.setDownTime((int) DateUtils.dateDiffMillis(DateUtils.currentDateTime(),countDownStart));
                timerInProgress.setDownTimerListener(new CountDownListener() {
                    @Override
                    public void onFinish() {
                        timerInProgress.setDownTime((int) DateUtils.dateDiffMillis(DateUtils.currentDateTime(),countDownStart));
                        timerInProgress.setDownTimerListener(new CountDownListener() {
                            @Override
                            public void onFinish() {
                                if (getActivity() != null) {
                                    ((LifeSeckillActivity) getActivity()).reloadSessions();
                                }
                            }
                        });
                        timerInProgress.start();
                    }
                });
                timerInProgress.start();
            }
        }.start();
    }

}
