/*
 * Connects SendCardActivity's annotated view fields and click handlers to its inflated layout.
 * bind looks up each required view by id in the given source, casts it to the field's declared
 * type and stores it on the target. It then attaches debouncing click listeners that forward to
 * onClickMyself and onClick. unbind clears the same five fields so the target stops holding the
 * views. bind needs the layout to exist, because a missing id makes findRequiredView fail with the
 * quoted field name.
 */
package com.valbelor.app.timecard.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class SendCardActivity$$ViewBinder<T extends SendCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.editSendName = finder.castView((View) finder.findRequiredView(source, R.id.edit_send_name, "field 'editSendName'"), R.id.edit_send_name, "field 'editSendName'");
        target.editSendPhone = finder.castView((View) finder.findRequiredView(source, R.id.edit_send_phone, "field 'editSendPhone'"), R.id.edit_send_phone, "field 'editSendPhone'");
        target.lvSendHistory = finder.castView((View) finder.findRequiredView(source, R.id.lv_send_history, "field 'lvSendHistory'"), R.id.lv_send_history, "field 'lvSendHistory'");
        // tv_myself is both a field and a click source, so it is looked up once into view and
        // reused for both the cast and the listener.
        view = (View) finder.findRequiredView(source, R.id.tv_myself, "field 'tvMyself' and method 'onClickMyself'");
        target.tvMyself = finder.castView(view, R.id.tv_myself, "field 'tvMyself'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
        // onClickMyself only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickMyself();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lin_address_book, "field 'linAddressBook' and method 'onClick'");
        target.linAddressBook = finder.castView(view, R.id.lin_address_book, "field 'linAddressBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.editSendName = null;
        target.editSendPhone = null;
        target.lvSendHistory = null;
        target.tvMyself = null;
        target.linAddressBook = null;
    }
}
