/*
 * Feeds appointment time slots into an AdapterView, one row per slot, each with its time text and
 * an image chosen from the slot's state and selection. Rows are recycled through a holder kept in
 * the view tag.
 */
package com.valbelor.app.appointment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.model.AppointmentTimeSlotItem;

import java.util.List;

public class TimeSlotAdapter extends BaseAdapter {

    /**
     * Stored as given; getCount calls size on it, so the list must not be null.
     */
    private List<AppointmentTimeSlotItem> slots;

    @Override
    public Object getItem(int position)
    {
        return getSlot(position);
    }

    public TimeSlotAdapter(
            List<AppointmentTimeSlotItem> discovers) {
        this.slots = discovers;
    }


    @Override
    public int getCount() {
        return slots.size();
    }

    public AppointmentTimeSlotItem getSlot(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the list order.
        return position;
    }

    private class SlotViewHolder {
        TextView textView;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlotViewHolder holder = null;

        if (convertView == null) {
            holder = new SlotViewHolder();

            convertView = View.inflate(AppUtils.getContext(),
                    R.layout.item_appointment_time, null);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);

            convertView.setTag(holder);
        } else {
            // Reuses the holder stored on the recycled row, so view lookups happen once per
            // inflated view.
            holder = (SlotViewHolder) convertView.getTag();
        }

        AppointmentTimeSlotItem slot = slots.get(position);

        holder.textView.setText(slot.timeSlot);
        
        // Only state 1 looks at selectState: 0 picks the enable image and any other value picks
        // the select image. States 2, 3 and 4 each map to one image whatever selectState is.
        switch (slot.state) {
            case 1:
                if (slot.selectState == 0)
                    holder.imageView.setImageResource(R.drawable.bg_appointment_time_enable);
                else
                    holder.imageView.setImageResource(R.drawable.bg_appointment_time_select);
                break;
            case 2:
                holder.imageView.setImageResource(R.drawable.bg_appointment_time_fill);
                break;
            case 3:
                holder.imageView.setImageResource(R.drawable.bg_appointment_time_pause);
                break;
            case 4:
                holder.imageView.setImageResource(R.drawable.bg_appointment_time_disable);
                break;
            // Other states leave the image untouched, so a recycled row keeps the image of the
            // slot it showed before.
            default:
                break;
        }

        return convertView;
    }
}
