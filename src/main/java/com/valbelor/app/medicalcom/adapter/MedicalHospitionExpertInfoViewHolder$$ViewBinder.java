/*
 * Assigns the seven view fields of a MedicalHospitionExpertInfoViewHolder from its inflated
 * layout, including a RelativeLayout header and a FlowTagLayout for labels. unbind nulls all
 * seven. The holder's constructor triggers bind through ButterKnife.bind, so every field is set
 * before setData runs.
 */
package com.valbelor.app.medicalcom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.taglayout.FlowTagLayout;

public class MedicalHospitionExpertInfoViewHolder$$ViewBinder<T extends MedicalHospitionExpertInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every view is looked up as required. A layout that lacks one of these ids, or holds a view
    // of another type, fails at bind time and names the field in the error.
    target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvJob = finder.castView((View) finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'"), R.id.tv_job, "field 'tvJob'");
    target.layoutHeader = finder.castView((View) finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'"), R.id.layout_header, "field 'layoutHeader'");
    target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    target.tvPersonalLabel = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_label, "field 'tvPersonalLabel'"), R.id.tv_personal_label, "field 'tvPersonalLabel'");
    target.lineWrapLayoutLabel = finder.castView((View) finder.findRequiredView(source,
            R.id.lineWrapLayout_label, "field 'lineWrapLayoutLabel'"), R.id.lineWrapLayout_label, "field 'lineWrapLayoutLabel'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared here, because bind registers no listeners for this holder.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvJob = null;
    target.layoutHeader = null;
    target.tvDesc = null;
    target.tvPersonalLabel = null;
    target.lineWrapLayoutLabel = null;
  }
}
