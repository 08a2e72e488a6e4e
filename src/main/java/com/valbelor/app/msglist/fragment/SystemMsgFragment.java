/*
 * Shows system messages ten per page, fetched with MessageListApi.getSystemMessages. loadData and
 * pull-to-refresh request a first page, and the load-more footer requests further pages that are
 * appended. The page counter, the isRefresh flag and the adapter are shared by these loads. Each
 * row gets an image or a no-image view holder chosen by the message's content type.
 */
package com.valbelor.app.msglist.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.msglist.adapter.SystemMessageImageDetailViewHolder;
import com.valbelor.app.msglist.adapter.SystemMessageNoImageDetailViewHolder;
import com.valbelor.app.msglist.api.MessageListApi;
import com.valbelor.app.msglist.model.SystemMessageBean;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseTabOptionFragment;

/**
 * 系统消息
 */
public class SystemMsgFragment extends BaseTabOptionFragment {
    @Bind(R.id.rv_message_detail)
    SqmRecyclerView rvMessageDetail;
    @Bind(R.id.re_my_time_card_empty)
    LinearLayout reMyTimeCardEmpty;

    private BaseRecyclerArrayAdapter<SystemMessageBean> adapter;
    /**
     * Once set to true by the first pull-to-refresh, this is never cleared. Every later first-page
     * load then goes through `addAll(true, list)`.
     */
    private boolean isRefresh;
    /**
     * Last page appended. loadFirstPage requests this value as it stands, and loadNextPage
     * requests page + 1, raising it only when the reply has items.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void initView(View view) {
        rvMessageDetail.setAdapter(adapter = new BaseRecyclerArrayAdapter<SystemMessageBean>(getActivity()) {
            @Override
            public int getViewType(int position) {

                // Content type "1" gives view type 1. Any other value, for example "2", gives 2.
                return adapter.getItem(position).getContentType().equals("1") ? 1 : 2;
            }

            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 1 gets the image holder, and anything else the holder without an
                // image, matching getViewType above.
                return viewType == 1 ? new SystemMessageImageDetailViewHolder(getActivity(), parent) : new SystemMessageNoImageDetailViewHolder(getActivity(), parent);
            }
        });

        rvMessageDetail.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before loadFirstPage runs, because that method reads both page and
                // isRefresh.
                page = 1;
                isRefresh = true;
                loadFirstPage();
            }
        });

        // The footer appearing and a click on it both request the next page.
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
    }

    public static SystemMsgFragment newInstance() {
        SystemMsgFragment systemMsgFragment = new SystemMsgFragment();
        return systemMsgFragment;
    }

    @Override
    protected void loadData() {
        super.loadData();
        reloadFirstPage();
    }

    /**
     * Only forwards, so the initial load uses whatever page and isRefresh hold at that moment.
     */
    private void reloadFirstPage() {
        loadFirstPage();
    }

    public void loadFirstPage() {
        ResultCallback callback = new ResultCallback<ListEntitiy<SystemMessageBean>>() {
            @Override
            public void onSuccess(ListEntitiy<SystemMessageBean> listEntitiy) {
                rvMessageDetail.setRefreshing(false);
                // A null reply, a null list or an empty list all count as empty and show the
                // placeholder instead of the list.
                if (listEntitiy != null && listEntitiy.getList() != null && listEntitiy.getList().size() > 0){
                    reMyTimeCardEmpty.setVisibility(View.GONE);
                    rvMessageDetail.setVisibility(View.VISIBLE);
                    // isRefresh is passed along with the list. Before any pull-to-refresh it is
                    // false.
                    adapter.addAll(isRefresh,listEntitiy.getList());
                }else{
                    reMyTimeCardEmpty.setVisibility(View.VISIBLE);
                    rvMessageDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                rvMessageDetail.setRefreshing(false);
            }
        };

        // Asks for ten items of the current page. Unlike the diary-message calls, no token is
        // passed here.
        MessageListApi.buildUserAgent().getSystemMessages(new BaseObserver<>(callback),10,page);
    }

    public void loadNextPage(){
        ResultCallback callback = new ResultCallback<ListEntitiy<SystemMessageBean>>() {
            @Override
            public void onSuccess(ListEntitiy<SystemMessageBean> listEntitiy) {
                // On the last page the adapter's `stopMore()` is called before the final items are
                // appended.
                if (listEntitiy == null || listEntitiy.isLastPage()){
                    adapter.stopMore();
                }
                if (listEntitiy != null && listEntitiy.getList() != null && listEntitiy.getList().size() > 0){
                    // With page at 1, a reply with items to the request for page 2 moves it to 2.
                    page++;
                    adapter.addAll(listEntitiy.getList());
                }
            }

            // A failure leaves page unchanged and does not call stopMore.
            @Override
            public void onFailure(Throwable e) {
            }
        };
        MessageListApi.buildUserAgent().getSystemMessages(new BaseObserver<>(callback),10,page+1);
    }
}
