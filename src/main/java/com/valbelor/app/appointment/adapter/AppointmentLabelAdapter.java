/*
 * Feeds a list of label items into an AdapterView, one text row per label, with each row's
 * background and text color set from the item's isSelect flag. Callers replace the whole list
 * through setLabels, which refreshes the view. Rows are recycled through a holder stored in the
 * view tag.
 */
package com.valbelor.app.appointment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.model.AppointmentStar;

import java.util.ArrayList;
import java.util.List;

public class AppointmentLabelAdapter extends BaseAdapter {
    /**
     * Never null after construction or setLabels, since both turn null into an empty list, in
     * which case getCount returns 0.
     */
    private List<AppointmentStar.LabListItem> labels;

    @Override
    public Object getItem(int position)
    {
        return getLabel(position);
    }

    public AppointmentLabelAdapter(
            List<AppointmentStar.LabListItem> discovers) {
        this.labels = discovers == null ? new ArrayList<AppointmentStar.LabListItem>() : discovers;
    }

    public void setLabels(List<AppointmentStar.LabListItem> labels) {
        this.labels = labels == null ? new ArrayList<AppointmentStar.LabListItem>() : labels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    public AppointmentStar.LabListItem getLabel(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so after the list changes an id names a different label.
        return position;
    }

    private class LabelViewHolder {
        /**
         * 标签
         */
        private TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder = null;

        if (convertView == null) {
            holder = new LabelViewHolder();

            convertView = View.inflate(AppUtils.getContext(),
                    R.layout.item_appointment_comments_tag, null);
            holder.textView = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById runs only once per
            // inflated row.
            holder = (LabelViewHolder) convertView.getTag();
        }

        AppointmentStar.LabListItem label = labels.get(position);

        holder.textView.setText(label.labelName);
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous label's styling.
        if(label.isSelect){
            holder.textView.setBackgroundResource(R.drawable.btn_common_storke_blue_5);
            holder.textView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.maintab_text_selected_color));
        }else{
            holder.textView.setBackgroundResource(R.drawable.btn_common_storke_gray_5);
            holder.textView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.dark_9));
        }
        return convertView;
    }
}
