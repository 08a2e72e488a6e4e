/*
 * Shows one titled category of search results as a short product list capped at two entries, with
 * a load-more view that is revealed only when more than two products arrive. Every constructor
 * funnels into the three-argument one, which inflates the layout into this LinearLayout before
 * wiring the list and listeners, because the wiring uses the views found after inflation. Item
 * clicks and load-more clicks both go to the single OnItemActionListener, and each is dropped
 * while no listener is set.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.search.adapter.SearchDetailsHolder;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 综合搜索分类 Item 子项View
 */
public class ComprehensiveSearchItemView extends LinearLayout {
    TextView titleView;

    SqmRecyclerView productList;
    View loadMoreView;

    /**
     * Created once in setupViewsAndListeners; item clicks read the clicked product back from it by
     * position.
     */
    private BaseRecyclerArrayAdapter<ProductionEntity> adapter;
    private final Context context;
    private OnItemActionListener clickListener;

    public ComprehensiveSearchItemView(Context context) {
        this(context, null);
    }

    public ComprehensiveSearchItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComprehensiveSearchItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stored before initViews runs, because inflation and the layout manager both use it.
        this.context = context;

        initViews();

        setupViewsAndListeners();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_comprehensive_search_itemview, this, true);

        titleView = (TextView) findViewById(R.id.tv_item_title);

        productList = (SqmRecyclerView) findViewById(R.id.rv_search_product);
        loadMoreView = findViewById(R.id.tv_load_more);
    }

    private void setupViewsAndListeners() {

        productList.setLayoutManager(new AutoLinearLayoutManager(context));
        // Nested scrolling is turned off so the inner list does not consume scroll gestures meant
        // for an enclosing scroll container.
        productList.getRecyclerView().setNestedScrollingEnabled(false);
        productList.getRecyclerView().setHasFixedSize(false);
        productList.getRecyclerView().setVerticalScrollBarEnabled(false);

        adapter = new BaseRecyclerArrayAdapter<ProductionEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
                return new SearchDetailsHolder(viewGroup);
            }
        };
        productList.setAdapter(adapter);

        adapter.setNoMore((View) null);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (clickListener != null) {
                    // The position is resolved through the adapter, so the listener receives the
                    // product shown in that row.
                    clickListener.onItemClick(adapter.getItem(position));
                }
            }
        });

        loadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLoadMoreClick();
                }
            }
        });
    }

    public interface OnItemActionListener {
        void onItemClick(ProductionEntity item);
        void onLoadMoreClick();
    }

    public void setupItemTitle(String title) {
        // A null or empty title is ignored, leaving whatever text the view already shows.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText("" + title);
        }
    }

    public void setupData(List<ProductionEntity> items) {
        Logger2.debug("ComprehensiveSearchItemView setupData = " + items);
        // With no products the whole block is hidden rather than shown with an empty list.
        if (items == null || items.size() == 0) {
            setVisibility(View.GONE);
        } else {
            if (items.size() > 2) {
                items = limitToTwoItems(items); // 控制子项个数 最多为2个
            }

            adapter.addAll(true, items);
        }
    }

    /**
     * Returns a new list holding the first two products, leaving the caller's list untouched, and
     * reveals the load-more view as a side effect; for example, five products yield two rows plus
     * a visible load-more view. It is only reached with more than two items, so both get calls are
     * in range.
     */
    private List<ProductionEntity> limitToTwoItems(List<ProductionEntity> items) {
        loadMoreView.setVisibility(VISIBLE);

        List<ProductionEntity> source = items;
        List<ProductionEntity> dest = new ArrayList<>();
        dest.add(source.get(0));
        dest.add(source.get(1));

        return dest;
    }

    /**
     * The one listener receives both item clicks and load-more clicks; passing null silences both.
     */
    public void setOnLoadMoreClickListener(OnItemActionListener listener) {
        clickListener = listener;
    }
}
