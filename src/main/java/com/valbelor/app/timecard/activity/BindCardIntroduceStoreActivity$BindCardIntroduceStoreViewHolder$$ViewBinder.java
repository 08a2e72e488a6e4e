/*
 * Binds one store row's views into its holder and sends taps on the row's clickable area to the
 * holder's no-argument onClick. The holder passes its itemView as source, so lookups start from
 * the row view. cbx_choose_store here therefore resolves to the row's own checkbox, not the header
 * checkbox that the activity binds under the same id.
 */
package com.valbelor.app.timecard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class BindCardIntroduceStoreActivity$BindCardIntroduceStoreViewHolder$$ViewBinder<T extends BindCardIntroduceStoreActivity.BindCardIntroduceStoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_introduce_store_distance, "field 'tvIntroduceStoreDistance'");
        target.tvIntroduceStoreDistance = finder.castView(view, R.id.tv_introduce_store_distance, "field 'tvIntroduceStoreDistance'");
        view = finder.findRequiredView(source, R.id.tv_introduce_store_address, "field 'tvIntroduceStoreAddress'");
        target.tvIntroduceStoreAddress = finder.castView(view, R.id.tv_introduce_store_address, "field 'tvIntroduceStoreAddress'");
        view = finder.findRequiredView(source, R.id.cbx_choose_store, "field 'mCbxChooseStore'");
        target.mCbxChooseStore = finder.castView(view, R.id.cbx_choose_store, "field 'mCbxChooseStore'");
        view = finder.findRequiredView(source, R.id.re_choose_store, "field 'reChooseStore' and method 'onClick'");
        target.reChooseStore = finder.castView(view, R.id.re_choose_store, "field 'reChooseStore'");
        // The row's onClick takes no view, because each holder serves a single row and reads the
        // store it holds.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvStoreName = null;
        target.tvIntroduceStoreDistance = null;
        target.tvIntroduceStoreAddress = null;
        target.mCbxChooseStore = null;
        target.reChooseStore = null;
    }
}
