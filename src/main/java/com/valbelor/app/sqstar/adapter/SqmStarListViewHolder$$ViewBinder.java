/*
 * Binds SqmStarListViewHolder's five views by id: the medal image, rank text, avatar, money text
 * and nickname. bind casts each required view into its field, and unbind sets the same five fields
 * back to null.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SqmStarListViewHolder$$ViewBinder<T extends SqmStarListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the inflated item_sqm_star_list layout, so
    // every id listed here must exist in that layout.
    target.ivGold = finder.castView((View) finder.findRequiredView(source, R.id.iv_gold, "field 'ivGold'"), R.id.iv_gold, "field 'ivGold'");
    target.tvRank = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'"), R.id.tv_rank, "field 'tvRank'");
    target.ivHeadimg = finder.castView((View) finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'"), R.id.iv_headimg, "field 'ivHeadimg'");
    target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
  }

  @Override
  public void unbind(T target) {
    target.ivGold = null;
    target.tvRank = null;
    target.ivHeadimg = null;
    target.tvMoney = null;
    target.tvNickName = null;
  }
}
