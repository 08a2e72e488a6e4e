/*
 * Shows one detail line of a time card, a project name and a price prefixed with "￥". The
 * constructor inflates item_timecard_compliant_detail and binds the two text fields. setData
 * passes the item to the base class and fills the text only when it is non-null, so a null item
 * leaves a reused holder showing its previous row.
 */
package com.valbelor.app.timecard.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.timecard.model.TimeCardCompliantDetail;

public class TimeCardCompliantViewHolder extends BaseViewHolder<TimeCardCompliantDetail> {

    @Bind(R.id.tv_card_compliant_dialog_exsplain)
    TextView tvCardCompliantDialogExsplain;
    @Bind(R.id.tv_card_compliant_dialog_money)
    TextView tvCardCompliantDialogMoney;

    public TimeCardCompliantViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_timecard_compliant_detail);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TimeCardCompliantDetail data) {
        super.setData(data);
        if (data != null) {
            bindDetail(data);
        }
    }

    private void bindDetail(TimeCardCompliantDetail data) {
        tvCardCompliantDialogExsplain.setText(data.getProjectName());
        // The price is joined to the symbol with string concatenation, so it appears exactly as
        // its string form, with no decimal formatting.
        tvCardCompliantDialogMoney.setText("￥" + data.getPrice());
    }
}
