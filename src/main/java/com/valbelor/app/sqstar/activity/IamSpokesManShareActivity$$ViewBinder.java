/*
 * Binds the share screen's five view fields from its layout and clears them again. bind looks up
 * each id in the source through the finder, which fails at once if that view is absent, and casts
 * it to the field's declared type. unbind nulls the same five fields so the activity stops holding
 * its views.
 */
package com.valbelor.app.sqstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class IamSpokesManShareActivity$$ViewBinder<T extends IamSpokesManShareActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view goes through two steps, a lookup and then a cast to the field's type. The quoted
    // field name only appears in the error raised when the id is missing or the type doesn't
    // match.
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'");
    target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_my_qrcode, "field 'ivMyQrcode'");
    target.ivMyQrcode = finder.castView(view, R.id.iv_my_qrcode, "field 'ivMyQrcode'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.re_star_share_bg, "field 'reStarShareBg'");
    target.reStarShareBg = finder.castView(view, R.id.re_star_share_bg, "field 'reStarShareBg'");
  }

  /**
   * Clears exactly the fields set in bind, so any field added there needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.ivHeadimg = null;
    target.tvNickname = null;
    target.ivMyQrcode = null;
    target.scrollView = null;
    target.reStarShareBg = null;
  }
}
