/*
 * Shows a paged list of WithdrawList records in a load-more recycler view, fetched through
 * WithdrawListPresenter ten at a time with the user token. initView sets up the adapter and the
 * view, then requests page 1. The presenter answers through showWithdrawList, showMoreWithdrawList
 * or showEmpty. The page field is shared by the load calls and these callbacks, and it only
 * advances when a later page brings items. Tapping a record of type 4, 5 or 6 opens
 * OrderCutActivity.
 */
package com.valbelor.app.profile.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.activity.CelebrityActivity;
import com.valbelor.app.profile.activity.OrderCutActivity;
import com.valbelor.app.profile.adapter.CelebrityViewHolder;
import com.valbelor.app.profile.model.WithdrawList;
import com.valbelor.app.profile.presenter.WithdrawListContract;
import com.valbelor.app.profile.presenter.WithdrawListPresenter;
import com.valbelor.app.profile.view.WithdrawListView;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.FullLinearLayout;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;

import java.util.HashMap;

/**
 * @className CelebrityFragment
 * @description 达人
 */
public class CelebrityFragment extends BaseFragment implements
        WithdrawListView, ScrollableChild {

    @Bind(R.id.rv_mycelebrity)
    EasyRecyclerLoadMoreView rvMycelebrity;

    /**
     * Last page shown. A load-more request asks for page + 1, so after a reset to 1 the next
     * request asks for page 2.
     */
    private int page = 1;
    private BaseRecyclerArrayAdapter adapter;
    private WithdrawListContract presenter;

    public static CelebrityFragment newInstance() {
        Bundle args = new Bundle();
        CelebrityFragment fragment = new CelebrityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives the host scroll layout the inner RecyclerView rather than its wrapper.
     */
    @Override
    public View getScrollableView() {
        return rvMycelebrity.getRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_celebrity;
    }

    @Override
    protected void initView(View view) {
        presenter = new WithdrawListPresenter(this);
        adapter = new BaseRecyclerArrayAdapter<WithdrawList>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CelebrityViewHolder(CelebrityFragment.this.context, parent);
            }
        };

        // Keeps the list out of nested scrolling with its parent.
        rvMycelebrity.getRecyclerView().setNestedScrollingEnabled(false);
        // Draws 1dp separators with no side padding, and skips them after the last row and around
        // a header or footer.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#F5F8FA"),
                DisplayUtils.dpToPx(1f), 0, 0);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        rvMycelebrity.addItemDecoration(divider);
        rvMycelebrity.setEmptyView(R.layout.empty_seckill_diarylist);
        rvMycelebrity.getRecyclerView().setHasFixedSize(true);
        FullLinearLayout mLayoutManager = new FullLinearLayout(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rvMycelebrity.setLayoutManager(mLayoutManager);
        // Both showing and tapping the load-more footer request the next page.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadNextPage();
            }

            @Override
            public void onMoreClick() {
                loadNextPage();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                WithdrawList list = (WithdrawList) adapter.getItem(position);
                // Only these three type codes lead anywhere, and other rows ignore the tap. The
                // detail screen gets the source id and order code as extras.
                if (list.getType().equals("4") || list.getType().equals("5") || list.getType().equals("6")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sourceId", list.getSourceId());
                    map.put("code", list.getOrderCode());
                    ActivityNavigator.startActivityWithExtras(getActivity(), OrderCutActivity.class, map);
                }
            }
        });

        rvMycelebrity.setAdapter(adapter);
        // Runs last, after the adapter is attached, so the first results have somewhere to go.
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 1;
        presenter.loadWithdrawList(AppUtils.getToken2(), page, "10");
    }

    private void loadNextPage() {
        // Leaves page unchanged, because showMoreWithdrawList raises it only when items arrive.
        // For example, with page 1 this requests page 2; if three items come back, page becomes 2.
        presenter.loadMoreWithdrawList(AppUtils.getToken2(), page + 1, "10");
    }

    @Override
    public void showWithdrawList(ListEntitiy<WithdrawList> withdrawList) {
        // A non-empty first page replaces whatever the adapter held. An empty one shows the empty
        // layout instead.
        if(withdrawList.getList().size() > 0) {
            adapter.clear();
            adapter.addAll(withdrawList.getList());
        } else {
            rvMycelebrity.showEmpty();
        }
    }

    @Override
    public void showMoreWithdrawList(ListEntitiy<WithdrawList> withdrawList) {
        // Ends the load-more footer state first. An empty later page leaves page unchanged, so the
        // same page is asked for next time.
        adapter.stopMore();
        if (withdrawList.getList().size() > 0) {
            page ++;
            adapter.addAll(withdrawList.getList());
        }
    }

    /**
     * Expects the host activity to be a CelebrityActivity, whose refresh is stopped here along
     * with load-more.
     */
    @Override
    public void showEmpty() {
        adapter.stopMore();
        ((CelebrityActivity) getActivity()).stopRefreshing();
    }

    /**
     * Public entry for starting over from page 1.
     */
    public void reload() {
        loadFirstPage();
    }


}
