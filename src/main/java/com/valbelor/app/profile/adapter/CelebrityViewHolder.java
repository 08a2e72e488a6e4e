/*
 * Renders one withdrawal-history record. setData stores the item and writes its operation time,
 * title and money into the row, showing the forward arrow only for record types "4", "5" and "6".
 * Views are bound once in the constructor, so a recycled row only rewrites them.
 */
package com.valbelor.app.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.profile.model.WithdrawList;

public class CelebrityViewHolder extends BaseViewHolder<WithdrawList> {


    @Bind(R.id.tv_mycelebrity_history_create_time)
    TextView tvMycelebrityHistoryCreateTime;
    @Bind(R.id.tv_mycelebrity_history_content)
    TextView tvMycelebrityHistoryContent;
    @Bind(R.id.tv_mycelebrity_history_money)
    TextView tvMycelebrityHistoryMoney;
    @Bind(R.id.iv_go_next)
    ImageView ivGoNext;
    protected Context context;

    public CelebrityViewHolder( Context context, ViewGroup parent) {
        super(parent, R.layout.item_mycelebrity_history);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(WithdrawList logListBean) {
        super.setData(logListBean);
        // There is no null check here, so a null item, or an item whose type is null, throws in
        // bindData.
        bindData(logListBean);
    }


    private void bindData(WithdrawList logListBean) {
        tvMycelebrityHistoryCreateTime.setText(logListBean.getOperationTime());
        tvMycelebrityHistoryContent.setText(logListBean.getTitle());
        // Appending "" turns the money into text whatever its type, e.g. a value of 12.5 becomes
        // "12.5".
        tvMycelebrityHistoryMoney.setText(logListBean.getMoney()+"");
        // Any other type hides the arrow, which also clears a VISIBLE state left over from the
        // row's previous item.
        if(logListBean.getType().equals("4") || logListBean.getType().equals("5") || logListBean.getType().equals("6")){
            ivGoNext.setVisibility(View.VISIBLE);
        }else {
            ivGoNext.setVisibility(View.GONE);
        }
    }

}
