/*
 * Shows one store in a selectable list: its name, distance, address, a checkbox that mirrors the
 * store's selected flag, and an optional tip line. A tap anywhere on the row reports the row's
 * adapter position to the StoreSelectListener. Changing which store is selected is left to the
 * code that owns that listener.
 */
package com.valbelor.app.appointment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.framework.utils.log.Logger2;

public class SelectStoreViewHolder extends BaseViewHolder<StoreInfo> implements View.OnClickListener {

    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.cbx_select_store)
    CheckBox cbxSelectStore;
    @Bind(R.id.layout_select_store)
    RelativeLayout layoutSelectStore;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_tips)
    TextView tvTips;

    private final StoreSelectListener listener;

    public SelectStoreViewHolder(ViewGroup parent, StoreSelectListener listener) {
        super(parent, R.layout.item_appointment_select_storelist);
        // Binding has to happen here, before setData, because setData writes to the bound fields.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void setData(StoreInfo data) {
        super.setData(data);

        if (data.isUpperStore()) {
            tvTips.setText("上次选择");
        } else {
            tvTips.setText("请选择为您服务的实体店");
        }

        Logger2.debug("getAdapterPosition = " + getAdapterPosition() + "; data = " + data.isSelected());

        if (data.isSelected()) {
            cbxSelectStore.setChecked(true);
        } else {
            cbxSelectStore.setChecked(false);
        }

        // The tip shows on the first row and on any store flagged with isShowTip; its text was
        // already chosen above from isUpperStore.
        if(getAdapterPosition() == 0 || data.isShowTip()) {
            tvTips.setVisibility(View.VISIBLE);
        }else {
            tvTips.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(this);

        tvStoreName.setText(data.getStoreTitle());
        tvDistance.setText(data.getDistance());
        tvLocation.setText(data.getAddress());



    }

    @Override
    public void onClick(View v) {
        // Uses the position at click time; a holder that is not bound to a position reports
        // RecyclerView.NO_POSITION (-1).
        listener.onStoreSelected(getAdapterPosition());
    }

    public interface StoreSelectListener {
        void onStoreSelected(int position);
    }
}
