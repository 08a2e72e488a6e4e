/*
 * Wires the store-picking screen's views into its fields and hooks its two clickable rows to its
 * click handler, then clears those fields again. bind looks up each view by id under source, casts
 * it to the field's type and stores it on target. The rows re_header_choose_store and
 * re_new_timecard_choose_area get one listener each, and both pass the tapped view to
 * target.onClick, which tells them apart by id. unbind nulls every field that bind set, so the
 * activity holds no view references afterwards.
 */
package com.valbelor.app.timecard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class BindCardIntroduceStoreActivity$$ViewBinder<T extends BindCardIntroduceStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent under source, findRequiredView throws rather than returning null,
        // and this text names the field in the error. castView reports a type mismatch with the
        // same text.
        view = finder.findRequiredView(source, R.id.tv_header_store_name, "field 'tvHeaderStoreName'");
        target.tvHeaderStoreName = finder.castView(view, R.id.tv_header_store_name, "field 'tvHeaderStoreName'");
        view = finder.findRequiredView(source, R.id.tv_header_introduce_store_distance, "field 'tvHeaderIntroduceStoreDistance'");
        target.tvHeaderIntroduceStoreDistance = finder.castView(view, R.id.tv_header_introduce_store_distance, "field 'tvHeaderIntroduceStoreDistance'");
        view = finder.findRequiredView(source, R.id.tv_header_introduce_store_address, "field 'tvHeaderIntroduceStoreAddress'");
        target.tvHeaderIntroduceStoreAddress = finder.castView(view, R.id.tv_header_introduce_store_address, "field 'tvHeaderIntroduceStoreAddress'");
        view = finder.findRequiredView(source, R.id.cbx_choose_store, "field 'cbxChooseStore'");
        target.cbxChooseStore = finder.castView(view, R.id.cbx_choose_store, "field 'cbxChooseStore'");
        view = finder.findRequiredView(source, R.id.re_header_choose_store, "field 'reHeaderChooseStore' and method 'onClick'");
        target.reHeaderChooseStore = finder.castView(view, R.id.re_header_choose_store, "field 'reHeaderChooseStore'");
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one has
        // been handled, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_last_choose, "field 'linLastChoose'");
        target.linLastChoose = finder.castView(view, R.id.lin_last_choose, "field 'linLastChoose'");
        view = finder.findRequiredView(source, R.id.toolbar_id, "field 'toolbarId'");
        target.toolbarId = finder.castView(view, R.id.toolbar_id, "field 'toolbarId'");
        view = finder.findRequiredView(source, R.id.appbar_id, "field 'appbarId'");
        target.appbarId = finder.castView(view, R.id.appbar_id, "field 'appbarId'");
        view = finder.findRequiredView(source, R.id.tv_store_head, "field 'tvStoreHead'");
        target.tvStoreHead = finder.castView(view, R.id.tv_store_head, "field 'tvStoreHead'");
        // This row uses the same handler as the header row. The view passed in lets onClick pick
        // the area branch.
        view = finder.findRequiredView(source, R.id.re_new_timecard_choose_area, "field 'reNewTimecardChooseArea' and method 'onClick'");
        target.reNewTimecardChooseArea = finder.castView(view, R.id.re_new_timecard_choose_area, "field 'reNewTimecardChooseArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_new_timecard_area, "field 'tvNewTimecardArea'");
        target.tvNewTimecardArea = finder.castView(view, R.id.tv_new_timecard_area, "field 'tvNewTimecardArea'");
        view = finder.findRequiredView(source, R.id.rv_introduce_store, "field 'rvIntroduceStore'");
        target.rvIntroduceStore = finder.castView(view, R.id.rv_introduce_store, "field 'rvIntroduceStore'");
    }

    /**
     * This must list every field set in bind. A field left out would keep its view after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.tvHeaderStoreName = null;
        target.tvHeaderIntroduceStoreDistance = null;
        target.tvHeaderIntroduceStoreAddress = null;
        target.cbxChooseStore = null;
        target.reHeaderChooseStore = null;
        target.linLastChoose = null;
        target.toolbarId = null;
        target.appbarId = null;
        target.tvStoreHead = null;
        target.reNewTimecardChooseArea = null;
        target.tvNewTimecardArea = null;
        target.rvIntroduceStore = null;
    }
}
