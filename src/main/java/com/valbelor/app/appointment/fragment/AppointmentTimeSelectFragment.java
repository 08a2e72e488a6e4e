/*
 * Shows appointment time slots in a grid and lets the user select one of them. newInstance hands
 * the list over both through setTimeSlots and the arguments bundle. initView falls back to the
 * bundle, builds a TimeSlotAdapter from the list, and installs a click handler that edits
 * selectState on the list's items and redraws the grid. The host reads the result through
 * getSelectedItem, and onDestroyView releases the bound grid.
 */
package com.valbelor.app.appointment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.appointment.adapter.TimeSlotAdapter;
import com.valbelor.app.appointment.model.AppointmentTimeSlotItem;
import com.valbelor.framework.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 选择预约时间段界面
 */
public class AppointmentTimeSelectFragment extends BaseFragment {

    /**
     * 时间列表
     */
    @Bind(R.id.timelist)
    GridView timelist;

    /**
     * 预约时间段
     */
    private List<AppointmentTimeSlotItem> timeSlots;

    private TimeSlotAdapter adapter;
    /**
     * 当前选中的时间段
     */
    private AppointmentTimeSlotItem selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pointmenttime_select;
    }

    @Override
    protected void initView(View view) {
        // The adapter and the click handler both read timeSlots. newInstance sets them and keeps
        // them in the arguments too, where a fragment that the system recreates finds them.
        if (timeSlots == null) {
            timeSlots = (List<AppointmentTimeSlotItem>) getArguments().getSerializable("timeSlots");
        }
        adapter = new TimeSlotAdapter(timeSlots);
        timelist.setAdapter(adapter);
        timelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only slots whose state is 1 react to a tap; a tap on any other slot changes
                // nothing and does not redraw.
                AppointmentTimeSlotItem current = timeSlots.get(position);
                if (current.state == 1) {
                    // Example: states [1,1,0] with slot 1 selected. Tapping slot 0 sets slot 0's
                    // selectState to 1, clears slot 1 and leaves slot 2 alone, so selectedItem
                    // becomes slot 0. Every other state-1 slot loses its selection.
                    for (int i = 0; i < parent.getCount(); i++) {
                        AppointmentTimeSlotItem item = timeSlots.get(i);
                        if (item.state == 1) {
                            if (position == i) {
                                // Tapping the already selected slot clears it.
                                if (item.selectState == 1) {
                                    item.selectState = 0;
                                    selectedItem = null;
                                } else {
                                    item.selectState = 1;
                                    selectedItem = item;
                                }
                            } else {
                                item.selectState = 0;
                            }
                        }
                    }
                    // Redraws the grid so the changed selectState values show.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The list is held in a field and, for a fragment that the system recreates, in the bundle.
     */
    public static AppointmentTimeSelectFragment newInstance(List<AppointmentTimeSlotItem> timeSlots) {
        Bundle bundle = new Bundle();
        AppointmentTimeSelectFragment fragment = new AppointmentTimeSelectFragment();
        fragment.setTimeSlots(timeSlots);
        // The cast throws if the given list does not implement Serializable, so callers must pass
        // a serializable list such as an ArrayList.
        bundle.putSerializable("timeSlots", (Serializable) timeSlots);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setTimeSlots(List<AppointmentTimeSlotItem> timeSlots) {
        this.timeSlots = timeSlots;
    }

    /**
     * Null until a slot is selected, and null again after the selected slot is tapped a second
     * time.
     */
    public AppointmentTimeSlotItem getSelectedItem() {
        return selectedItem;
    }
}
