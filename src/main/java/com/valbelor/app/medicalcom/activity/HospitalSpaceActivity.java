/*
 * Shows one hospital's page: its logo, its name, an HTML description and a list of its experts
 * under a title row. onCreate reads the hospital id from the launching intent and builds the
 * expert list and its adapter. It then starts two separate requests through MedicalHospitalApi,
 * and both send that id as a string. Each request's callback fills only the views it owns once
 * data arrives. A failed request is only logged.
 */
package com.valbelor.app.medicalcom.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.AutoLinearLayoutManager;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.medicalcom.adapter.MedicalHospitionExpertInfoViewHolder;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.medicalcom.model.MedicalHospitionEntitiy;
import com.valbelor.app.medicalcom.model.MedicalHospitionExpertInfo;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

public class HospitalSpaceActivity extends BaseActivity{

    @Bind(R.id.iv_medical_beauty_hospital_logo)
    ImageView ivMedicalBeautyHospitalLogo;
    @Bind(R.id.tv_medical_beauty_hospital_name)
    TextView tvMedicalBeautyHospitalName;
    @Bind(R.id.wv_hospitial_info)
    WebView wvHospitialInfo;
    @Bind(R.id.rv_experts)
    SqmRecyclerView rvExperts;
    /**
     * Id of the hospital being shown; it is set once in readHospitalId and read by both loaders.
     */
    private int hospitalId;
    private BaseRecyclerArrayAdapter<MedicalHospitionExpertInfo> expertAdapter;

    /**
     * Intent extra key that callers set to the hospital's id; it is read with getIntExtra, so it
     * must be put as an int, and an extra stored as any other type reads as 0.
     */
    public static final String EXTRA_HOSPITAL_ID = "KEY_HOSPITAL_ID";

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospitial_space;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("医院风采");
        // Order matters here: the id must be read before either load uses it. initExpertList must
        // also run before loadExperts, because the experts callback writes into expertAdapter,
        // which stays null until then.
        readHospitalId();
        initExpertList();
        loadHospitalInfo();
        loadExperts();
    }

    private void initExpertList() {
        rvExperts.setLayoutManager(new AutoLinearLayoutManager(this));
        // Turns off nested scrolling on the inner RecyclerView, so its scroll gestures are not
        // passed on as nested scrolls to an enclosing parent.
        rvExperts.getRecyclerView().setNestedScrollingEnabled(false);

        // Anonymous adapter whose only override creates a MedicalHospitionExpertInfoViewHolder for
        // every view type.
        expertAdapter = new BaseRecyclerArrayAdapter<MedicalHospitionExpertInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MedicalHospitionExpertInfoViewHolder(parent);
            }
        };

        rvExperts.setAdapter(expertAdapter);

        // list header with the section title
        expertAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                TextView textView = new TextView(HospitalSpaceActivity.this);
                textView.setText("专家团队");

                // Padding of 10 dp, converted to pixels by DisplayUtils, applied on all four sides
                // of the title.
                int padding = DisplayUtils.dpToPx(10.0F);
                textView.setPadding(padding, padding, padding, padding);
                textView.setBackgroundColor(Color.parseColor("#ffffff"));
                textView.setTextColor(Color.parseColor("#333333"));
                return textView;
            }

            // The header shows fixed text, so nothing needs binding each time it is shown.
            @Override
            public void onBindView(View headerView) {
            }
        });

        // Light grey (#EAEAEA) divider, 1 dp high, between rows, with zero left and right insets.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#EAEAEA"), DisplayUtils.dpToPx(1.0F), 0, 0);
        // No divider is drawn under the last expert, but the header row gets one, which separates
        // the title from the first expert.
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(true);
        rvExperts.addItemDecoration(itemDecoration);

    }

    private void readHospitalId() {
        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is missing, so a launch without EXTRA_HOSPITAL_ID
        // still goes ahead and requests hospital "0".
        hospitalId = intent.getIntExtra(EXTRA_HOSPITAL_ID, 0);
        Logger2.log("hospitalId = " +hospitalId);

    }

    public void loadHospitalInfo(){

        ResultCallback<List<MedicalHospitionEntitiy>> listCallback =
                new ResultCallback<List<MedicalHospitionEntitiy>>() {

                    @Override
                    public void onSuccess(List<MedicalHospitionEntitiy> medicalHospitionEntitiy) {
                        Logger2.log("medicalHospitionEntitiy = " + medicalHospitionEntitiy);
                        // A null or empty list returns early and leaves the logo, name and web
                        // view as the layout defines them.
                        if(medicalHospitionEntitiy == null || medicalHospitionEntitiy.size() == 0){
                            return;
                        }

                        // Only the first entry is shown, even if the server returns several.
                        MedicalHospitionEntitiy hospital = medicalHospitionEntitiy.get(0);
                        ImageLoader.loadAvatar(hospital.getShowPic(), ivMedicalBeautyHospitalLogo);
                        tvMedicalBeautyHospitalName.setText(hospital.getName());
                        // The description is loaded as HTML text in UTF-8, with empty base and
                        // history URLs, instead of being fetched from a URL.
                        wvHospitialInfo.loadDataWithBaseURL("",hospital.getDescText(),"text/html", "UTF-8", "");

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The failure is only logged; the views keep whatever they showed before.
                        Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                    }
                };

        // BaseObserver wraps the callback and is what the API call subscribes with.
        BaseObserver<List<MedicalHospitionEntitiy>> listBaseObserver = new BaseObserver<>(listCallback);

        // The int id is sent as its decimal string; for example, 12 becomes "12".
        MedicalHospitalApi.buildUserAgent().getHospitalSummaries(listBaseObserver, String.valueOf(hospitalId));

    }

    public void loadExperts(){
        ResultCallback<List<MedicalHospitionExpertInfo>> listCallback =
                new ResultCallback<List<MedicalHospitionExpertInfo>>() {

                    @Override
                    public void onSuccess(List<MedicalHospitionExpertInfo> medicalHospitionEntitiy) {
                        Logger2.log("medicalHospitionEntitiy = " + medicalHospitionEntitiy);
                        // Empty result goes to the adapter's removeAllHeader() instead of adding rows.
                        if(medicalHospitionEntitiy == null || medicalHospitionEntitiy.size() == 0){
                            // This removes the title header added in initExpertList, so a hospital
                            // with no experts shows no heading over an empty list.
                            expertAdapter.removeAllHeader();
                            return;
                        }

                        expertAdapter.addAll(true,medicalHospitionEntitiy);

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                    }
                };

        BaseObserver<List<MedicalHospitionExpertInfo>> listBaseObserver = new BaseObserver<>(listCallback);

        MedicalHospitalApi.buildUserAgent().getHospitalExperts(listBaseObserver, String.valueOf(hospitalId));
    }
}
