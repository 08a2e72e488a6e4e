/*
 * A recycler adapter whose rows are all LifeComboProductListViewHolder instances. Each holder
 * receives the context, the list given at construction and the layout type.
 */
package com.valbelor.app.homebeauty.homepackages.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProductList;

import java.util.List;

public class LifeComboProductListAdapter extends BaseRecyclerArrayAdapter<LifeComboProductList>{

    private Context context;
    private List<LifeComboProductList> items;
    private int layoutType;

    public LifeComboProductListAdapter(Context context,List<LifeComboProductList> items, int layoutType) {
        super(context);
        this.context = context;
        this.items = items;
        this.layoutType = layoutType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new LifeComboProductListViewHolder(context,parent,items,layoutType);
    }
}
