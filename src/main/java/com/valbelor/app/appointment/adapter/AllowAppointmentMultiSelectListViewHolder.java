/*
 * Shows one product in a list where up to three items may be chosen at once. setData draws the
 * picture and name, a cooling bar with a pie-shaped shade when the item is cooling down, the
 * checkbox or a state label, and the expiry line for LIFE appointments. A tap either opens a
 * cooling explanation dialog or flips the item's selection. toggleSelection counts the selected
 * items across the owning adapter and undoes the change if the limit is exceeded. Selection lives
 * in each item's isSelect flag, and the checkbox only reflects it after a rebind.
 */
package com.valbelor.app.appointment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog2.CoolingExplainDialog;
import com.valbelor.app.customview.ShadeImageView;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.framework.view.toast.ToastUtils;

/**
 * 可预约多选列表项
 */

public class AllowAppointmentMultiSelectListViewHolder extends BaseViewHolder<AllowAppointmentInfo> implements View.OnClickListener {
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

    @Bind(R.id.tv_appointment_cooling)
    TextView tvAppointmentCooling;
    @Bind(R.id.lin_appointment_cooling)
    LinearLayout linAppointmentCooling;
    @Bind(R.id.shadeiv_product)
    ShadeImageView shadeivProduct;
    private Context context;
    @Bind(R.id.re_container)
    RelativeLayout reContainer;
    /**
     * Upper bound on selected items across the whole adapter, checked in toggleSelection.
     */
    private int maxSelectCount = 3;//最多选择数量

    /**
     * context is kept for showing the cooling dialog and opening the explanation page from
     * onClick.
     */
    public AllowAppointmentMultiSelectListViewHolder(ViewGroup parent, AppointmentType type, Context context) {
        super(parent, R.layout.item_allow_multi_appointment_list);
        ButterKnife.bind(this, itemView);
        this.appointmentType = type;
        this.context = context;
    }

    @Override
    public void setData(AllowAppointmentInfo info) {
        super.setData(info);
        this.appointmentInfo = info;
        ImageLoader.loadRoundedSquare(info.getSpuPic(), ivProduct);
        tvProductDesc.setText(info.getSpuName());

        // Any coolingTime other than the exact string "0" counts as cooling. That case shows the
        // bar, a tinted background and an underlined message.
        if (!info.getCoolingTime().equals("0")){
            linAppointmentCooling.setVisibility(View.VISIBLE);
            reContainer.setBackgroundColor(Color.parseColor("#FEF7F7"));

            SpannableString spanProductExplain = new SpannableString(info.getCoolingMsg());
            // The underline covers the whole message, from index 0 to its length.
            spanProductExplain.setSpan(new UnderlineSpan(), 0, spanProductExplain.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAppointmentCooling.setText(spanProductExplain);

            // 按已冷却的比例绘制遮罩角度
            float coolCoo = Float.parseFloat(info.getCoolingTime());
            float coolCool = Float.parseFloat(info.getRealCoolingTime());
            // Both times must parse as floats. For example, coolingTime "30" and realCoolingTime
            // "120" give (120-30)/120*360 = 270 degrees of shade.
            shadeivProduct.setShade((coolCool-coolCoo)/coolCool*360);
        }else {
            linAppointmentCooling.setVisibility(View.GONE);
            reContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Resetting the tint and the shade matters because rows are recycled and may still
            // show a previous cooling item.
            shadeivProduct.hideShade();
        }
        itemView.setOnClickListener(this);

        if (info.isSelect) {
            cbxWillAppointment.setChecked(true);
        } else {
            cbxWillAppointment.setChecked(false);
        }
        // A state-2 item replaces its checkbox with the server-supplied state text. Unlike the
        // timecard click guard, this applies to every appointment type.
        if (info.state == 2) {
            timecardappointment_state.setVisibility(View.VISIBLE);
            timecardappointment_state.setText(info.stateInfo);
            cbxWillAppointment.setVisibility(View.GONE);
        } else {
            timecardappointment_state.setVisibility(View.GONE);
            cbxWillAppointment.setVisibility(View.VISIBLE);
        }
        //显示有效期信息
        if (appointmentType == AppointmentType.LIFE && !TextUtils.isEmpty(info.getFailureTime())) {
            tvProductTime.setVisibility(View.VISIBLE);
            tvProductTime.setText("有效期：" + info.getFailureTime());
        } else {
            tvProductTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (appointmentType == AppointmentType.TIMECARD && appointmentInfo.state == 2) {
            return;
        }
        // The dialog appears only when selecting a cooling item. Deselecting one, or tapping a
        // non-cooling item, toggles straight away. Choosing continue in the dialog performs the
        // toggle, while the other choice opens the explanation page and leaves the selection
        // unchanged.
        if (linAppointmentCooling.getVisibility() == View.VISIBLE && !cbxWillAppointment.isChecked()){
            DialogManager.getInstance().showCoolingExplain(context, appointmentInfo.getCoolingTime(), new CoolingExplainDialog.CoolingExplainListener() {
                @Override
                public void onContinue() {
                    toggleSelection();
                }

                @Override
                public void onUnderstand() {
                    UrlLauncher.openUrl(context, "coolingExplain.html");
                }
            });
        }else {
            toggleSelection();
        }
    }

    /**
     * The new value is the opposite of the checkbox, which mirrors isSelect as of the last bind.
     * Items are counted in adapter order, and the check stops as soon as the count passes
     * maxSelectCount. For example, with three items already selected, tapping a fourth unchecked
     * item makes the count reach 4, which triggers the toast and the undo.
     */
    private void toggleSelection() {
        int countSelec = 0;
        BaseRecyclerArrayAdapter recyclerArrayAdapter = (BaseRecyclerArrayAdapter) getOwnerAdapter();
        boolean checked =  !cbxWillAppointment.isChecked();
        appointmentInfo.isSelect = checked ;
        //多选次数不超过最大数量
        for (int i = 0; i < recyclerArrayAdapter.getCount(); i++) {
            if (((AllowAppointmentInfo) recyclerArrayAdapter.getItem(i)).isSelect){
                countSelec++;
            }
            if (countSelec > maxSelectCount){
                ToastUtils.show("一次最多选择三个商品");
                // Restores the value the flag had before this tap. The early return also skips the
                // refresh, so nothing visibly changes.
                appointmentInfo.isSelect = checked ? false : true;
                return;
            }
        }

        // Rebinds all rows only after the limit check has passed.
        getOwnerAdapter().notifyDataSetChanged();
    }
}
