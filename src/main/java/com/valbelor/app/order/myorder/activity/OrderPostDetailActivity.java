/*
 * Shows the tracking details for one shipment: the courier and tracking number in two text views,
 * and the trace entries in a list below. onCreate reads logisticCode from the intent, sets up the
 * list and pull-to-refresh, then fetches once, and each pull fetches again. Each fetch passes the
 * code to MyOrderService.queryLogistics. Its callback either fills the texts and replaces the list
 * or, on failure, only stops the refresh spinner.
 */
package com.valbelor.app.order.myorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.myorder.service.MyOrderService;
import com.valbelor.app.order.myorder.adapter.OrderPostDetailViewHolder;
import com.valbelor.app.order.myorder.model.OrderPostDetail;
import com.valbelor.app.order.myorder.model.OrderPostItemDetail;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;

public class OrderPostDetailActivity extends BaseActivity {
    @Bind(R.id.postname)
    TextView postname;
    @Bind(R.id.postorder)
    TextView postorder;
    @Bind(R.id.postrecycleview)
    EasyRecyclerLoadMoreView recyclerView;
    @Bind(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    /**
     * Null when the activity has no intent or no "logisticCode" extra, and passed on to
     * queryLogistics unchanged.
     */
    private String logisticCode;
    private BaseRecyclerArrayAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderpost_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The code must be read and the adapter built before loadData starts the first fetch,
        // because that fetch's callback fills the adapter.
        readLogisticCode();
        initRecycler();
        initRefresh();
        loadData();
    }

    private void loadData() {
        fetchDetail();
    }

    private void initRefresh() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDetail();
            }
        });
    }

    private void initRecycler() {
        setTitle("物流详情");
        recyclerView.getRecyclerView().setHasFixedSize(false);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);

        DividerDecoration itemDecoration = new DividerDecoration(getActivity(), R.drawable.bg_orderpostdetail, DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(15f), DisplayUtils.dpToPx(15f));
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        // Every view type gets an OrderPostDetailViewHolder, and the assignment inside the call
        // keeps the adapter in the field for the fetch callback.
        recyclerView.setAdapter(adapter = new BaseRecyclerArrayAdapter<OrderPostItemDetail>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderPostDetailViewHolder(parent);
            }
        });
    }

    private void readLogisticCode() {
        Intent intent = getIntent();
        if (intent != null) {
            logisticCode = intent.getStringExtra("logisticCode");
        }
    }

    private void fetchDetail() {
        ResultCallback<OrderPostDetail> resultCallback = new ResultCallback<OrderPostDetail>() {
            @Override
            public void onSuccess(OrderPostDetail result) {

                postname.setText("快递公司：" + result.getShipperCode());
                postorder.setText("快递单号：" + result.getLogisticCode());
                // 刷新物流轨迹列表
                adapter.clear();
                // The list was just cleared, so a repeated fetch replaces the traces instead of
                // appending to them.
                adapter.addAll(result.getListTraces());

                // The spinner is stopped only if it is showing, and the first fetch from onCreate
                // starts without one.
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the texts and the list keep whatever the previous fetch showed.
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
            }
        };
        // A new BaseObserver wraps the callback on every fetch, and results come back only through
        // resultCallback.
        MyOrderService.buildUserAgent().queryLogistics(new BaseObserver(resultCallback), logisticCode);
    }
}
