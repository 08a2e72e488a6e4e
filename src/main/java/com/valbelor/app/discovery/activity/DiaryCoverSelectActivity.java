/*
 * Shows a three-column grid of one kind of picture for a book, loaded page by page through
 * CoverListRepository, which answers through showCovers, showMoreCovers and onCoverSet. onCreate
 * reads the extras before initViews, because the views use type, bookId and diaryUserId.
 * Pull-to-refresh reloads page 1, and reaching the end of the list requests the next page. Tapping
 * a picture opens a browser over all loaded pictures. For the diary's owner, a long press offers a
 * menu that makes one picture the cover.
 */
package com.valbelor.app.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.discovery.adapter.DiaryCoverSelectViewHolder;
import com.valbelor.app.discovery.model.DiaryCoverItem;
import com.valbelor.app.discovery.presenter.CoverListRepository;
import com.valbelor.app.discovery.view.DiaryCoverView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.framework.dialog.MAlertListDialog;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DiaryCoverSelectActivity extends BaseActivity implements DiaryCoverView {

    @Bind(R.id.recycler_view)
    SqmRecyclerView rvSingleAppintmentList;
    @Bind(R.id.notice)
    View notice;

    private BaseRecyclerArrayAdapter adapter;

    /**
     * Sent as a string with every page request, both first-page and load-more.
     */
    private String pageSize = "10";
    private String type;
    /**
     * Number of the last page loaded. refresh resets it to 1, and showMoreCovers raises it only
     * when a non-empty page arrives.
     */
    private int page=1;
    private String bookId;
    /**
     * Holds the same items in the same order as the adapter, so a click or long-click position is
     * used directly as an index here.
     */
    private List<DiaryCoverItem> covers;
    private String diaryUserId;
    private CoverListRepository coverApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diary_cover_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coverApi = new CoverListRepository(this);
        readIntentExtras();
        initViews();
        loadFirstPage();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void loadFirstPage(){
        refresh();
    }

    private void refresh(){
        page = 1;
        // The page number is reset before the response arrives, and the first page is always
        // requested as literal 1.
        coverApi.loadPicList(AppUtils.getToken2(),1,pageSize,type,bookId);
    }

    private void loadMore()
    {
         // Asks for page+1 without advancing page. Example: after page 1, this asks for 2. If page
         // 2 returns items, page becomes 2; if it comes back empty, page stays 1 and the next call
         // asks for 2 again.
         coverApi.loadMorePicList(AppUtils.getToken2(),(page+1),pageSize,type,bookId);
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        bookId = intent.getStringExtra("bookId");
        diaryUserId = intent.getStringExtra("diaryuserid");
        // Type "1" titles the screen Before, and any other value titles it After.
        if(type.equals("1"))
        {
            setTitle("Before");
        }
        else
        {
            setTitle("After");
        }
        // The notice shows only when the signed-in user id matches the diary's user id.
        if(!AppUtils.getUid2().equals(diaryUserId))
        {
            notice.setVisibility(View.GONE);
        }
    }

    private void initViews(){
        // Three columns, scrolling vertically.
        rvSingleAppintmentList.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        adapter =new BaseRecyclerArrayAdapter<DiaryCoverItem>(this)
        {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return  new DiaryCoverSelectViewHolder(parent);
            }
        };
        rvSingleAppintmentList.setAdapter(adapter);
        rvSingleAppintmentList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // only the diary's owner may change the cover
        if(diaryUserId.equals(AppUtils.getUid2()))
        {
            adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(int position) {
                    showCoverMenu(position);
                    // Returning true consumes the event so the item click does not also fire.
                    return true;
                }
            });
        }

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openImageBrowser(position);
            }
        });

        // Both the load-more footer appearing and a tap on it request the next page.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadMore();
            }

            @Override
            public void onMoreClick() {
                loadMore();
            }
        });
    }

    private void openImageBrowser(int index){
        Intent intent = new Intent(getActivity(), ImageBrowserActivity.class);
        intent.putExtra("model", "URL");
        ArrayList<String> pics = new ArrayList<>();
        // Collects the paths of every loaded picture, so the browser opens at the tapped index and
        // can page through the rest.
        for(int i=0;i<covers.size();i++)
        {
            pics.add(covers.get(i).getPath());
        }
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("thumb_url_array", pics);
        startActivity(intent);
    }

    private void showCoverMenu(int position){
        ArrayList<String> list = new ArrayList<>();
        list.add("设置相册封面");
        list.add("取消");
        MAlertListDialog dialog = new MAlertListDialog(getActivity(), list);
        dialog.setTitle("操作");
        dialog.setItemSelectListener(new MAlertListDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int which) {
                // Only the first entry sets the cover, so choosing the second entry just closes
                // the menu.
                if(which==0)
                {
                    setAsCover(position);
                }
            }
        });
        showDialog(dialog);
    }

    private void setAsCover(int position){
        // The position goes with the picture id, and onCoverSet later takes a position to mark
        // which item is now the cover.
        coverApi.setPicCover(AppUtils.getToken2(),bookId,covers.get(position).getPicId(),type,position);
    }

    @Override
    public void showCovers(ListEntitiy<DiaryCoverItem> covers) {
        this.covers = covers.getList();
        // Clearing first keeps a refresh from appending page 1 after items that are already shown.
        adapter.clear();
        adapter.addAll(covers.getList());
    }

    @Override
    public void showMoreCovers(ListEntitiy<DiaryCoverItem> covers) {
        // Stops the load-more indicator even when the returned page is empty.
        adapter.stopMore();
        if(covers.getList()!=null && covers.getList().size()>0)
        {
            page++;
            this.covers.addAll(covers.getList());
            adapter.addAll(covers.getList());
        }
    }

    @Override
    public void onCoverSet(int position) {
        ToastUtils.show("设置成功");
        Intent intent = new Intent();
        // Tells any listener for this action to refresh the diary, identified by its user id.
        intent.setAction("com.valbelor.app.refresh.diary");
        intent.putExtra("diaryuserid",diaryUserId);
        sendBroadcast(intent);

        // Resets every loaded item's flag so only the chosen one is "1". Example: position 2 of
        // four items gives flags 0, 0, 1, 0.
        for(int i=0;i<covers.size();i++)
        {
            if(i==position)
            {
                covers.get(i).setCover("1");
            }
            else
            {
                covers.get(i).setCover("0");
            }
        }
        adapter.notifyDataSetChanged();
    }
}
