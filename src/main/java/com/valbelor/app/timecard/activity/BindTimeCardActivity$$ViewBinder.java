/*
 * Connects BindTimeCardActivity's annotated fields and click handlers to the views of its layout.
 * bind looks up each view by id in source, casts it to the field's declared type and stores it on
 * the target. For three of the views it also installs listeners that forward clicks, and for one
 * view long clicks, back to the activity. unbind clears the same fourteen fields so the activity
 * no longer holds the views.
 */
package com.valbelor.app.timecard.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;
import com.valbelor.framework.view.toolbar.CompatAppbarLayout;

/**
 * Every field written here is reached directly as target.field, so each one must stay non-private
 * in the activity.
 */
public class BindTimeCardActivity$$ViewBinder<T extends BindTimeCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from source, and the quoted text names the
        // field in that error. noticeView is a plain View, so unlike the others it needs no cast.
        view = finder.findRequiredView(source, R.id.timecard_top_notice_layout, "field 'noticeView'");
        target.noticeView = view;
        view = finder.findRequiredView(source, R.id.tv_my_time_card_icon, "field 'tvMyTimeCardIcon'");
        // castView checks the found view against the field's declared type and reports a mismatch
        // using the same field description.
        target.tvMyTimeCardIcon = finder.castView(view, R.id.tv_my_time_card_icon, "field 'tvMyTimeCardIcon'");
        view = finder.findRequiredView(source, R.id.card_titie, "field 'cardTitie'");
        target.cardTitie = finder.castView(view, R.id.card_titie, "field 'cardTitie'");
        view = finder.findRequiredView(source, R.id.tv_mycard_bind_time, "field 'tvMycardBindTime'");
        target.tvMycardBindTime = finder.castView(view, R.id.tv_mycard_bind_time, "field 'tvMycardBindTime'");
        view = finder.findRequiredView(source, R.id.tv_my_time_card_price, "field 'tvMyTimeCardPrice'");
        target.tvMyTimeCardPrice = finder.castView(view, R.id.tv_my_time_card_price, "field 'tvMyTimeCardPrice'");
        view = finder.findRequiredView(source, R.id.tv_new_timecard_store, "field 'tvNewTimecardStore'");
        target.tvNewTimecardStore = finder.castView(view, R.id.tv_new_timecard_store, "field 'tvNewTimecardStore'");
        // One lookup serves the field and both listeners, so the description lists all three
        // bindings.
        view = finder.findRequiredView(source, R.id.iv_identity_card, "field 'ivIdentityCard', method 'onClick', and method 'onLongClick'");
        target.ivIdentityCard = finder.castView(view, R.id.iv_identity_card, "field 'ivIdentityCard'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // once more after the first one, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The boolean from the activity decides whether the long press is consumed; the
                // activity returns true for this view.
                return target.onLongClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_not_refund, "field 'tvNotRefund'");
        target.tvNotRefund = finder.castView(view, R.id.tv_not_refund, "field 'tvNotRefund'");
        view = finder.findRequiredView(source, R.id.btn_new_timecard_confirm, "field 'btnNewTimecardConfirm' and method 'onClick'");
        target.btnNewTimecardConfirm = finder.castView(view, R.id.btn_new_timecard_confirm, "field 'btnNewTimecardConfirm'");
        // The confirm button and the store row use the same activity onClick as the identity
        // image, and that method switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.appbar_id, "field 'appbarId'");
        target.appbarId = finder.castView(view, R.id.appbar_id, "field 'appbarId'");
        view = finder.findRequiredView(source, R.id.re_identity_card, "field 'reIdentityCard'");
        target.reIdentityCard = finder.castView(view, R.id.re_identity_card, "field 'reIdentityCard'");
        view = finder.findRequiredView(source, R.id.re_bind_card_choose_store, "field 'reBindCardChooseStore' and method 'onClick'");
        target.reBindCardChooseStore = finder.castView(view, R.id.re_bind_card_choose_store, "field 'reBindCardChooseStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_bind_username, "field 'editBindUsername'");
        target.editBindUsername = finder.castView(view, R.id.edit_bind_username, "field 'editBindUsername'");
        view = finder.findRequiredView(source, R.id.edit_bind_userphone, "field 'editBindUserphone'");
        target.editBindUserphone = finder.castView(view, R.id.edit_bind_userphone, "field 'editBindUserphone'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to the views.
        target.noticeView = null;
        target.tvMyTimeCardIcon = null;
        target.cardTitie = null;
        target.tvMycardBindTime = null;
        target.tvMyTimeCardPrice = null;
        target.tvNewTimecardStore = null;
        target.ivIdentityCard = null;
        target.tvNotRefund = null;
        target.btnNewTimecardConfirm = null;
        target.appbarId = null;
        target.reIdentityCard = null;
        target.reBindCardChooseStore = null;
        target.editBindUsername = null;
        target.editBindUserphone = null;
    }
}
