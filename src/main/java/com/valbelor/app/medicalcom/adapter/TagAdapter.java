/*
 * Keeps its own list of tag strings and shows each one in a single TextView row, inflating the row
 * layout only when no view is recycled. Callers append with addTags, which refreshes the list, and
 * empty it with clearTags.
 */
package com.valbelor.app.medicalcom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbelor.app.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter{

    private final List<String> tags;
    private final Context context;

    public TagAdapter(Context context) {
        this.context = context;
        this.tags = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows whatever tag is at that index rather than the
        // tag's text.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_tag_medical_textview, null);
        }
        TextView tag = (TextView) convertView.findViewById(R.id.item_tag);
        tag.setText(tags.get(position));
        return convertView;
    }

    /**
     * Appends in order and keeps duplicates, then notifies so that the list redraws with the new
     * count.
     */
    public void addTags(List<String> tag) {
        this.tags.addAll(tag);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying; a later addTags call notifies and triggers the redraw.
     */
    public void clearTags(){
        tags.clear();
    }
}
