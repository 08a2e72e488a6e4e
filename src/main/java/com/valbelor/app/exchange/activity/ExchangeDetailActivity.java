/*
 * Shows the exchange records for the formatId passed in the starting intent. onCreate sets up the
 * list and its adapter, reads formatId, attaches pull-to-refresh and starts the first load. The
 * first load and each refresh both go through loadExchangeDetails, which asks the shared
 * ExchangeApi for the records. A non-empty answer replaces the rows, and an empty one shows the
 * empty layout.
 */
package com.valbelor.app.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.exchange.adapter.ExchangeDetailViewHolder;
import com.valbelor.app.exchange.api.ExchangeApi;
import com.valbelor.app.exchange.model.ExchangeDetail;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.framework.base.BaseActivity;

import java.util.List;

public class ExchangeDetailActivity extends BaseActivity {
    @Bind(R.id.exchangerecycleview)
    SqmRecyclerView exchangerecycleview;
    private BaseRecyclerArrayAdapter adapter;
    private String formatId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchangedetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("兑换明细");

        // The adapter and formatId are both set before the request is started, because the request
        // needs formatId and its callback fills the adapter.
        initRecyclerView();
        readIntent();
        initRefresh();
        loadData();
    }

    private void loadData() {
        loadExchangeDetails();
    }

    private void readIntent(){
        Intent intent = getIntent();
        if (intent != null){
            // getStringExtra gives null when the extra is absent, and that null is then passed to
            // loadDetails.
            formatId = intent.getStringExtra("formatId");
        }
    }

    private void initRefresh(){
        exchangerecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the same request, so the rows it shows follow the same
                // replace-or-empty rule as the first load.
                loadExchangeDetails();
            }
        });
    }

    private void initRecyclerView() {
        exchangerecycleview.getRecyclerView().setHasFixedSize(true);
        exchangerecycleview.setEmptyView(R.layout.empty_seckill_diarylist);
        adapter = new BaseRecyclerArrayAdapter<ExchangeDetail>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ExchangeDetailViewHolder(parent);
            }
        };
        exchangerecycleview.setAdapter(adapter);
    }

    private void loadExchangeDetails() {
        ResultCallback<List<ExchangeDetail>> callback = new ResultCallback<List<ExchangeDetail>>() {
            @Override
            public void onSuccess(List<ExchangeDetail> entity) {
                // clear runs before addAll, so a refresh replaces the rows instead of appending to
                // them. For example, 3 old rows and 2 new ones leave 2 rows, not 5.
                if(entity.size() > 0){
                    adapter.clear();
                    adapter.addAll(entity);
                }else{
                    exchangerecycleview.showEmpty();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        BaseObserver observer = new BaseObserver<List<ExchangeDetail>>(callback);

        // buildUserAgent returns the one shared ExchangeApi instance, so each load does not build
        // a new Retrofit service.
        ExchangeApi.buildUserAgent().loadDetails(observer, formatId);
    }
}
