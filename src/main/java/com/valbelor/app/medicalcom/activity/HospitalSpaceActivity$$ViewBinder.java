/*
 * Binds and releases the four views that HospitalSpaceActivity shows, through ButterKnife's
 * Finder. bind looks up each view by its id in the source, casts it to the field's type and stores
 * it in the matching field of the target. unbind sets the same four fields back to null. The
 * quoted field names are the descriptions the Finder reports when a required view is missing or
 * has the wrong type.
 */
package com.valbelor.app.medicalcom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class HospitalSpaceActivity$$ViewBinder<T extends HospitalSpaceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_medical_beauty_hospital_logo, "field 'ivMedicalBeautyHospitalLogo'");
        target.ivMedicalBeautyHospitalLogo = finder.castView(view, R.id.iv_medical_beauty_hospital_logo, "field 'ivMedicalBeautyHospitalLogo'");
        view = finder.findRequiredView(source, R.id.tv_medical_beauty_hospital_name, "field 'tvMedicalBeautyHospitalName'");
        target.tvMedicalBeautyHospitalName = finder.castView(view, R.id.tv_medical_beauty_hospital_name, "field 'tvMedicalBeautyHospitalName'");
        view = finder.findRequiredView(source, R.id.wv_hospitial_info, "field 'wvHospitialInfo'");
        target.wvHospitialInfo = finder.castView(view, R.id.wv_hospitial_info, "field 'wvHospitialInfo'");
        view = finder.findRequiredView(source, R.id.rv_experts, "field 'rvExperts'");
        target.rvExperts = finder.castView(view, R.id.rv_experts, "field 'rvExperts'");
    }

    @Override public void unbind(T target) {
        target.ivMedicalBeautyHospitalLogo = null;
        target.tvMedicalBeautyHospitalName = null;
        target.wvHospitialInfo = null;
        target.rvExperts = null;
    }
}
