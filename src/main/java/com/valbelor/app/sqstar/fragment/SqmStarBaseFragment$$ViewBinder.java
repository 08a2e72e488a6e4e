/*
 * Connects the view fields of SqmStarBaseFragment to the views of an inflated layout and routes
 * clicks from three of those views to the fragment's onClick. bind looks up each resource id
 * through the given Finder, casts the view to the field's declared type and stores it on the
 * target. unbind later sets the same fields back to null. Call bind before the fragment reads any
 * of these fields, and call unbind once the view tree is discarded so the fragment no longer holds
 * views that are gone.
 */
package com.valbelor.app.sqstar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.valbelor.app.R;
import com.valbelor.app.customview.StickyScrollView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;

/**
 * T is bounded by SqmStarBaseFragment so the binder can write that fragment's package-private
 * fields directly from the same package.
 */
public class SqmStarBaseFragment$$ViewBinder<T extends SqmStarBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind fail
    // at that lookup rather than leave a null field. The quoted text names the field or method in
    // the failure message.
    View view;
    // emptyContainer and starTopView are declared as plain View, so they are stored without
    // castView. Every other field goes through castView, which fails if the found view is not of
    // the field's type.
    view = (View) finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.emptyContainer = view;
    view = (View) finder.findRequiredView(source, R.id.star_tv_star_rule, "field 'starTvStarRule'");
    target.starTvStarRule = (TextView) finder.castView(view, R.id.star_tv_star_rule, "field 'starTvStarRule'");
    view = (View) finder.findRequiredView(source, R.id.iv_headimg, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.iv_headimg, "field 'headImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = (View) finder.findRequiredView(source, R.id.tv_endorsement_time, "field 'tvEndorsementTime'");
    target.tvEndorsementTime = (TextView) finder.castView(view, R.id.tv_endorsement_time, "field 'tvEndorsementTime'");
    view = (View) finder.findRequiredView(source, R.id.iv_my_qrcode, "field 'ivMyQrcode'");
    target.ivMyQrcode = (ImageView) finder.castView(view, R.id.iv_my_qrcode, "field 'ivMyQrcode'");
    view = (View) finder.findRequiredView(source, R.id.lin_qr_code, "field 'linQrCode'");
    target.linQrCode = (LinearLayout) finder.castView(view, R.id.lin_qr_code, "field 'linQrCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_spokesman, "field 'tvSpokesman'");
    target.tvSpokesman = (TextView) finder.castView(view, R.id.tv_spokesman, "field 'tvSpokesman'");
    view = (View) finder.findRequiredView(source, R.id.lin_my_spokesman, "field 'linMySpokesman'");
    target.linMySpokesman = (LinearLayout) finder.castView(view, R.id.lin_my_spokesman, "field 'linMySpokesman'");
    view = (View) finder.findRequiredView(source, R.id.tv_endorsement_fee, "field 'tvEndorsementFee'");
    target.tvEndorsementFee = (TextView) finder.castView(view, R.id.tv_endorsement_fee, "field 'tvEndorsementFee'");
    view = (View) finder.findRequiredView(source, R.id.lin_my_celebrity, "field 'linMyCelebrity'");
    target.linMyCelebrity = (LinearLayout) finder.castView(view, R.id.lin_my_celebrity, "field 'linMyCelebrity'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_rank, "field 'tvMyRank'");
    target.tvMyRank = (TextView) finder.castView(view, R.id.tv_my_rank, "field 'tvMyRank'");
    view = (View) finder.findRequiredView(source, R.id.iv_star_share, "field 'ivStarShare'");
    target.ivStarShare = (ImageView) finder.castView(view, R.id.iv_star_share, "field 'ivStarShare'");
    view = (View) finder.findRequiredView(source, R.id.star_container, "field 'starContainer'");
    target.starContainer = (LinearLayout) finder.castView(view, R.id.star_container, "field 'starContainer'");
    view = (View) finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'");
    target.rpvBanner = (RollPagerView) finder.castView(view, R.id.rpv_banner, "field 'rpvBanner'");
    view = (View) finder.findRequiredView(source, R.id.common_tv_star_rule, "field 'commonTvStarRule'");
    target.commonTvStarRule = (TextView) finder.castView(view, R.id.common_tv_star_rule, "field 'commonTvStarRule'");
    view = (View) finder.findRequiredView(source, R.id.iv_to_become_sqmstar, "field 'ivToBecomeSqmstar'");
    target.ivToBecomeSqmstar = (ImageView) finder.castView(view, R.id.iv_to_become_sqmstar, "field 'ivToBecomeSqmstar'");
    view = (View) finder.findRequiredView(source, R.id.to_star_container, "field 'toStarContainer'");
    target.toStarContainer = (LinearLayout) finder.castView(view, R.id.to_star_container, "field 'toStarContainer'");
    view = (View) finder.findRequiredView(source, R.id.rv_star_rank_list, "field 'rvStarRankList'");
    target.rvStarRankList = (EasyRecyclerLoadMoreView) finder.castView(view, R.id.rv_star_rank_list, "field 'rvStarRankList'");
    view = (View) finder.findRequiredView(source, R.id.nestedscrollview, "field 'nestedScrollView'");
    target.nestedScrollView = (StickyScrollView) finder.castView(view, R.id.nestedscrollview, "field 'nestedScrollView'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // listScrollToTop is both a field and a click source. The field is assigned first, then the
    // same view gets a listener that forwards to target.onClick, where the view id picks the
    // branch.
    view = (View) finder.findRequiredView(source, R.id.listScrollToTop, "field 'listScrollToTop' and method 'onClick'");
    target.listScrollToTop = (ImageView) finder.castView(view, R.id.listScrollToTop, "field 'listScrollToTop'");
    // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick succession,
    // so a rapid double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.star_top_view, "field 'starTopView'");
    target.starTopView = view;
    view = (View) finder.findRequiredView(source, R.id.tv_star_title, "field 'tvStarTitle'");
    target.tvStarTitle = (TextView) finder.castView(view, R.id.tv_star_title, "field 'tvStarTitle'");
    view = (View) finder.findRequiredView(source, R.id.re_star_header, "field 'reStarHeader'");
    target.reStarHeader = (RelativeLayout) finder.castView(view, R.id.re_star_header, "field 'reStarHeader'");
    view = (View) finder.findRequiredView(source, R.id.layout_rootView, "field 'layoutRootView'");
    target.layoutRootView = (RelativeLayout) finder.castView(view, R.id.layout_rootView, "field 'layoutRootView'");
    // ivNotStarShare follows the same pattern as listScrollToTop: it is stored as a field and also
    // forwards its clicks to target.onClick.
    view = (View) finder.findRequiredView(source, R.id.iv_not_star_share, "field 'ivNotStarShare' and method 'onClick'");
    target.ivNotStarShare = (ImageView) finder.castView(view, R.id.iv_not_star_share, "field 'ivNotStarShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // btn_empty_reload has no field, only a click listener. That is why unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_empty_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the 27 fields assigned in bind. The click listeners attached in bind are not
    // detached here and stay on their views.
    target.emptyContainer = null;
    target.starTvStarRule = null;
    target.headImg = null;
    target.tvNickName = null;
    target.tvEndorsementTime = null;
    target.ivMyQrcode = null;
    target.linQrCode = null;
    target.tvSpokesman = null;
    target.linMySpokesman = null;
    target.tvEndorsementFee = null;
    target.linMyCelebrity = null;
    target.tvMyRank = null;
    target.ivStarShare = null;
    target.starContainer = null;
    target.rpvBanner = null;
    target.commonTvStarRule = null;
    target.ivToBecomeSqmstar = null;
    target.toStarContainer = null;
    target.rvStarRankList = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.listScrollToTop = null;
    target.starTopView = null;
    target.tvStarTitle = null;
    target.reStarHeader = null;
    target.layoutRootView = null;
    target.ivNotStarShare = null;
  }
}
