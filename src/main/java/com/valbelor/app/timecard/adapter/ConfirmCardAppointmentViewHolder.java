/*
 * Displays one appointment product row on the confirmation list. setData passes the
 * AppointmentCardSpu to the base holder and fills the square picture and the title from it. The
 * row is read-only, with no checkbox, no click handling and no selection state, so the same model
 * type can be shown here without any change to its checked flag.
 */
package com.valbelor.app.timecard.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.timecard.model.AppointmentCardSpu;

/**
 * <item_card_confirm_appointment_product> item布局的viewholder类
 */
public class ConfirmCardAppointmentViewHolder extends BaseViewHolder<AppointmentCardSpu> {

    @Bind(R.id.iv_card_appointment_pic)
    ImageView ivCardAppointmentPic;
    @Bind(R.id.tv_card_appintment_content)
    TextView tvCardAppintmentContent;
    @Bind(R.id.re_card_appointment)
    RelativeLayout reCardAppointment;
    private Context context;

    public ConfirmCardAppointmentViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_card_confirm_appointment_product);
        // Binding has to happen here, before setData is ever called, because fillView writes
        // straight into these fields.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(AppointmentCardSpu spu) {
        super.setData(spu);
        fillView(spu);
    }

    private void fillView(AppointmentCardSpu spu) {
        ImageLoader.loadSquareNoAnimation(spu.getShowPic(), ivCardAppointmentPic);
        tvCardAppintmentContent.setText(spu.getShowTitle());
    }

}
