/*
 * Shows one selectable appointment product row. setData stores the AppointmentCardSpu, loads its
 * picture and title, and copies its checked flag into the checkbox. A tap on the row container
 * flips the checkbox and the model's flag together, so the item keeps its selection when the row
 * is recycled and bound again. ButterKnife.bind in the constructor has to run before setData or
 * onClick, since both use the bound fields.
 */
package com.valbelor.app.timecard.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.timecard.model.AppointmentCardSpu;

/**
 * <item_card_appointment_product> item布局的viewholder类
 */
public class CardAppointmentViewHolder extends BaseViewHolder<AppointmentCardSpu> {

    private Context context;
    /**
     * Holds the item from the latest setData so onClick can write the selection back to it, and
     * onClick before any setData would dereference null here.
     */
    private AppointmentCardSpu spu;

    @Bind(R.id.iv_card_appointment_pic)
    ImageView ivCardAppointmentPic;
    @Bind(R.id.tv_card_appintment_content)
    TextView tvCardAppintmentContent;
    @Bind(R.id.cbx_card_appintment)
    CheckBox cbxCardAppintment;

    @Bind(R.id.re_card_appointment)
    RelativeLayout reCardAppointment;

    public CardAppointmentViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_card_appointment_product);
        ButterKnife.bind(this, itemView);
        this.context = context;

    }

    @Override
    public void setData(AppointmentCardSpu spu) {
        super.setData(spu);
        this.spu = spu;
        fillView(spu);
    }

    private void fillView(AppointmentCardSpu spu) {
        ImageLoader.loadSquareNoAnimation(spu.getShowPic(), ivCardAppointmentPic);
        tvCardAppintmentContent.setText(spu.getShowTitle());
        // Both branches set the checkbox explicitly because a recycled holder may still show the
        // checked state of the item it displayed before.
        if (spu.isChecked()){
            cbxCardAppintment.setChecked(true);
        }else{
            cbxCardAppintment.setChecked(false);
        }
    }

    @OnClick(R.id.re_card_appointment)
    public void onClick() {
        // The checkbox is read as the current state, then the view and spu are both set to its
        // opposite; for example, a checked row becomes unchecked in the view and in the model.
        if (cbxCardAppintment.isChecked()){
            cbxCardAppintment.setChecked(false);
            spu.setChecked(false);
        }else{
            cbxCardAppintment.setChecked(true);
            spu.setChecked(true);
        }
    }
}
