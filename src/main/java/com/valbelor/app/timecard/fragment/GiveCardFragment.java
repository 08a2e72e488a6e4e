/*
 * Shows a paged list of given time cards inside TimeCardPackageActivity, with an empty-state panel
 * when the first page has none. initView builds the presenter, handing it this fragment as its
 * view, and the adapter; lazyLoad then requests the first page. Results come back through
 * showGiveTimeCards, which replaces the rows, and appendGiveTimeCards, which adds to them, while
 * clearList ends paging. Pull-to-refresh fetches page one again and has the host reload its card
 * count, and the confirm button may open TimeCardActivity before finishing the host.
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
import com.valbelor.app.timecard.adapter.GiveTimeCardViewholder;
import com.valbelor.app.timecard.model.GiveTimeCardInfo;
import com.valbelor.app.timecard.presenter.TimeCardContentPresenter;
import com.valbelor.app.timecard.presenter.TimeCardContentRequester;
import com.valbelor.app.timecard.view.GiveTimeCardView;
import com.valbelor.framework.base.BaseFragment;

/**
 * 赠送
 */
public class GiveCardFragment extends BaseFragment implements GiveTimeCardView {
    @Bind(R.id.rv_my_time_card_package)
    SqmRecyclerView rvMyTimeCardPackage;
    @Bind(R.id.re_my_time_card_empty)
    RelativeLayout reMyTimeCardEmpty;
    private BaseRecyclerArrayAdapter adapter;
    private TimeCardContentRequester presenter;

    /**
     * Same layout as MyTimeCardFragment, so both fragments bind the same view ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_timecardmine;
    }

    /**
     * The section goes into the arguments under key "id", so it is kept when the system re-creates
     * the fragment.
     */
    public static GiveCardFragment newInstance(int section) {
        Bundle args = new Bundle();
        args.putInt("id", section);
        GiveCardFragment fragment = new GiveCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Created before the listeners below, because both the refresh and the load-more callbacks
        // call it.
        presenter = new TimeCardContentPresenter(this);
        // The adapter is also kept in a field so the view callbacks can replace or extend its
        // rows.
        rvMyTimeCardPackage.setAdapter(adapter = new BaseRecyclerArrayAdapter<GiveTimeCardInfo>(getContext()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiveTimeCardViewholder(GiveCardFragment.this.context, parent);
            }
        });
        rvMyTimeCardPackage.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the first page and also asks the host to reload its
                // card count. The cast throws ClassCastException unless the host is a
                // TimeCardPackageActivity.
                presenter.fetchTimeCardContent(AppUtils.getToken2());
                ((TimeCardPackageActivity) getActivity()).loadCardCount();
            }
        });
        // Both callbacks load the next page
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.loadMoreTimeCardContent();
            }

            @Override
            public void onMoreClick() {
                presenter.loadMoreTimeCardContent();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first page is requested here, not in initView, so the fetch follows BaseFragment's
        // lazyLoad timing.
        presenter.fetchTimeCardContent(AppUtils.getToken2());
    }


    @Override
    public void showGiveTimeCards(ListEntitiy<GiveTimeCardInfo> giveTimeCardInfoListEntitiy) {
        // getList() must not be null, or this line throws. Only this first-page callback switches
        // between the empty panel and the list. For example, an empty first page hides the list,
        // and later appended pages do not show it again.
        if (giveTimeCardInfoListEntitiy.getList().size() == 0) {
            reMyTimeCardEmpty.setVisibility(View.VISIBLE);
            rvMyTimeCardPackage.setVisibility(View.GONE);
        } else {
            reMyTimeCardEmpty.setVisibility(View.GONE);
            rvMyTimeCardPackage.setVisibility(View.VISIBLE);
        }
        // clear comes before addAll so a refresh replaces the rows instead of adding a second copy
        // of page one.
        adapter.clear();
        adapter.addAll(giveTimeCardInfoListEntitiy.getList());
    }

    @Override
    public void clearList(){
        // Rows are kept; this only calls the adapter's stopMore to end load-more.
        adapter.stopMore();
    }

    @Override
    public void appendGiveTimeCards(ListEntitiy<GiveTimeCardInfo> giveTimeCardInfoListEntitiy) {
        // Adds after the existing rows without clearing them or changing visibility.
        adapter.addAll(giveTimeCardInfoListEntitiy.getList());
    }

    @OnClick(R.id.btn_time_card_buy_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_time_card_buy_confirm:
                TimeCardPackageActivity timeCardPackageActivity = (TimeCardPackageActivity) getActivity();
                // Opens TimeCardActivity only when the host's getFromData() is neither null nor
                // empty, since TextUtils.isEmpty treats both the same. The host is finished in
                // either case.
                if (!TextUtils.isEmpty(timeCardPackageActivity.getFromData())) {
                    ActivityNavigator.startActivity(timeCardPackageActivity, TimeCardActivity.class);
                }
                getActivity().finish();
                break;
        }
    }

}
