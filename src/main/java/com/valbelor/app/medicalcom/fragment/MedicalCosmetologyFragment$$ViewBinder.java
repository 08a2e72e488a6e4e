/*
 * Connects MedicalCosmetologyFragment's view fields to the views of an inflated layout through
 * ButterKnife. bind looks up each field's resource id in source, casts the view to the field's
 * type and stores it on target. unbind sets those same fields back to null. The two methods must
 * be kept in step: a field set in bind but not cleared in unbind stays reachable from the fragment
 * after unbinding.
 */
package com.valbelor.app.medicalcom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MedicalCosmetologyFragment$$ViewBinder<T extends com.valbelor.app.medicalcom.fragment.MedicalCosmetologyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; each found view is used by the following castView or
    // assignment before the next lookup overwrites it.
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent from
    // source, and the quoted text names the field in that error. A layout missing any of these ids
    // therefore stops binding at that point and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.iv_medical_beauty_hospital_logo, "field 'ivMedicalBeautyHospitalLogo'");
    // castView converts the found view to the declared field type, here ImageView. The same id and
    // description are passed again so that a type mismatch between layout and field is reported
    // against this field.
    target.ivMedicalBeautyHospitalLogo = finder.castView(view, R.id.iv_medical_beauty_hospital_logo, "field 'ivMedicalBeautyHospitalLogo'");
    view = finder.findRequiredView(source, R.id.tv_medical_beauty_hospital_name, "field 'tvMedicalBeautyHospitalName'");
    target.tvMedicalBeautyHospitalName = finder.castView(view, R.id.tv_medical_beauty_hospital_name, "field 'tvMedicalBeautyHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_medical_beauty_hospital_area, "field 'tvMedicalBeautyHospitalArea'");
    target.tvMedicalBeautyHospitalArea = finder.castView(view, R.id.tv_medical_beauty_hospital_area, "field 'tvMedicalBeautyHospitalArea'");
    view = finder.findRequiredView(source, R.id.iv_medical_beauty_hospital_photoone, "field 'ivMedicalBeautyHospitalPhotoone'");
    target.ivMedicalBeautyHospitalPhotoone = finder.castView(view, R.id.iv_medical_beauty_hospital_photoone, "field 'ivMedicalBeautyHospitalPhotoone'");
    view = finder.findRequiredView(source, R.id.iv_medical_beauty_hospital_phototwo, "field 'ivMedicalBeautyHospitalPhototwo'");
    target.ivMedicalBeautyHospitalPhototwo = finder.castView(view, R.id.iv_medical_beauty_hospital_phototwo, "field 'ivMedicalBeautyHospitalPhototwo'");
    view = finder.findRequiredView(source, R.id.iv_medical_beauty_hospital_photothree, "field 'ivMedicalBeautyHospitalPhotothree'");
    target.ivMedicalBeautyHospitalPhotothree = finder.castView(view, R.id.iv_medical_beauty_hospital_photothree, "field 'ivMedicalBeautyHospitalPhotothree'");
    view = finder.findRequiredView(source, R.id.tv_medical_beauty_hospital_more, "field 'tvMedicalBeautyHospitalMore'");
    target.tvMedicalBeautyHospitalMore = finder.castView(view, R.id.tv_medical_beauty_hospital_more, "field 'tvMedicalBeautyHospitalMore'");
    view = finder.findRequiredView(source, R.id.sqmCard_seckill, "field 'sqmCardSeckill'");
    target.sqmCardSeckill = finder.castView(view, R.id.sqmCard_seckill, "field 'sqmCardSeckill'");
    view = finder.findRequiredView(source, R.id.sqmCard_packages, "field 'sqmCardPackages'");
    target.sqmCardPackages = finder.castView(view, R.id.sqmCard_packages, "field 'sqmCardPackages'");
    view = finder.findRequiredView(source, R.id.tv_select_category, "field 'tvSelectCategory'");
    target.tvSelectCategory = finder.castView(view, R.id.tv_select_category, "field 'tvSelectCategory'");
    view = finder.findRequiredView(source, R.id.layout_all_project, "field 'layoutAllProject'");
    target.layoutAllProject = finder.castView(view, R.id.layout_all_project, "field 'layoutAllProject'");
    view = finder.findRequiredView(source, R.id.tv_recommended, "field 'tvRecommended'");
    target.tvRecommended = finder.castView(view, R.id.tv_recommended, "field 'tvRecommended'");
    view = finder.findRequiredView(source, R.id.layout_recommended, "field 'layoutRecommended'");
    target.layoutRecommended = finder.castView(view, R.id.layout_recommended, "field 'layoutRecommended'");
    // The id rv_discovery_content and the field name rvMedicalCosmetologyList differ. Only the id
    // decides which view is bound; the description only supplies the field name for error
    // messages.
    view = finder.findRequiredView(source, R.id.rv_discovery_content, "field 'rvMedicalCosmetologyList'");
    target.rvMedicalCosmetologyList = finder.castView(view, R.id.rv_discovery_content, "field 'rvMedicalCosmetologyList'");
    view = finder.findRequiredView(source, R.id.navLayout_sticky, "field 'navLayoutSticky'");
    target.navLayoutSticky = finder.castView(view, R.id.navLayout_sticky, "field 'navLayoutSticky'");
    view = finder.findRequiredView(source, R.id.menu_select_sort_type, "field 'menuSelectSortType'");
    target.menuSelectSortType = finder.castView(view, R.id.menu_select_sort_type, "field 'menuSelectSortType'");
    view = finder.findRequiredView(source, R.id.menu_select_category_layout, "field 'menuSelectCategoryLayout'");
    target.menuSelectCategoryLayout = finder.castView(view, R.id.menu_select_category_layout, "field 'menuSelectCategoryLayout'");
    view = finder.findRequiredView(source, R.id.activity_main_swipe_refresh_layout, "field 'activityMainSwipeRefreshLayout'");
    target.activityMainSwipeRefreshLayout = finder.castView(view, R.id.activity_main_swipe_refresh_layout, "field 'activityMainSwipeRefreshLayout'");
    // emptyView is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.re_list_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears each of the nineteen fields assigned in bind, so the fragment no longer references
    // the old view tree. Code that reads any of these fields after unbind gets null.
    target.ivMedicalBeautyHospitalLogo = null;
    target.tvMedicalBeautyHospitalName = null;
    target.tvMedicalBeautyHospitalArea = null;
    target.ivMedicalBeautyHospitalPhotoone = null;
    target.ivMedicalBeautyHospitalPhototwo = null;
    target.ivMedicalBeautyHospitalPhotothree = null;
    target.tvMedicalBeautyHospitalMore = null;
    target.sqmCardSeckill = null;
    target.sqmCardPackages = null;
    target.tvSelectCategory = null;
    target.layoutAllProject = null;
    target.tvRecommended = null;
    target.layoutRecommended = null;
    target.rvMedicalCosmetologyList = null;
    target.navLayoutSticky = null;
    target.menuSelectSortType = null;
    target.menuSelectCategoryLayout = null;
    target.activityMainSwipeRefreshLayout = null;
    target.emptyView = null;
  }
}
