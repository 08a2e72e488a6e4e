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

        // The presenter must exist before the recycler setup, whose listeners call it, and before
        // the first refresh.
        setTitle("秒懂37美");
        presenter = new IntroduceAppPresenterImpl(this);
        setupRecyclerView();
        refreshList();
    }

    private void refreshList() {
        presenter.refresh();
    }

    private void setupRecyclerView() {

        // The field is assigned inline so the listeners below can reference the same adapter.
        recycleView.setAdapter(adapter = new BaseRecyclerArrayAdapter<IntroduceApp>(this) {

            @Override
            public BaseViewHolder b(ViewGroup parent, int viewType) {
                return new introduceAppViewHolder(parent);
            }
        });

        recycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        // Both callbacks of this listener request the next page.
        adapter.a(new RecyclerArrayAdapter.f() {
            @Override
            public void a() {
                presenter.loadMore();
            }

            @Override
            public void b() {
                presenter.loadMore();
            }
        });

        adapter.a(new RecyclerArrayAdapter.c_2() {
            @Override
            public void a(int position) {
                // Looks up the tapped item by position and routes using its data.
                IntroduceApp introduceApp = (IntroduceApp) adapter.h(position);
                RouteDispatcher.dispatchJson(getActivity(), introduceApp);
            }
        });

    }

    @Override
    public void showIntroduceAppPage(ListEntitiy<IntroduceApp> listEntitiy) {
        // A full page replaces the list: existing items are cleared first, then the new list is
        // added.
        adapter.k();
        adapter.a(listEntitiy.getList());
    }

    @Override
    public void showIntroduceApps(List<IntroduceApp> list) {
        // Appends without clearing, for later pages.
        adapter.a(list);
    }

    @Override
    public void showEmpty() {
        adapter.a();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
