/*
 * Lets the current user pick one of their diary books, or shows an empty-state panel whose button
 * depends on the result's state. Each onResume reloads page 1 through DiaryUserRepository, which
 * answers with showUsers for the first page and showMoreUsers for later ones. The latest
 * first-page result is kept in orderResult for the button handler. Tapping a book opens
 * DiaryListActivity when the book already has entries and PublishDiaryActivity otherwise, and a
 * toolbar item opens the reward rules page.
 */
package com.valbelor.app.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.discovery.adapter.DiarySelectViewHolder;
import com.valbelor.app.discovery.model.DiaryUserItem;
import com.valbelor.app.discovery.presenter.DiaryUserRepository;
import com.valbelor.app.discovery.view.DiaryUserView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.konami.activity.LifeBeautyActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.publish.activity.PublishDiaryActivity;
import com.valbelor.framework.base.BaseActivity;

public class DiscoveryOrderActivity extends BaseActivity implements DiaryUserView {
    /**
     * Created in onCreate with this activity as its DiaryUserView.
     */
    private DiaryUserRepository presenter;
    @Bind(R.id.rv_discovery_order)
    SqmRecyclerView recycleview;
    private BaseRecyclerArrayAdapter adapter;
    /**
     * Last page appended: loadFirstPage resets it to 1 and only showMoreUsers raises it.
     */
    private int page=1;
    /**
     * Page size sent as a string with every request.
     */
    private String pageSize="10";
    @Bind(R.id.btn_to_buy)
    Button btnToBuy;
    @Bind(R.id.re_no_product)
    RelativeLayout reNoProduct;
    @Bind(R.id.iv_no_product)
    ImageView iv_no_product;
    @Bind(R.id.title)
    TextView title;
    /**
     * Result of the latest first-page load; onClick reads its state, and it is null until
     * showUsers has run.
     */
    private ListEntitiy<DiaryUserItem> orderResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler before initRecycler uses recycleview.
        ButterKnife.bind(this);
        setTitle ( "选择日记本" ) ;
        this.presenter=new DiaryUserRepository(this);

        addMenuItem ( "奖励规则" , 0,
                new MenuItem.OnMenuItemClickListener(){

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning false leaves the menu click unconsumed after the page has been
                        // opened.
                        UrlLauncher.openUrl(getActivity(), "diaryRewardExplain.html");
                        return false;
                    }
                } ) ;
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than in onCreate refreshes the list each time the screen
        // comes back to the front, and showUsers replaces the rows instead of adding to them.
        loadFirstPage();
    }

    private void initRecycler(){
        recycleview.setAdapter(adapter=new BaseRecyclerArrayAdapter<DiaryUserItem>(this){

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DiarySelectViewHolder(parent);
            }
        });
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
                 // The cast is needed because the adapter field is declared without an item type.
                 DiaryUserItem item=(DiaryUserItem)adapter.getItem(position);
                 Intent intent=new Intent();
                 intent.putExtra("diaryId",item.getBookId());
                 // The current user's id is sent as the book's user id, so DiaryListActivity's uid
                 // check matches and it treats the book as the user's own.
                 intent.putExtra("diaryuserid",AppUtils.getUid2());
                // A book with a positive count opens its diary list, for example a count of 3. A
                // count of 0 or less goes straight to publishing, with the unreceived amount and
                // publish type 1.
                if(item.getCount()>0){
                     intent.setClass(getActivity(), DiaryListActivity.class);
                }else {
                    intent.putExtra("unreceivedmoney",item.getUnReceive());
                    intent.setClass(getActivity(), PublishDiaryActivity.class);
                    intent.putExtra("key_publish_type", 1);
                }
                startActivity(intent);
            }
        });
    }

    private void loadFirstPage(){
        page=1;
        presenter.loadUserList(AppUtils.getToken2(), page, pageSize);
    }
    private void loadNextPage(){

        // Asks for page + 1 without moving page; with page at 1 it requests 2.
        presenter.loadMoreUserList(AppUtils.getToken2(), page + 1, pageSize);
    }
    @OnClick({R.id.btn_to_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_buy:
                // State 2 opens LifeBeautyActivity and state 1 opens the main tabs at index 2; any
                // other state does nothing here.
                if(orderResult.getState()==2){
                    ActivityNavigator.startActivity(this, LifeBeautyActivity.class);
                }else if(orderResult.getState()==1){
                    Intent intent = new Intent ( getActivity () , MainTabActivity.class ) ;
                    intent.putExtra("key_select_tab_index_int", 2);
                    startActivity ( intent ) ;
                }
                break;
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showUsers(ListEntitiy<DiaryUserItem> orderResult) {
        this.orderResult=orderResult;
        // Only state 3 shows the list. State 1 and every other state show the empty panel, each
        // with its own image, button text and title.
        if(orderResult.getState()==3){
            reNoProduct.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
            // The first page replaces the existing rows, so the reload in onResume doesn't
            // duplicate them.
            adapter.clear();
            adapter.addAll(orderResult.getList());
        }else if(orderResult.getState()==1) {

            reNoProduct.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);

            iv_no_product.setImageResource(R.drawable.icon_appointment_success);
            btnToBuy.setText("去预约");
            title.setText("您还没有预约");
        }else {
            reNoProduct.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            iv_no_product.setImageResource(R.drawable.empty_appointment_list);
            btnToBuy.setText("立即下单");
            title.setText("分享美丽日记\n领取现金奖励");
        }
    }

    @Override
    public void showMoreUsers(ListEntitiy<DiaryUserItem> orderResult) {
        // page is raised before the items are appended; after page 2 arrives, the next
        // loadNextPage asks for 3.
        page++;
        adapter.addAll(orderResult.getList());
    }
}
