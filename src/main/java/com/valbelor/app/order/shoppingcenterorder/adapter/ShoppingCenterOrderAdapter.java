/*
 * Recycler adapter for shopping-center orders. It keeps the Context it was given so each new row
 * holder can start activities and show dialogs from it.
 */
package com.valbelor.app.order.shoppingcenterorder.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterOrder;

public class ShoppingCenterOrderAdapter extends BaseRecyclerArrayAdapter<ShoppingCenterOrder>{
    private Context context;

    public ShoppingCenterOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row gets the same holder type.
        return new ShoppingCenterOrderViewHolder(context, parent);
    }
}
