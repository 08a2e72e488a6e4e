/*
 * Shows the user's own time cards as a paged list inside TimeCardPackageActivity, with an
 * empty-state panel when the first page has none. initView creates the presenter with this
 * fragment as its view and installs the adapter; lazyLoad or loadData then requests page one.
 * showMyTimeCards replaces the rows, appendMyTimeCards adds later pages and clearList ends paging.
 * Pull-to-refresh also makes the host reload its card count, and the confirm button may open
 * TimeCardActivity and then always finishes the host.
 */
package com.valbelor.app.timecard.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.app.timecard.activity.TimeCardPackageActivity;
import com.valbelor.app.timecard.adapter.MyTimeCardViewholder;
import com.valbelor.app.timecard.model.TimeCardBean;
import com.valbelor.app.timecard.presenter.TimeCardListPresenter;
import com.valbelor.app.timecard.presenter.TimeCardListRequester;
import com.valbelor.app.timecard.view.MyTimeCardView;
import com.valbelor.framework.base.BaseFragment;

/**
 * 我的
 */
public class MyTimeCardFragment extends BaseFragment implements MyTimeCardView {
    @Bind(R.id.rv_my_time_card_package)
    SqmRecyclerView rvMyTimeCardPackage;
    @Bind(R.id.re_my_time_card_empty)
    RelativeLayout reMyTimeCardEmpty;
    private BaseRecyclerArrayAdapter adapter;
    private TimeCardListRequester presenter;

    /**
     * Shares this layout with GiveCardFragment, which is why both bind identical ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_timecardmine;
    }

    @Override
    protected void initView(View view) {
        // Must exist before any listener fires, because every listener below calls the presenter.
        presenter = new TimeCardListPresenter(this);
        // The adapter is kept in a field so the show and append callbacks can reach it.
        rvMyTimeCardPackage.setAdapter(adapter = new BaseRecyclerArrayAdapter<TimeCardBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyTimeCardViewholder(MyTimeCardFragment.this.context, parent);
            }
        });
        // Both callbacks load the next page
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.loadMoreTimeCards();
            }

            @Override
            public void onMoreClick() {
                presenter.loadMoreTimeCards();
            }
        });
        rvMyTimeCardPackage.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page one and tells the host to reload its card count. The cast
                // fails with ClassCastException if the host is not a TimeCardPackageActivity.
                presenter.fetchTimeCardList(AppUtils.getToken2());
                ((TimeCardPackageActivity) getActivity()).loadCardCount();
            }
        });
    }

    /**
     * Lets outside code request the first page again, the same request lazyLoad makes.
     */
    public void loadData(){
        presenter.fetchTimeCardList(AppUtils.getToken2());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        presenter.fetchTimeCardList(AppUtils.getToken2());
    }

    /**
     * The section is stored in the arguments under "id", which Android keeps across fragment
     * re-creation.
     */
    public static MyTimeCardFragment newInstance(int section) {
        Bundle args = new Bundle();
        args.putInt("id", section);
        MyTimeCardFragment fragment = new MyTimeCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showMyTimeCards(ListEntitiy<TimeCardBean> timeCardBeanList) {
        // A null getList() throws here. Only this callback toggles the empty panel. For example, a
        // first page of zero cards shows the panel and hides the list, and appended pages leave
        // that as it is.
        if (timeCardBeanList.getList().size() == 0) {
            reMyTimeCardEmpty.setVisibility(View.VISIBLE);
            rvMyTimeCardPackage.setVisibility(View.GONE);
        } else {
            reMyTimeCardEmpty.setVisibility(View.GONE);
            rvMyTimeCardPackage.setVisibility(View.VISIBLE);
        }
        // Clearing first makes a refresh replace page one rather than duplicate it.
        adapter.clear();
        adapter.addAll(timeCardBeanList.getList());
    }

    @Override
    public void appendMyTimeCards(ListEntitiy<TimeCardBean> timeCardBeanListEntitiy) {
        // Appends without clearing and without changing visibility.
        adapter.addAll(timeCardBeanListEntitiy.getList());
    }

    @Override
    public void clearList(){
        // The rows stay; only the adapter's load-more is stopped.
        adapter.stopMore();
    }

    @OnClick(R.id.btn_time_card_buy_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_time_card_buy_confirm:
                TimeCardPackageActivity timeCardPackageActivity = (TimeCardPackageActivity) getActivity();
                // Navigates to TimeCardActivity only for a non-empty getFromData(), where null
                // counts as empty. finish() runs on both paths.
                if (!TextUtils.isEmpty(timeCardPackageActivity.getFromData())) {
                    ActivityNavigator.startActivity(timeCardPackageActivity, TimeCardActivity.class);
                }
                getActivity().finish();
                break;
        }
    }

}
