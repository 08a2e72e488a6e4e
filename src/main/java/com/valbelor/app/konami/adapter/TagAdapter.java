/*
 * Shows a list of attribute tags, one TextView row each, and marks as selected the row whose text
 * equals the selected tag. Tags accumulate through addTags until clear is called. setSelectedTag
 * only stores the value, so the highlight changes on the next getView pass.
 */
package com.valbelor.app.konami.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbelor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目属性标签 Adapter
 */
public class TagAdapter extends BaseAdapter {

    private Context context;
    private List<String> tags;
    private String selectedTag;

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A given row is reused, but its TextView is looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_konaimcosmetology_tag_textview, null);
        }
        TextView tagText = (TextView) convertView.findViewById(R.id.item_tag);
        String tag = tags.get(position);
        // A row is selected only when both strings are non-empty and equal. With no selected tag,
        // every row is unselected, and duplicate tags that equal the selection are all selected.
        // Both branches are set so a recycled row does not keep its old state.
        if (!TextUtils.isEmpty(selectedTag) && !TextUtils.isEmpty(tag) && tag.equals(selectedTag)) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        tagText.setText(tag);
        return convertView;
    }

    public void addTags(List<String> tagList) {
        tags.addAll(tagList);
        notifyDataSetChanged();
    }

    /**
     * Unlike addTags, this does not call notifyDataSetChanged. Clearing and then adding gets one
     * refresh, from addTags.
     */
    public void clear() {
        tags.clear();
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }
}
