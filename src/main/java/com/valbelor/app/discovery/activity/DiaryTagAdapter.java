/*
 * Supplies a list of tag strings to an AdapterView, one text row per tag, inflated from
 * item_diarydetail_tag_textview. The list starts empty, grows through addTags and is emptied by
 * clearTags.
 */
package com.valbelor.app.discovery.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbelor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日记详情标签适配器
 */
public class DiaryTagAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; addTags copies the given elements in, so later changes to the caller's
     * list don't show here.
     */
    private final List<String> tags;
    private final Context context;

    public DiaryTagAdapter(Context context) {
        this.context = context;
        this.tags = new ArrayList<String>();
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
        // The position doubles as the id, so ids follow list order and shift when tags are cleared
        // and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diarydetail_tag_textview, null);
        }
        TextView tagTV = (TextView) convertView.findViewById(R.id.item_tag);
        tagTV.setText(tags.get(position));
        return convertView;
    }

    public void addTags(List<String> tags) {
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }
    /**
     * The attached view is not notified here; a following addTags, which calls
     * notifyDataSetChanged, refreshes it.
     */
    public void clearTags(){
        this.tags.clear();
    }
}
