/*
 * Adapts a list of diary likes for an AdapterView, showing the avatar of at most the first five
 * likers. The list given to the constructor is kept by reference, so clear and addItems change the
 * caller's list too. getView reuses rows through a holder stored in each row's tag.
 */
package com.valbelor.app.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valbelor.app.R;
import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.util.ImageLoader;

import java.util.List;

public class DiaryLikeAdapter extends BaseAdapter {
	private Context context;
	private List<DiaryLikeItem> items;
	@Override
	public Object getItem(int position) {
		return getLikeItem(position);
	}

	public DiaryLikeAdapter(Context context, List<DiaryLikeItem> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Caps the visible count at five: 8 items give 5 and 3 items give 3, so getView is never
		// asked for positions past 4.
		return items.size() <= 5 ? items.size() : 5;
	}

	public DiaryLikeItem getLikeItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconHolder iconHolder;
		if(convertView == null){
			iconHolder = new IconHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_diary_like_icon,null);
			iconHolder.icon = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(iconHolder);
		}else{
			iconHolder = (IconHolder) convertView.getTag();
		}
		DiaryLikeItem item = items.get(position);
		ImageLoader.loadAvatar(item.getHeadUrl(),iconHolder.icon);
		return convertView;
	}

	public void clear() {
		// Empties the shared list but, unlike addItems, does not call notifyDataSetChanged.
		items.clear();
	}

	public void addItems(List<DiaryLikeItem> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	private class IconHolder {
		private ImageView icon;
	}

}
