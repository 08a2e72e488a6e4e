/*
 * Lists MostFavorableEntity rows, each with a label, content text and a radio-style select icon,
 * and lets the user check at most one row. The entities' isCheck flags hold the selection. Tapping
 * a row's roomList either checks that row and unchecks all others, or unchecks it if it was
 * already checked, and then notifyDataSetChanged redraws every row from the flags. The adapter
 * keeps the caller's list by reference, so the caller can read the choice from that same list.
 * displayType 1 or 3 hides the icon, and 3 also adds padding.
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.order.lifebeautyorder.model.MostFavorableEntity;

import java.util.List;

public class MostFavorableAdapter extends BaseAdapter {

	private Context context;
	private List<MostFavorableEntity> entities;
	private int displayType; // 为1或3时隐藏选择图标

	public MostFavorableAdapter(Context context,
			List<MostFavorableEntity> entities, int displayType) {
		this.context = context;
		this.entities = entities;
		this.displayType = displayType;
	}

	@Override
	public int getCount() {
		return entities.size() > 0 ? entities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MostFavorableViewHolder holder;
		// Each row view is inflated once and its children are cached in the tag. Recycled views
		// reuse that holder instead of calling findViewById again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pop_mostfavorable_listitem, null);
			holder = new MostFavorableViewHolder();
			holder.name = (TextView) convertView
					.findViewById(R.id.textview_name);
			holder.roomList = (LinearLayout) convertView
					.findViewById(R.id.linear_list_room);
			holder.selectImage = (ImageView) convertView
					.findViewById(R.id.imageview_select);
			holder.content = (TextView) convertView
					.findViewById(R.id.textview);
			convertView.setTag(holder);
		} else {
			holder = (MostFavorableViewHolder) convertView.getTag();
		}
		final MostFavorableEntity entity = entities.get(position);
		if (1 == displayType) {// 没有选择功能
			holder.selectImage.setVisibility(View.GONE);
		}

		// Type 3 also pads the row list by 0 on the left and 10 pixels on the top, right and
		// bottom.
		if (3 == displayType) {
			holder.selectImage.setVisibility(View.GONE);
			holder.roomList.setPadding(0, 10, 10, 10);
		}

		String label = entity.getLabel();
		holder.name.setText(label);
		holder.name.setVisibility(View.VISIBLE);
		// The name is made visible first, so a recycled row whose earlier label was empty shows
		// its new label. Only an exactly empty label hides it.
		if ("".equals(label))
			holder.name.setVisibility(View.GONE);

		if (!entity.isCheck()) {
			holder.selectImage.setImageResource(R.drawable.ic_redio_noselect);
		} else {
			holder.selectImage.setImageResource(R.drawable.ic_radio_select);
		}

		holder.content.setText(entity.getContent());

		// A new listener is set on every getView call. It captures the current position and
		// entity, so a recycled view always acts on the row it now shows.
		final MostFavorableViewHolder finalHolder = holder;
		holder.roomList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!entity.isCheck()) {
					finalHolder.selectImage
							.setImageResource(R.drawable.ic_radio_select);
					entity.setIsCheck(true);
					// With rows 0 to 2 and row 1 checked, a tap on row 2 checks row 2 and unchecks
					// rows 0 and 1.
					for (int i = 0; i < entities.size(); i++) {
						if (i != position) {
							entities.get(i).setIsCheck(false);
						}
					}
				} else {
					finalHolder.selectImage
							.setImageResource(R.drawable.ic_redio_noselect);
					entity.setIsCheck(false);

				}
				// The setImageResource call above updates only the tapped row. This redraw
				// refreshes every other row's icon from its flag.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public void setListener(OnImageSelectListener listener) {
		this.listener = listener;
	}

	OnImageSelectListener listener;

	public interface OnImageSelectListener {
		void onImageSelect(ImageView imageView, int position);
	}

	class MostFavorableViewHolder {
		TextView name, content;
		LinearLayout roomList;
		ImageView selectImage;
	}
}
