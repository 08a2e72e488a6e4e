/*
 * Shows one bookable product row with its picture, name, a checkbox that mirrors the item's
 * isSelect flag, and an expiry line shown only for LIFE appointments. Tapping the row makes it the
 * single selected item in the owning adapter, then redraws the whole list. The checkbox is never
 * toggled directly: it changes only when setData runs again after notifyDataSetChanged. Clicks on
 * a TIMECARD item with state 2 are ignored.
 */
package com.valbelor.app.appointment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;

/**
 * 可预约列表项
 */
public class AllowAppointmentListViewHolder extends BaseViewHolder<AllowAppointmentInfo> implements View.OnClickListener {
    @Bind(R.id.tv_product_time)
    TextView tvProductTime;
    @Bind(R.id.cbx_will_appointment)
    CheckBox cbxWillAppointment;
    @Bind(R.id.tv_product_desc)
    TextView tvProductDesc;
    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.timecardappointment_state)
    TextView timecardappointment_state;
    private AllowAppointmentInfo appointmentInfo;
    private AppointmentType appointmentType;

    /**
     * super inflates the item layout into itemView, so ButterKnife.bind has to come after it. The
     * appointment type is fixed for the holder's lifetime.
     */
    public AllowAppointmentListViewHolder(ViewGroup parent, AppointmentType type) {
        super(parent, R.layout.item_allow_appointment_list);
        ButterKnife.bind(this, itemView);
        this.appointmentType = type;
    }

    @Override
    public void setData(AllowAppointmentInfo info) {
        super.setData(info);
        // Kept so onClick can check the state of whatever item was bound most recently.
        this.appointmentInfo = info;
        ImageLoader.loadSquareNoAnimation(info.getSpuPic(), ivProduct);
        tvProductDesc.setText(info.getSpuName());
        itemView.setOnClickListener(this);
        if (info.isSelect){
            cbxWillAppointment.setChecked(true);
        }else {
            cbxWillAppointment.setChecked(false);
        }
        //显示有效期信息
        if(appointmentType == AppointmentType.LIFE && !TextUtils.isEmpty(info.getFailureTime())){
            tvProductTime.setVisibility(View.VISIBLE);
            tvProductTime.setText("有效期："+info.getFailureTime());
        } else {
            // GONE also clears any expiry line left from the previous item this recycled row
            // showed.
            tvProductTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // A TIMECARD item with state 2 cannot be selected, so the selection stays as it is.
        if(appointmentType == AppointmentType.TIMECARD && appointmentInfo.state == 2){
            return;
        }
        // The owning adapter must be a BaseRecyclerArrayAdapter holding AllowAppointmentInfo
        // items, or these casts fail.
        BaseRecyclerArrayAdapter recyclerArrayAdapter = (BaseRecyclerArrayAdapter)getOwnerAdapter();
        for (int i=0 ; i<recyclerArrayAdapter.getCount();i++){
            // Only the tapped position is set to true and every other item to false, so at most
            // one item is selected. For example, with 4 items and position 2 tapped, items 0, 1
            // and 3 become false. If the holder has no adapter position (-1), no index matches and
            // every item is cleared.
            if (i == getAdapterPosition()){
                ((AllowAppointmentInfo)recyclerArrayAdapter.getItem(i)).isSelect = true;
            }else{
                ((AllowAppointmentInfo)recyclerArrayAdapter.getItem(i)).isSelect = false;
            }
        }
        // Rebinds every row so each checkbox reflects the new flags.
        recyclerArrayAdapter.notifyDataSetChanged();
    }
}
