/*
 * Shows a paged, pull-to-refresh list of IntroduceApp items and routes a tapped item through
 * RouteDispatcher. The activity builds the presenter with itself as the view and wires the
 * recycler view's refresh and load-more triggers to the presenter. The presenter answers through
 * the view methods: a full page replaces the list, further items are appended, and an empty result
 * stops loading more.
 */
package com.valbelor.app.newer.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.newer.adapter.introduceAppViewHolder;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.app.newer.presenter.IntroduceAppPresenter;
import com.valbelor.app.newer.presenter.IntroduceAppPresenterImpl;
import com.valbelor.app.newer.view.IntroduceAppView;
import com.valbelor.framework.base.BaseActivity;

import java.util.List;

public class IntroduceAppActivity extends BaseActivity implements IntroduceAppView {

    @Bind(R.id.recycleview)
    SqmRecyclerView recycleView;

    private IntroduceAppPresenter presenter;
    private BaseRecyclerArrayAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("秒懂37美");
        presenter = new IntroduceAppPresenterImpl(this);
        // The adapter is set up before the first refresh so that the view methods, which all use
        // it, find it assigned.
        setupRecyclerView();
        refreshList();
    }

    private void refreshList() {
        presenter.refresh();
    }

    private void setupRecyclerView() {

        recycleView.setAdapter(adapter = new BaseRecyclerArrayAdapter<IntroduceApp>(this) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new introduceAppViewHolder(parent);
            }
        });

        recycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and the initial load take the same presenter path.
                presenter.refresh();
            }
        });

        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            // Both the footer appearing and a tap on it ask for the next page.
            @Override
            public void onMoreShow() {
                presenter.loadMore();
            }

            @Override
            public void onMoreClick() {
                presenter.loadMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter's items are IntroduceApp objects, so the cast matches what the view
                // methods add.
                IntroduceApp introduceApp = (IntroduceApp) adapter.getItem(position);
                RouteDispatcher.dispatchJson(getActivity(), introduceApp);
            }
        });

    }

    @Override
    public void showIntroduceAppPage(ListEntitiy<IntroduceApp> listEntitiy) {
        // Clears first, so a refresh replaces the current rows rather than adding to them.
        adapter.clear();
        adapter.addAll(listEntitiy.getList());
    }

    @Override
    public void showIntroduceApps(List<IntroduceApp> list) {
        adapter.addAll(list);
    }

    @Override
    public void showEmpty() {
        // Only stops the load-more footer; rows already shown stay.
        adapter.stopMore();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
