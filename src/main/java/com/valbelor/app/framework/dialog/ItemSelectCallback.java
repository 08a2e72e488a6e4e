/*
 * Callback interface that reports the index of the item picked in a list dialog.
 */
package com.valbelor.app.framework.dialog;

/**
 * 列表对话框选中某一项的回调
 */
public interface ItemSelectCallback {
	void onItemSelected(int position);
}
