/*
 * Shows one ExchangeDetail as a list row: the constructor inflates the row and binds its
 * TextViews, and setData fills them for each item the holder is given.
 */
package com.valbelor.app.exchange.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.exchange.model.ExchangeDetail;

/**
 * 兑换详情ViewHolder
 */
public class ExchangeDetailViewHolder extends BaseViewHolder<ExchangeDetail>{

    @Bind(R.id.productdetail_name)
    TextView productdetailName;
    @Bind(R.id.productdetail_time)
    TextView productdetailTime;
    @Bind(R.id.productdetail_count)
    TextView productdetailCount;

    public ExchangeDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_exchange_detail);
        // Must come after super, which creates itemView; the bound fields stay null until this
        // runs.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(ExchangeDetail data) {
        super.setData(data);
        productdetailName.setText("【"+data.getGiftName()+"】");
        // TextUtils.isEmpty treats null and "" alike, so both hide the line. Setting visibility in
        // both branches undoes whatever an earlier item left on a reused holder. An expiry of "30"
        // shows as 有效期30天.
        if (!TextUtils.isEmpty(data.getExpireDate())){
            productdetailTime.setVisibility(View.VISIBLE);
            productdetailTime.setText("有效期"+data.getExpireDate()+"天");
        }else {
            productdetailTime.setVisibility(View.GONE);
        }
        productdetailCount.setText(data.getNum()+"");
    }
}
