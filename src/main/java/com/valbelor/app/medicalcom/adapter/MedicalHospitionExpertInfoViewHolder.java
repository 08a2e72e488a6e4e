/*
 * Shows an expert's profile card: avatar, name, job, description and the raw label string. The
 * same labels, split into tags, are shown in a FlowTagLayout. setData runs on each bind and
 * rebuilds the tag adapter from the item.
 */
package com.valbelor.app.medicalcom.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.customview.taglayout.FlowTagLayout;
import com.valbelor.app.medicalcom.model.MedicalHospitionExpertInfo;
import com.valbelor.app.util.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class MedicalHospitionExpertInfoViewHolder extends BaseViewHolder<MedicalHospitionExpertInfo>{
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.layout_header)
    RelativeLayout layoutHeader;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_personal_label)
    TextView tvPersonalLabel;
    @Bind(R.id.lineWrapLayout_label)
    FlowTagLayout lineWrapLayoutLabel;
    public MedicalHospitionExpertInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.medical_hospition_expert_info);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MedicalHospitionExpertInfo item) {
        super.setData(item);
        ImageLoader.loadAvatar(item.getPic(),ivAvatar);
        tvName.setText(item.getName());
        tvJob.setText(item.getJob());
        tvDesc.setText(item.getDescText());


        String test = item.getLabelText();
        // Labels are separated by semicolons, so "Skin;Laser" gives ["Skin","Laser"]. String.split
        // drops trailing empty strings, so "a;b;" gives ["a","b"]. The list is fixed-size and
        // backed by the split array.
        List<String> label  = Arrays.asList(test.split(";"));
        tvPersonalLabel.setText(item.getLabelText());
        // A fresh TagAdapter is created and attached on every bind, and its tags are set after
        // that. No tags from an expert shown earlier in this row carry over.
        TagAdapter mAdapter = new TagAdapter(getContext());
        lineWrapLayoutLabel.setAdapter(mAdapter);
        mAdapter.clearTags();
        mAdapter.addTags(label);
    }
}
