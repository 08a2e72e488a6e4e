/*
 * Shows one MyConstant as a list row with its type name and a check image that is visible only
 * while the item is chosen. A tap on the row reaches onClick through the Butter Knife binding. An
 * unchosen row then reports its adapter position to the JobChooseListener given at construction.
 * The holder itself never changes the chosen state; setData sets it again from the data.
 */
package com.valbelor.app.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.profile.model.MyConstant;

public class MyinfoJobViewHolder extends BaseViewHolder<MyConstant> {
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.iv_job_choose)
    ImageView ivJobChoose;
    @Bind(R.id.re_job_choose)
    RelativeLayout reJobChoose;
    private JobChooseListener listener;
    private Context context;

    public MyinfoJobViewHolder(Context context, ViewGroup parent, JobChooseListener listener) {
        super(parent, R.layout.item_myinfo_job);
        // Binding must come after super, which inflates item_myinfo_job into itemView, and before
        // setData, which uses the bound fields.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void setData(MyConstant data) {
        super.setData(data);
        // With null data the views keep whatever text and visibility they had before.
        if (data != null) {
            showJob(data);
        }
    }

    private void showJob(MyConstant data) {
        tvJob.setText(data.getTypeName());
        if (data.isChoosed()) {
            ivJobChoose.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space in the layout, and onClick reads exactly this
            // value as not chosen.
            ivJobChoose.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.re_job_choose)
    public void onClick() {
        // only a job that is not chosen yet reports the click
        if (ivJobChoose.getVisibility() == View.INVISIBLE) {
            if (listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder is
                // not tied to an adapter position.
                listener.onJobChosen(getAdapterPosition());
            }
        }
    }

    public interface JobChooseListener {
        void onJobChosen(int position);
    }
}
