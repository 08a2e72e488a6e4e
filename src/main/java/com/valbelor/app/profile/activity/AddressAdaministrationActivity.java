/*
 * Lists the user's delivery addresses page by page through AddressPresenter and, in select mode,
 * returns a tapped address to the caller. onCreate reads the select flag, then creates the
 * presenter, requests page 1 and builds the adapter, and after that wires the add button, swipe
 * refresh and load-more. The page and isFirstPage fields are shared by three methods.
 * reloadFirstPage resets to page 1, loadNextPage requests the following page, and showAddressList
 * adds the result and advances the page counter only for later pages. Whenever the add screen
 * returns result code 0x01 or 0x02, the list reloads from page 1.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;
import com.valbelor.app.AppUtils;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.adapter.AddressListViewHolder;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.app.profile.presenter.AddressPresenter;
import com.valbelor.app.profile.view.AddressListView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;

/**
 * Description:  收货地址activity
 */
public class AddressAdaministrationActivity extends BaseActivity implements AddressListView {

    //选择地址后返回的结果code
    public static final int RESULT_SELECT_ADDRESS = 9001;
    //是否选择地址
    public static final String INTENT_KEY_SELECT_TYPE_BOOLEAN = "intent_key_select_type_boolean";
    //选中的地址
    public static final String INTENT_KEY_SELECTED_ADDRESS = "INTENT_KEY_SELECTED_ADDRESS";


    @Bind(R.id.rv_address_administration)
    SqmRecyclerView rvAddressAdministration;
    @Bind(R.id.btn_add_address)
    Button btnAddAddress;
    public BaseRecyclerArrayAdapter adapter;
    private AddressPresenter presenter;
    //是否选择地址
    private boolean selectType;

    //页
    private int page =1;
    //是否是第一页
    private boolean isFirstPage = true;
    //是否有地址
    private boolean hasAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_administration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("收货地址");
        readSelectMode();
        initAdapter();
        bindListeners();
    }

    private void initAdapter() {
        //请求数据
        presenter = new AddressPresenter(this);
        presenter.loadAddresses(AppUtils.getToken2(), String.valueOf(page));
        rvAddressAdministration.setEmptyView(R.layout.empty_my_address);
        // Each row holder gets two callbacks: a delete removes the row locally and then reloads
        // page 1, and setting a default just reloads page 1.
        adapter = new BaseRecyclerArrayAdapter<AddressInfo>(getActivity()){
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AddressListViewHolder(getActivity(),parent , getActivity(), new AddressListViewHolder.OnDeleteListener() {
                    @Override
                    public void onItemDeleted(int position) {
                        adapter.remove(position);
                        reloadFirstPage();
                    }
                } ,new AddressListViewHolder.OnDefaultSetListener() {
                    @Override
                    public void onDefaultSet() {
                        reloadFirstPage();
                    }
                } );
            }
        };
        rvAddressAdministration.setAdapter(adapter);
        // Passing a null view means the adapter shows no footer once there is nothing more to
        // load.
        adapter.setNoMore((View) null);
    }


    private void readSelectMode() {
        Intent intent = getIntent();
        if (intent != null) {
            //是否是选择地址进入
            selectType = intent.getBooleanExtra(INTENT_KEY_SELECT_TYPE_BOOLEAN, false);
            Logger2.info("AddressAdaministrationActivity initData() selectType = " + selectType);
        }
    }

    private void bindListeners() {
        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity() , AddNewAddressActivity.class);
                // The add screen uses this flag to decide whether to show its default-address row.
                intent.putExtra("hasAddress" , hasAddress);
                // Request code 1 is never checked; onActivityResult switches only on the result
                // code.
                startActivityForResult(intent, 1);
            }
        });
        //刷新
        rvAddressAdministration.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        // The next page is requested both when the load-more footer appears and when it is tapped.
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

    private void loadNextPage() {
        // The flag is cleared before the request so that the arriving result is treated as a later
        // page rather than a fresh first page.
        isFirstPage = false;
        // the page counter only advances once the result arrives
        presenter.loadAddresses(AppUtils.getToken2(), String.valueOf(page + 1));
    }


    @Override
    public void showAddressList(ListEntitiy<AddressInfo> addressList) {
        // hasAddress is recomputed only from first-page results; an empty first page sets it to
        // false.
        if (isFirstPage&&addressList.getList().size()>0){hasAddress = true;}
        else if (isFirstPage && addressList.getList().size() == 0){hasAddress = false;}
        // The page counter advances only when a later page arrives. For example, page is 1, the
        // request asks for 2, and on arrival page becomes 2, so the next request asks for 3.
        if (!isFirstPage) {
            page +=1;
        }
        adapter.addAll(isFirstPage, addressList.getList());
        // The listener is set again on every result.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (selectType) {
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    // In select mode, the tapped AddressInfo goes back inside a bundle stored
                    // under the extra "bundle", with result code 9001.
                    bundle.putParcelable(INTENT_KEY_SELECTED_ADDRESS, (AddressInfo) adapter.getItem(position));
                    i.putExtra("bundle", bundle);
                    setResult(RESULT_SELECT_ADDRESS, i);
                    finish();
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Case 0x01 is AddNewAddressActivity.RESULT_ADD_SUCCESS. If the add screen is left through
        // the back dialog, it sets no result, so none of these cases runs and nothing reloads.
        switch (resultCode) {
            case 0x01://新增收货地址成功
               reloadFirstPage();
                break;
            case 0x02:
                reloadFirstPage();
                break;
        }
    }

    /**
     * The first-page request must be issued after both fields are reset, so that showAddressList
     * handles the response as page 1 and leaves the counter at 1.
     */
    private void reloadFirstPage() {
        page = 1;
        isFirstPage = true;
        presenter.loadAddresses(AppUtils.getToken2(), String.valueOf(page));
    }

}
