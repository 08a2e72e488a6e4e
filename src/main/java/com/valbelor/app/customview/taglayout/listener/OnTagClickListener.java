/*
 * Click callback that gets the layout, the clicked tag view and its adapter position, called only
 * in FLOW_TAG_CHECKED_NONE mode.
 */
package com.valbelor.app.customview.taglayout.listener;

import android.view.View;

import com.valbelor.app.customview.taglayout.FlowTagLayout;

/**
 * 标签点击回调（FlowTagLayout 不选中标签时使用）
 */
public interface OnTagClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
