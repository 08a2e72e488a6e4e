/*
 * Looks up the five views of the check-list row and assigns them to the holder's fields.
 * findRequiredView throws when any id is missing, and castView checks the four typed views against
 * their field types. unbind sets every field back to null.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class OrderOfCheckListViewHolder$$ViewBinder<T extends OrderOfCheckListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
        target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'");
        target.tvPriceOriginal = finder.castView(view, R.id.tv_price_original, "field 'tvPriceOriginal'");

        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");

        view = finder.findRequiredView(source, R.id.view_line_divider, "field 'viewLineDivider'");
        // The divider field is a plain View, so it is assigned without a cast.
        target.viewLineDivider = view;
    }

    @Override public void unbind(T target) {
        // Clearing the fields releases the row's views, so the holder no longer refers to them
        // after unbinding.
        target.ivPicture = null;
        target.tvTitle = null;
        target.tvPriceOriginal = null;
        target.tvPrice = null;
        target.viewLineDivider = null;

    }
}
