/*
 * Lets the user redeem an exchange code and lists their exchange products page by page. onCreate
 * sets up the input and the list and loads page 1. Scrolling the outer NestedScrollView to its end
 * calls loadNextPage, which appends the next page. A successful code submission reloads page 1 and
 * offers a dialog that leads to MainTabActivity. Tapping a product opens ExchangeDetailActivity
 * with that product's formatId.
 */
package com.valbelor.app.exchange.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.exchange.adapter.ExchangeListViewHolder;
import com.valbelor.app.exchange.api.ExchangeApi;
import com.valbelor.app.exchange.transform.CodeTransformationMethod;
import com.valbelor.app.exchange.model.ExchangeProduct;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;

public class ExchangeListActivity extends BaseActivity {
    @Bind(R.id.exchange_edittext)
    EditText exchangeEdittext;
    @Bind(R.id.loadmorerecycleview)
    EasyRecyclerLoadMoreView loadmorerecycleview;
    @Bind(R.id.stick_scrollview)
    NestedScrollView stickScrollview;

    /**
     * pageNo is the last page shown. loadFirstPage resets it to 1, and a non-empty next page
     * advances it.
     */
    private int pageNo = 1;
    /**
     * pageSize is sent as text in every page request.
     */
    private String pageSize = "10";
    /**
     * True while a next-page request is in flight.
     */
    private boolean loadingNextPage = false;
    private BaseRecyclerArrayAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchangelist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initList();

        initData();
    }

    private void initViews() {
        setTitle("兑换码");
        // The transformation only changes how the code is displayed; getText still returns the
        // typed characters that are submitted.
        exchangeEdittext.setTransformationMethod(new CodeTransformationMethod());
    }

    private void initList() {
        stickScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑到底部时加载下一页
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadNextPage();
                }
            }
        });
        // With nested scrolling off, the list moves with the outer scroll view, so paging is
        // driven by the scroll view's listener and not by the list itself.
        loadmorerecycleview.getRecyclerView().setNestedScrollingEnabled(false);
        // Inside the scroll view the list's height grows as pages are appended, so it is not
        // declared fixed-size.
        loadmorerecycleview.getRecyclerView().setHasFixedSize(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        loadmorerecycleview.setLayoutManager(layoutManager);
        loadmorerecycleview.setEmptyView(R.layout.empty_exchange_code);
        adapter = new BaseRecyclerArrayAdapter<ExchangeProduct>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ExchangeListViewHolder(parent);
            }
        };
        loadmorerecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(getActivity(), ExchangeDetailActivity.class);
                // adapter is declared with a raw type, so getItem returns Object and must be cast
                // back to ExchangeProduct.
                intent.putExtra("formatId", ((ExchangeProduct)(adapter.getItem(i))).getFormatId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        loadFirstPage();
    }


    @OnClick(R.id.btn_exchange)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exchange:
                // Empty or whitespace-only input is ignored, and the keyboard is hidden only when
                // a submission actually goes out.
                if (!TextUtils.isEmpty(exchangeEdittext.getText().toString().trim())){
                    DisplayUtils.hideSoftInput(getActivity());
                    submitExchangeCode();
                }
                break;
        }
    }

    private void submitExchangeCode() {
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object entity) {
                // The field is cleared and page 1 reloaded before the dialog opens, so the list
                // already reflects the redeemed code.
                exchangeEdittext.setText("");
                loadFirstPage();
                showExchangeSuccessDialog();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        // Unlike the list loads, this request uses a LoadingObserver, which takes the activity as
        // well as the callback.
        BaseObserver observer = new LoadingObserver(callback, getActivity());

        // The code is trimmed again here because the field's text is read afresh, not reused from
        // the check in onClick.
        ExchangeApi.buildUserAgent().submitExchange(observer, AppUtils.getToken2(), exchangeEdittext.getText().toString().trim());
    }

    private void showExchangeSuccessDialog() {
        MAlertDialog dialog = MAlertDialog.createWithButtons(getActivity(), "兑换成功", "取消", "去预约", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), MainTabActivity.class);
                // The extra key_select_tab_index_int carries the value 2 to MainTabActivity.
                intent.putExtra("key_select_tab_index_int", 2);
                startActivity(intent);
            }
        });
        showDialog(dialog);
    }

    public void loadFirstPage() {
        // The reset to 1 happens before the request is sent, so pageNo is 1 even if this load
        // fails.
        pageNo = 1;
        ResultCallback<ListEntitiy<ExchangeProduct>> callback = new ResultCallback<ListEntitiy<ExchangeProduct>>() {
            @Override
            public void onSuccess(ListEntitiy<ExchangeProduct> entity) {
                // A non-empty first page replaces all rows. An empty one shows the
                // empty_exchange_code layout instead.
                if (entity.getList().size() > 0){
                    adapter.clear();
                    adapter.addAll(entity.getList());
                }else {
                    loadmorerecycleview.showEmpty();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        ExchangeApi exchangeApi = ExchangeApi.buildUserAgent();
        BaseObserver observer = new BaseObserver<ListEntitiy<ExchangeProduct>>(callback);

        exchangeApi.loadProducts(observer, AppUtils.getToken2(), pageNo, pageSize);
    }

    public void loadNextPage() {
        // Only one next-page request runs at a time; scroll events that arrive while one is
        // running are ignored.
        if (loadingNextPage) {
            return;
        }
        loadingNextPage = true;
        ResultCallback<ListEntitiy<ExchangeProduct>> callback = new ResultCallback<ListEntitiy<ExchangeProduct>>() {
            @Override
            public void onSuccess(ListEntitiy<ExchangeProduct> entity) {
                loadingNextPage = false;
                if (entity.getList().size() > 0){
                    // pageNo advances only when the page has items. For example, with pageNo 3,
                    // page 4 is requested; 10 items arriving make pageNo 4, while an empty page
                    // leaves it at 3 and the next scroll asks for page 4 again.
                    pageNo++;
                    adapter.addAll(entity.getList());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // The flag is cleared on failure too, so the next scroll to the bottom retries the
                // same page.
                loadingNextPage = false;
            }
        };
        ExchangeApi exchangeApi = ExchangeApi.buildUserAgent();
        BaseObserver observer = new BaseObserver<ListEntitiy<ExchangeProduct>>(callback);

        // pageNo + 1 is requested without changing pageNo, which moves only in onSuccess.
        exchangeApi.loadProducts(observer, AppUtils.getToken2(), pageNo +1, pageSize);
    }
}
