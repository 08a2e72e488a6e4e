/*
 * Callback that receives the clicked row view and its position after the adapter has already
 * updated and redrawn its selection.
 */
package com.valbelor.app.customview.selectcategorymunu.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
