/*
 * Shows a list of strings inside an MAlertDialog. A tap on a row reports that row's index to an
 * optional listener and then closes the dialog. The rows are bound by a plain ArrayAdapter, so the
 * order of the items list is the order shown and the index reported.
 */
package com.valbelor.app.framework.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valbelor.app.R;

import java.util.List;

/**
 * 文字列表对话框：点击某一项时回调它的位置并关闭
 */
public class MAlertListDialog extends MAlertDialog implements AdapterView.OnItemClickListener {

	private ListView listView = null;
	/**
	 * Optional. When it is null, a tap only closes the dialog.
	 */
	private ItemSelectListener itemListener = null;

	public MAlertListDialog(Context context, List<String> items) {
		super(context);
		// Inflated with a null parent, so layout params are not taken from a container.
		View contentView = this.getLayoutInflater().inflate(R.layout.include_dialog_simplelist, null);
		this.setContentView(contentView);
		// 列表占满宽度，上下保留默认内边距
		this.setContentPadding(0, 0, -1, -1);

		listView = (ListView) contentView.findViewById(R.id.listview);
		// Each row is the item layout, and the string goes into its dialog_tv_title TextView. The
		// adapter uses the caller's list.
		listView.setAdapter(new ArrayAdapter<>(context, R.layout.listitem_dialog_simple, R.id.dialog_tv_title, items));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemListener != null) {
			// The position is the row index, which is also the index into items.
			itemListener.onItemSelected(position);
		}
		// Runs after the callback in every case, so the listener sees the dialog still showing and
		// cannot keep it open.
		dismiss();
	}

	public void setItemSelectListener(ItemSelectListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * Adds no methods. It exists so callers can pass either this type or ItemSelectCallback.
	 */
	public interface ItemSelectListener extends ItemSelectCallback {
	}
}
