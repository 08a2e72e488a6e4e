/*
 * Gets a freshly built list of checked positions, ascending, after every toggle in a checking
 * mode.
 */
package com.valbelor.app.customview.taglayout.listener;

import com.valbelor.app.customview.taglayout.FlowTagLayout;

import java.util.List;

/**
 * 标签选中变化回调，selectedList 是选中标签的下标（单选时最多一个）
 */
public interface OnTagSelectListener {
    void onTagSelect(FlowTagLayout parent, List<Integer> selectedList);
}
