/*
 * Shows one Price as a selectable row with its type, a "¥"-prefixed amount and a checkbox. The
 * checked state comes from checkedStates, a list shared with the constructor's caller and indexed
 * by adapter position, where 1 means checked. Clicking an unchecked row reports its position to
 * ItemClickListener. The holder only reads checkedStates, so the owner must update the list and
 * rebind for the checkbox to change.
 */
package com.valbelor.app.timecard.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.timecard.model.Price;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

/**
 * 类描述:任意门卡种列表
 */

public class TimeCardContentViewHolder extends BaseViewHolder<Price> {

    @Bind(R.id.re_time_card_content)
    RelativeLayout reTimeCardContent;
    @Bind(R.id.tv_time_card_content_duration)
    TextView tvTimeCardContentDuration;
    @Bind(R.id.tv_time_card_content_money)
    TextView tvTimeCardContentMoney;
    @Bind(R.id.checkbox_time_card_content)
    CheckBox checkboxTimeCardContent;
    private Context context;
    List<Integer> checkedStates;
    ItemClickListener listener;

    /**
     * 功能描述:构造函数
     */
    public TimeCardContentViewHolder(Context context, ViewGroup parent, List<Integer> checkedStates, ItemClickListener listener) {
        super(parent, R.layout.item_time_card_content);
        // Binding must happen before setData or onClick use the annotated fields.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.checkedStates = checkedStates;
        this.listener = listener;
    }


    @Override
    public void setData(Price data) {
        super.setData(data);
        // A null item leaves the row's views as they were from any earlier binding.
        if (data == null) {
            return;
        } else {
            bindData(data);
            Logger2.debug("==============================setData()-----------------------");
        }
    }


    private void bindData(Price item) {
        // checkedStates needs an entry for every adapter position. Any value other than 1 shows as
        // unchecked.
        checkboxTimeCardContent.setChecked(checkedStates.get(getAdapterPosition()) == 1);
        tvTimeCardContentDuration.setText(item.getPriceType());
        tvTimeCardContentMoney.setText("¥" + item.getPrice());

    }

    /**
     * 功能描述:点击事件
     */
    @OnClick(R.id.re_time_card_content)
    public void onClick() {
        Logger2.debug("------------------------点击了 onClick----------------------------");
        // A checked row ignores clicks, so tapping the already selected item does not call the
        // listener again.
        if (!checkboxTimeCardContent.isChecked()) {
            listener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * 功能描述：item点击事件回调
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
