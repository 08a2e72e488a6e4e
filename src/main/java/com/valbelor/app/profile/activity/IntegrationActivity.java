/*
 * Shows the user's point total in a list header, with a paged point history below it.
 * loadIntegration fills the header texts on its own, while requestData asks IntegrationPresenter
 * for one page of history, which returns through showIntegrationHistory. The page and isRefresh
 * fields are shared between requestData and that callback. A refresh goes back to page 1, and the
 * load-more footer asks for the next page.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.about.model.MyIntegrationInfo;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.app.profile.adapter.IntegrationAdapter;
import com.valbelor.app.profile.api.IntegrationInfoApi;
import com.valbelor.app.profile.model.IntegrationHistory;
import com.valbelor.app.profile.presenter.IntegrationPresenter;
import com.valbelor.app.profile.view.IntegrationHistoryView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * 我的integration
 */
public class IntegrationActivity extends BaseActivity implements IntegrationHistoryView {


    /**
     * Filled by ButterKnife.bind in onCreate through IntegrationActivity$$ViewBinder.
     */
    @Bind(R.id.rv_integration)
    SqmRecyclerView rvIntegration;

    private IntegrationPresenter presenter;
    private IntegrationAdapter adapter;
    private View headerView;

    private TextView tvTotalPoint;
    private TextView tvContent;

    /**
     * Page number of the latest history request; starts at 1.
     */
    int page = 1;
    /**
     * Mode of the latest request, read by showIntegrationHistory when the page arrives.
     */
    boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before initRecycler and initListener, which use rvIntegration.
        ButterKnife.bind(this);

        setTitle("我的美豆");

        presenter = new IntegrationPresenter(this);
        // Opens the explanation page; returning false leaves the menu event unconsumed.
        addMenuItem("如何获取美豆", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                UrlLauncher.openUrl(getActivity(), "gainMdExplain.html");
                return false;
            }
        });


        //加载item头部
        initHeader();
        // Order matters: the adapter header returns headerView, so initHeader runs first, and
        // initListener needs the adapter that initRecycler creates.
        initRecycler();
        initListener();
    }


    private void initHeader() {
        // Inflated without a parent; the header ItemView hands this same view to the adapter.
        headerView = View.inflate(getActivity(), R.layout.layout_my_point_header, null);
        tvTotalPoint = (TextView) headerView.findViewById(R.id.tv_integration_total);
        tvContent = (TextView) headerView.findViewById(R.id.tv_intergration_content);
    }

    private void initListener() {
        // Showing and clicking the load-more footer both ask for the next page.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                requestData(false);
            }

            @Override
            public void onMoreClick() {
                requestData(false);
            }
        });

        // Pull-to-refresh reloads both the header totals and page 1 of the history.
        rvIntegration.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadIntegration();
                requestData(true);
            }
        });
    }


    /**
     * Reloads page 1 when reopened, replacing the list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestData(true);
    }

    private void initRecycler() {
        adapter = new IntegrationAdapter(this);
        rvIntegration.setAdapter(adapter);
        // Adds 0.5dp dividers, drawn neither after the last item nor around the header or footer.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F5F8FA"), DisplayUtils.dpToPx(0.5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvIntegration.addItemDecoration(itemDecoration);
        // onBindView is empty because the header texts are set directly by loadIntegration.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // First load of page 1 and the header data, run once the adapter and header are in place.
        requestData(true);
        loadIntegration();
    }

    private void loadIntegration() {
        // Failures are ignored, so the header keeps its inflated texts.
        ResultCallback<MyIntegrationInfo> callback = new ResultCallback<MyIntegrationInfo>() {
            @Override
            public void onSuccess(MyIntegrationInfo myIntegrationInfo) {
                tvTotalPoint.setText(myIntegrationInfo.getPoint() + "");
                tvContent.setText(myIntegrationInfo.getContent());

            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // A new api object is built on each call, and the result reaches callback through the
        // observer.
        IntegrationInfoApi api = IntegrationInfoApi.buildUserAgent();
        BaseObserver<MyIntegrationInfo> observer = new BaseObserver<MyIntegrationInfo>(callback);
        api.getMyIntegrationInfo(observer, AppUtils.getToken2());

    }


    /**
     * The counter moves before the request is sent. Example: a refresh asks for "1", two load-more
     * calls then ask for "2" and "3", and the next refresh asks for "1" again.
     */
    private void requestData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
            presenter.loadIntegrationHistory(AppUtils.getToken2(), String.valueOf(page));
        } else {
            ++page;
            presenter.loadIntegrationHistory(AppUtils.getToken2(), String.valueOf(page));
        }

    }

    @Override
    public void showIntegrationHistory(ListEntitiy<IntegrationHistory> integrationHistoryListEntitiy) {
        // Passes the mode of the latest request, so a page is handled as a refresh or as a later
        // page according to the last requestData call.
        adapter.addAll(isRefresh, integrationHistoryListEntitiy.getList());
    }


    /**
     * The activity itself serves as the view's context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
