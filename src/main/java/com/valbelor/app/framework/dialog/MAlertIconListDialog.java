/*
 * Shows a list of text items, each with an optional icon, under a fixed title inside
 * MAlertDialog's generic content wrapper. The constructors accept an array, a list, or an array
 * resource for the items, plus icon resource ids matched to the items by position. A tap passes
 * the row position to the ItemSelectCallback, if one is set, and then calls dismiss().
 */
package com.valbelor.app.framework.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.framework.adapter.BaseDataAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 图标和文字列表对话框
 * 
 */
public class MAlertIconListDialog extends MAlertDialog implements
		AdapterView.OnItemClickListener {

	private ListView listView = null;
	private ItemSelectCallback itemListener = null;

	public MAlertIconListDialog(Context context) {
		super(context);
		// Gives every instance the same hard-coded title before the list layout is installed.
		this.setTitle("操作");
		View contentView = this.getLayoutInflater().inflate(
				R.layout.include_dialog_simplelist, null);
		this.setContentView(contentView);
		// Must come after setContentView, which creates the contentContainer this method pads; it
		// zeros left and right padding and keeps top and bottom.
		this.setContentPadding(0, 0, -1, -1);

		listView = (ListView) contentView.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

	}

	public MAlertIconListDialog(Context context, Object[] items, int[] iconids) {
		// The array is wrapped as a fixed-size list view of the same elements.
		this(context, Arrays.asList(items), iconids);
	}

	public MAlertIconListDialog(Context context, List<?> data, int[] iconids) {
		this(context);
		// Replaces any adapter set earlier; setAdapter can swap it again later.
		this.setAdapter(new IconListAdapter(this.getContext(), data, iconids));
	}

	public MAlertIconListDialog(Context context, int itemsResId, int iconidRess) {
		this(context, context.getResources().getStringArray(itemsResId),
				context.getResources().getIntArray(iconidRess));
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		if (itemListener != null) {
			// The callback runs before dismiss(), so it still sees the dialog open; a blockDismiss
			// set earlier keeps the dialog showing.
			itemListener.onItemSelected(pos);
		}
		dismiss();
	}

	private class IconListAdapter extends BaseDataAdapter {

		int[] iconResIds = null;

		public IconListAdapter(Context context, List<?> data, int[] resIds) {
			super(context, data);
			iconResIds = resIds;

		}

		@Override
		public View getView(int pos, View converView, ViewGroup parent) {
			View convertView = converView;
			// Rows are reused, so the icon visibility below is set on every bind, not just when a
			// row is inflated.
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.listitem_dialog_desc, null);
			}

			// bindings
			ImageView icon = (ImageView) convertView
					.findViewById(R.id.img_icon);

			// An icon is shown only when the id array exists, has an entry at this position and
			// that entry is not -1. Example: with 3 items and icon ids {a, -1}, row 0 shows a, row
			// 1 has no icon, and row 2 has no icon because it is past the array's end.
			if (iconResIds != null && pos < iconResIds.length
					&& iconResIds[pos] != -1) {
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(iconResIds[pos]);
			} else {
				icon.setVisibility(View.GONE);
			}
			// tittle
			TextView txt = (TextView) convertView
					.findViewById(R.id.dialog_tv_title);
			txt.setText(getItem(pos).toString());
			return convertView;
		}

	}

	public void setItemListener(ItemSelectCallback itemListener) {
		this.itemListener = itemListener;
	}

}
