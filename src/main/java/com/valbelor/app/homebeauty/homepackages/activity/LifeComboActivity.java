/*
 * Shows a paged list of combo products for one meal id taken from the launching intent. onCreate
 * reads the id and starts the first load through ComboProductPresenter. It then builds the adapter
 * and wires item clicks to the product screen and load-more to the presenter. The ComboProductView
 * methods below replace, append or stop paging the adapter's rows. showContentView and showError
 * swap between the list and the R.id.layout_no_seckill placeholder.
 */
package com.valbelor.app.homebeauty.homepackages.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homebeauty.homepackages.adapter.LifeComboViewHolder;
import com.valbelor.app.homebeauty.homepackages.presenter.ComboProductPresenter;
import com.valbelor.app.homebeauty.homepackages.contract.ComboProductView;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProduct;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProductList;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.List;

public class LifeComboActivity extends BaseActivity implements ComboProductView{

    @Bind(R.id.rv_combo)
    SqmRecyclerView rvCombo;

    private ComboProductPresenter presenter;
    private BaseRecyclerArrayAdapter<LifeComboProduct> adapter;
    /**
     * Meal id of the list currently shown. It is 0 when the intent has no "mealId" extra, and
     * every first-page and load-more request reuses it.
     */
    private int mealId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_combo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("37套餐");

        Intent intent = getIntent();
        if(intent != null) {
            mealId = intent.getIntExtra("mealId", 0);
        }
        // The presenter is given this activity as its ComboProductView.
        presenter = new ComboProductPresenter(this);
        presenter.loadComboProducts(mealId);


        // The anonymous adapter creates a LifeComboViewHolder for every row, whatever the
        // viewType.
        adapter = new BaseRecyclerArrayAdapter<LifeComboProduct>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                LifeComboViewHolder holder = new LifeComboViewHolder(parent);
                return holder;
            }
        };
        rvCombo.setAdapter(adapter);
        // The recycler shows this layout for its empty state.
        rvCombo.setEmptyView(R.layout.life_combo_emptyview);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The numeric product id is sent as a String extra under "id", so id 42 arrives as
                // "42".
                LifeComboProduct lifeComboProduct = adapter.getItem(position);
                Intent intent = new Intent(LifeComboActivity.this,LifeComboProductActivity.class);
                intent.putExtra("id",String.valueOf(lifeComboProduct.getId()));
                startActivity(intent);
            }
        });
        // Both showing the load-more footer and clicking it request more rows for the same mealId.
        // The activity passes no page number, so page tracking is not kept here.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.loadMoreComboProducts(mealId);
            }

            @Override
            public void onMoreClick() {
                presenter.loadMoreComboProducts(mealId);
            }
        });

        //分割线
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0f), 0,0);
        // Together with the next line, this draws the 7dp divider only between rows: not after the
        // last item and not around header or footer views.
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvCombo.addItemDecoration(itemDecoration);
    }

    /**
     * Reached when a running instance receives a new intent. Nothing is cleared here, because
     * showComboProducts clears the adapter itself before adding rows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The list reloads for the mealId that the new intent carries.
        mealId = intent.getIntExtra("mealId", 0);
        presenter.loadComboProducts(mealId);
    }

    /**
     * First-page callback, which replaces every row. The placeholder is hidden only for a
     * non-empty list. An empty list still clears the adapter but leaves the visibility of both
     * views as it was.
     */
    @Override
    public void showComboProducts(ListEntitiy<LifeComboProduct> lifeComboProducts) {
        if(lifeComboProducts.getList().size() > 0) {
            showContentView();
        }
        adapter.clear();
        adapter.addAll(lifeComboProducts.getList());
    }

    /**
     * Next-page callback, which appends without clearing: 10 rows shown plus 10 received gives 20.
     */
    @Override
    public void appendComboProducts(ListEntitiy<LifeComboProduct> lifeComboProducts) {
        if(lifeComboProducts.getList().size() > 0) {
            showContentView();
        }
        adapter.addAll(lifeComboProducts.getList());
    }

    /**
     * Stopping the load-more footer ends further onMoreShow and onMoreClick requests once the last
     * page is reached.
     */
    @Override
    public void showLastPage() {
        adapter.stopMore();
    }

    @Override
    public void showComboProductList(List<LifeComboProductList> lifeComboProductLists) {

    }
    /**
     * Used by both list callbacks to hide the placeholder layout and reveal the recycler.
     */
    private void showContentView() {
        findViewById(R.id.layout_no_seckill).setVisibility(View.GONE);
        rvCombo.setVisibility(View.VISIBLE);
    }

    /**
     * Posting to the recycler runs the visibility swap on the UI thread after work already queued
     * there, whichever thread calls showError.
     */
    @Override
    public void showError() {
        rvCombo.post(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.layout_no_seckill).setVisibility(View.VISIBLE);
                rvCombo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Supplies this activity as the Context the view contract asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
