/*
 * Binds a served appointment into a list row showing the product, store, time and a notice whose
 * background depends on type. It then decides which of the comment button, the diary button and
 * the finished marker appear. Comment taps go to the ServedActionListener. The diary button asks
 * DiscoveryApi for the diary tied to this appointment and opens PublishDiaryActivity with the
 * result. Map and product-detail taps start their activities directly, and every setData replaces
 * the click handlers so they refer to the current AppointmentedInfo.
 */
package com.valbelor.app.appointment.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.activity.AppointmentMapActivity;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.appointment.model.DiaryWritable;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.publish.activity.PublishDiaryActivity;
import com.valbelor.framework.view.toast.ToastUtils;

public class ServedAppointmentViewHolder extends BaseViewHolder<AppointmentedInfo> {

    private TextView timeView;
    private ImageView productImage;
    private TextView productDescView;
    private TextView noticeView;
    private TextView siteView;
    private Button commentsButton;
    private View providerView;
    private View finishView;
    private RelativeLayout detailLayout;
    /**
     * Set only in the constructor; the handlers read this field when clicked.
     */
    private ServedActionListener listener;
    private Button diaryButton;

    public ServedAppointmentViewHolder(ViewGroup parent, final ServedActionListener listener) {
        super(parent, R.layout.item_appointmented_served);
        this.listener = listener;
        // Each view is found once here and reused on every bind.
        timeView = (TextView) itemView.findViewById(R.id.tv_appointment_time);
        productImage = (ImageView) itemView.findViewById(R.id.iv_product);
        productDescView = (TextView) itemView.findViewById(R.id.tv_product_desc);
        noticeView = (TextView) itemView.findViewById(R.id.appointment_notice);
        siteView = (TextView) itemView.findViewById(R.id.tv_appointment_site);
        commentsButton = (Button) itemView.findViewById(R.id.btn_comments);
        providerView = itemView.findViewById(R.id.service_provider);
        finishView = itemView.findViewById(R.id.appointment_finish);
        detailLayout = (RelativeLayout) itemView.findViewById(R.id.re_go_product_detail);
        diaryButton = (Button) itemView.findViewById(R.id.btn_keep_diary);
    }

    @Override
    public void setData(final AppointmentedInfo info) {
        super.setData(info);
        productDescView.setText(info.getSpuName());
        ImageLoader.loadRoundedWithRadius(info.getSpuPic(), productImage, 4);
        siteView.setText(info.getServerName());
        timeView.setText(info.appointTimeDescription);
        noticeView.setText(info.getTypeInfo());
        // Type 1 and any type not listed fall back to the timecard background.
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
        // The diary button depends only on isNote: 1 shows it and any other value hides it.
        if(info.getIsNote() == 1){
            diaryButton.setVisibility(View.VISIBLE);
        }else{
            diaryButton.setVisibility(View.GONE);
        }
        // The finished marker ends up visible exactly when neither the comment button nor the
        // diary button is. For example, type 3 with isNote 0 shows only the marker, while type 2
        // with isComment 1 and isNote 1 shows both buttons and no marker. Type 3 never shows the
        // comment button.
        if(info.getType() == 3){
            commentsButton.setVisibility(View.GONE);
            if(info.getIsNote() == 1){
                finishView.setVisibility(View.GONE);
            }else{
                finishView.setVisibility(View.VISIBLE);
            }
        }else{
            if(info.getIsComment() == 1){
                commentsButton.setVisibility(View.VISIBLE);
                finishView.setVisibility(View.GONE);
            }else{
                commentsButton.setVisibility(View.GONE);
                if(info.getIsNote() == 1){
                    finishView.setVisibility(View.GONE);
                }else{
                    finishView.setVisibility(View.VISIBLE);
                }
            }
        }


        // Each bind replaces the previous handler, so a recycled row reports its new appointment.
        commentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(info);
            }
        });

        diaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the bundle carries the current user id, the diary's book id, a
                // publish type of 1 when count is 0 and 2 otherwise, and the unreceived amount.
                ResultCallback callback = new ResultCallback<DiaryWritable>() {
                    @Override
                    public void onSuccess(DiaryWritable data) {
                        Bundle bundle = new Bundle();
                        bundle.putString("diaryuserid", AppUtils.getUid2());
                        bundle.putString("diaryId", data.getBookId());
                        if(data.getCount() == 0){
                            bundle.putInt("key_publish_type", 1);
                        }else{
                            bundle.putInt("key_publish_type", 2);
                        }
                        bundle.putString("unreceivedmoney", data.getUnReceive());
                        ActivityNavigator.startActivityWithBundle(getContext(), PublishDiaryActivity.class, bundle);
                    }

                    // A failure ends here with no message to the user.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                };
                // A null or empty appointment id skips the request and shows a toast instead.
                if(!TextUtils.isEmpty(info.getAppointId())){
                    // The observer hands the response to the callback above.
                    BaseObserver observer = new BaseObserver<DiaryWritable>(callback);
                    DiscoveryApi.buildUserAgent().getDiaryByAppointment(observer,info.getAppointId());
                }else{
                    ToastUtils.show("网络请求失败");
                }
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

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 open KonamiCosmetologyDetailActivity and type 3 opens
                // MedicalCosmetologyDetailActivity, each with the spu id under "id"; other types
                // make the tap do nothing.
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
     * Only the comment action is handed out; every other tap in the row is handled inside the
     * holder.
     */
    public interface ServedActionListener {
        void onCommentClick(AppointmentedInfo info);
    }
}
