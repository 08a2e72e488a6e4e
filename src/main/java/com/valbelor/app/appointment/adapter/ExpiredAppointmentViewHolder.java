/*
 * Displays one past appointment: product picture and name, store name, time text, and a type badge
 * whose background depends on the appointment type. The technician line appears only when a real
 * name is present. Two tap targets open a map screen with the store's details, or a product detail
 * screen chosen by type. Both listeners are set again on every bind, so they always act on the
 * item currently shown.
 */
package com.valbelor.app.appointment.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.appointment.activity.AppointmentMapActivity;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.ImageLoader;

/***
 * 已过期预约list
 */
public class ExpiredAppointmentViewHolder extends BaseViewHolder<AppointmentedInfo> {
    private ImageView ivProduct;
    private TextView tvAppointmentTime;
    private TextView appointmentNotice;
    private TextView tvProductDesc;
    private TextView tvAppointmentSite;
    private View serviceProvider;
    private TextView expiredServer;
    private RelativeLayout reGoProductDetail;

    /**
     * All views are looked up once here and reused on each setData.
     */
    public ExpiredAppointmentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_appointmented_expired);
        tvAppointmentTime = (TextView) itemView.findViewById(R.id.tv_appointment_time);
        ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
        tvProductDesc = (TextView) itemView.findViewById(R.id.tv_product_desc);
        appointmentNotice = (TextView) itemView.findViewById(R.id.appointment_notice);
        tvAppointmentSite = (TextView) itemView.findViewById(R.id.tv_appointment_site);
        serviceProvider = itemView.findViewById(R.id.service_provider);
        expiredServer = (TextView) itemView.findViewById(R.id.expired_server);
        reGoProductDetail = (RelativeLayout) itemView.findViewById(R.id.re_go_product_detail);
    }

    @Override
    public void setData(final AppointmentedInfo info) {
        super.setData(info);
        tvProductDesc.setText(info.getSpuName());
        ImageLoader.loadRoundedWithRadius(info.getSpuPic(), ivProduct, 4);
        tvAppointmentSite.setText(info.getServerName());
        tvAppointmentTime.setText(info.appointTimeDescription);
        appointmentNotice.setText(info.getTypeInfo());
        // Type 1 and any unrecognised type share the same badge background; types 2 and 3 each get
        // their own.
        switch (info.getType()) {
            case 1:
                appointmentNotice.setBackgroundResource(R.drawable.appointment_timecard_grad_bg_horzontal);
                break;
            case 2:
                appointmentNotice.setBackgroundResource(R.drawable.appointment_science_grad_bg_horzontal);
                break;
            case 3:
                appointmentNotice.setBackgroundResource(R.drawable.appointment_medical_grad_bg_horzontal);
                break;
            default:
                appointmentNotice.setBackgroundResource(R.drawable.appointment_timecard_grad_bg_horzontal);
                break;
        }

        // The technician line is hidden for type 3, and when the name is empty or is the literal
        // string "null". Any other name is shown after the prefix.
        if (info.getType() == 3 || TextUtils.isEmpty(info.getArtificerName()) || "null".equals(info.getArtificerName())) {
            expiredServer.setVisibility(View.GONE);

        } else {
            expiredServer.setVisibility(View.VISIBLE);
            expiredServer.setText("技师：" + info.getArtificerName());
        }

        // info is final and captured by each listener, so a recycled row always opens the data
        // from its latest bind.
        serviceProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store's phone, address, name, latitude and longitude are passed as extras
                // under these string keys.
                Intent mapIntent = new Intent(getContext(), AppointmentMapActivity.class);
                mapIntent.putExtra("store_phone", info.getServerPhone());
                mapIntent.putExtra("store_location", info.getServerAaddress());
                mapIntent.putExtra("store_name", info.getServerName());
                mapIntent.putExtra("store_lat", info.getLat());
                mapIntent.putExtra("store_lon", info.getLon());
                getContext().startActivity(mapIntent);
            }
        });
        reGoProductDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 open the same detail screen and type 3 opens the other one, each
                // with the product id under "id". Any other type does nothing on tap.
                if (info.getType() == 1 || info.getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", info.getSpuId());
                    ActivityNavigator.startActivityWithBundle( getContext(), KonamiCosmetologyDetailActivity.class, bundle);

                } else if (info.getType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", info.getSpuId());
                    ActivityNavigator.startActivityWithBundle(getContext(),MedicalCosmetologyDetailActivity.class, bundle);

                }
            }
        });
    }
}
