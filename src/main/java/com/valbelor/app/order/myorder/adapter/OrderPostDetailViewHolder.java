/*
 * Shows one row of a logistics detail list: the constructor inflates the row layout and binds both
 * text views, and setData fills them with the entry's accept time and accept station text.
 */
package com.valbelor.app.order.myorder.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.order.myorder.model.OrderPostItemDetail;

public class OrderPostDetailViewHolder extends BaseViewHolder<OrderPostItemDetail>{

    @Bind(R.id.post_time)
    TextView postTime;
    @Bind(R.id.post_text)
    TextView postText;

    public OrderPostDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_orderpost_detail);
        ButterKnife.bind(this,itemView);

    }

    @Override
    public void setData(OrderPostItemDetail data) {
        // Lets the base holder take the new item before both labels are overwritten; data must be
        // non-null, since its getters are called without a check.
        super.setData(data);
        postTime.setText(data.getAcceptTime());
        postText.setText(data.getAcceptStation());
    }
}
