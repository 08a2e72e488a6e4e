/*
 * Binds one appointment into a list row and wires the row's buttons. The row shows the product
 * name and image, the store name, the time text and a notice whose background depends on type.
 * Confirm and QR-code clicks go straight to the AppointmentActionListener, while cancel goes there
 * only after a confirmation dialog. Store and product taps open activities directly. Views are
 * looked up once in the constructor, but setData sets every click handler again on each bind, so
 * the handlers refer to the current AppointmentedInfo.
 */
package com.valbelor.app.appointment.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.appointment.activity.AppointmentMapActivity;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;

public class ReserVationAppointmentViewHolder extends BaseViewHolder<AppointmentedInfo> {

    private TextView timeView;
    private ImageView productImage;
    private TextView productDescView;
    private TextView noticeView;
    private TextView siteView;
    private Button cancelButton;
    private Button qrCodeButton;
    private View providerView;
    private RelativeLayout productDetailLayout;
    private Button confirmButton;
    /**
     * The handlers read this field when a click happens, not when setData runs, so a listener set
     * through setListener also applies to rows already bound.
     */
    private AppointmentActionListener listener;

    public ReserVationAppointmentViewHolder(ViewGroup parent, final AppointmentActionListener listener) {
        // Each view reference found here is reused for every later bind of this holder.
        super(parent, R.layout.item_appointmented_reservation);
        this.listener = listener;
        timeView = (TextView) itemView.findViewById(R.id.tv_appointment_time);
        productImage = (ImageView) itemView.findViewById(R.id.iv_product);
        productDescView = (TextView) itemView.findViewById(R.id.tv_product_desc);
        noticeView = (TextView) itemView.findViewById(R.id.appointment_notice);
        siteView = (TextView) itemView.findViewById(R.id.tv_appointment_site);
        cancelButton = (Button) itemView.findViewById(R.id.btn_cancel_appointment);
        qrCodeButton = (Button) itemView.findViewById(R.id.btn_show_sq_code);
        providerView = itemView.findViewById(R.id.service_provider);
        productDetailLayout = (RelativeLayout) itemView.findViewById(R.id.re_go_product_detail);
        confirmButton = (Button) itemView.findViewById(R.id.btn_comfirm_complete);
    }

    public void setListener(AppointmentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final AppointmentedInfo info) {
        super.setData(info);
        productDescView.setText(info.getSpuName());
        ImageLoader.loadRoundedWithRadius(info.getSpuPic(), productImage, 4);
        // An isQrCode of 1 hides the QR-code button; any other value, such as 0, shows it.
        if(info.getIsQrCode() == 1){
            qrCodeButton.setVisibility(View.GONE);
        }else{
            qrCodeButton.setVisibility(View.VISIBLE);
        }
        siteView.setText(info.getServerName());
        timeView.setText(info.appointTimeDescription);
        noticeView.setText(info.getTypeInfo());
        // Type 1 and any type not listed share the timecard background.
        switch (info.getType()){
            case 1:
                noticeView.setBackgroundResource(R.drawable.appointment_timecard_grad_bg_horzontal);
                break;
            case 2: //科美养
                noticeView.setBackgroundResource(R.drawable.appointment_science_grad_bg_horzontal);
                break;
            case 3: //医美
                noticeView.setBackgroundResource(R.drawable.appointment_medical_grad_bg_horzontal);
                break;
            default:
                noticeView.setBackgroundResource(R.drawable.appointment_timecard_grad_bg_horzontal);
                break;
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appointment id is passed as the first argument, which the listener declares
                // as orderCode.
                listener.onConfirmComplete(info.getAppointId(), info.getType());
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel runs only from the dialog's button, after the user confirms; the id is
                // turned into a String for the listener.
                MAlertDialog.createSingleButton(getContext(), "确定取消该预约单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(String.valueOf(info.getAppointId()),info.getType());
                    }
                }).show();
            }
        });

        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns both codes into strings before they
                // reach the listener.
                listener.onShowQrCode(info.getOrderCode()+"",info.getVerificationCode()+"");
            }
        });


        providerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the store's phone, address, name and coordinates to
                // AppointmentMapActivity as extras under store_* keys.
                Intent intentSite = new Intent(getContext(), AppointmentMapActivity.class);
                intentSite.putExtra("store_phone", info.getServerPhone());
                intentSite.putExtra("store_location", info.getServerAaddress());
                intentSite.putExtra("store_name", info.getServerName());
                intentSite.putExtra("store_lat", info.getLat());
                intentSite.putExtra("store_lon", info.getLon());
                getContext().startActivity(intentSite);
            }
        });

        productDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 open KonamiCosmetologyDetailActivity and type 3 opens
                // MedicalCosmetologyDetailActivity, each with the spu id under "id"; a tap on any
                // other type does nothing.
                if(info.getType() == 1 || info.getType() == 2){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", info.getSpuId());
                    ActivityNavigator.startActivityWithBundle(getContext(), KonamiCosmetologyDetailActivity.class, bundle);
                }else if(info.getType() == 3){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", info.getSpuId());
                    ActivityNavigator.startActivityWithBundle(getContext(), MedicalCosmetologyDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Receives the row actions that the host must handle; the row itself starts the map and detail
     * screens.
     */
    public interface AppointmentActionListener {
        void onCancel(String orderCode,int type);

        void onShowQrCode(String orderCode,String verificationCode);

        void onConfirmComplete(String orderCode,int type) ;
    }
}
