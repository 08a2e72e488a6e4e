/*
 * Fills the view fields of a StarDiaryDetailViewHolder from its inflated layout, and clears them
 * again, for ButterKnife. In bind, each field is found by its resource id in the source view, then
 * cast to the field's declared type and stored on the target. Binding should happen before the
 * holder reads any of these fields. Unbind sets the same fourteen fields to null.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valbelor.app.R;

/**
 * ButterKnife's Finder looks the views up inside source, which for this holder is its item view.
 */
public class StarDiaryDetailViewHolder$$ViewBinder<T extends StarDiaryDetailViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, naming the missing
   * field in the error. A missing field does not quietly stay null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is cast and stored right after it is
    // found.
    View view;
    // The quoted description is used only in error messages, so the field causing a failure can be
    // found without a stack trace.
    view = finder.findRequiredView(source, R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'");
    target.ivDiscoveryPhotoBefore = finder.castView(view, R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'");
    view = finder.findRequiredView(source, R.id.iv_discovery_photo_after, "field 'ivDiscoveryPhotoAfter'");
    target.ivDiscoveryPhotoAfter = finder.castView(view, R.id.iv_discovery_photo_after, "field 'ivDiscoveryPhotoAfter'");
    view = finder.findRequiredView(source, R.id.iv_discovery_photo_three, "field 'ivDiscoveryPhotoThree'");
    target.ivDiscoveryPhotoThree = finder.castView(view, R.id.iv_discovery_photo_three, "field 'ivDiscoveryPhotoThree'");
    view = finder.findRequiredView(source, R.id.lin_layout_discovery, "field 'linLayoutDiscovery'");
    target.linLayoutDiscovery = finder.castView(view, R.id.lin_layout_discovery, "field 'linLayoutDiscovery'");
    view = finder.findRequiredView(source, R.id.tv_discovery_desc, "field 'tvDiscoveryDesc'");
    target.tvDiscoveryDesc = finder.castView(view, R.id.tv_discovery_desc, "field 'tvDiscoveryDesc'");
    view = finder.findRequiredView(source, R.id.layout_discovery_type_label, "field 'layoutDiscoveryTypeLabel'");
    target.layoutDiscoveryTypeLabel = finder.castView(view, R.id.layout_discovery_type_label, "field 'layoutDiscoveryTypeLabel'");
    view = finder.findRequiredView(source, R.id.lin_layout_discovery_content, "field 'linLayoutDiscoveryContent'");
    target.linLayoutDiscoveryContent = finder.castView(view, R.id.lin_layout_discovery_content, "field 'linLayoutDiscoveryContent'");
    view = finder.findRequiredView(source, R.id.tv_discovery_page_view, "field 'tvDiscoveryPageView'");
    target.tvDiscoveryPageView = finder.castView(view, R.id.tv_discovery_page_view, "field 'tvDiscoveryPageView'");
    view = finder.findRequiredView(source, R.id.lin_discovery_collection, "field 'linDiscoveryCollection'");
    target.linDiscoveryCollection = finder.castView(view, R.id.lin_discovery_collection, "field 'linDiscoveryCollection'");
    view = finder.findRequiredView(source, R.id.tv_comment_page_view, "field 'tvCommentPageView'");
    target.tvCommentPageView = finder.castView(view, R.id.tv_comment_page_view, "field 'tvCommentPageView'");
    view = finder.findRequiredView(source, R.id.lin_comment_collection, "field 'linCommentCollection'");
    target.linCommentCollection = finder.castView(view, R.id.lin_comment_collection, "field 'linCommentCollection'");
    // castView fails here if the view with this id is not a CheckBox, or whatever type the target
    // field declares.
    view = finder.findRequiredView(source, R.id.checkbox_discovery_content_like, "field 'checkboxDiscoveryContentLike'");
    target.checkboxDiscoveryContentLike = finder.castView(view, R.id.checkbox_discovery_content_like, "field 'checkboxDiscoveryContentLike'");
    view = finder.findRequiredView(source, R.id.tv_discovery_like, "field 'tvDiscoveryLike'");
    target.tvDiscoveryLike = finder.castView(view, R.id.tv_discovery_like, "field 'tvDiscoveryLike'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'likeLayout'");
    target.likeLayout = finder.castView(view, R.id.like_layout, "field 'likeLayout'");
  }

  /**
   * Nulling the fields drops the holder's references to the views. Any use of them after unbind
   * will throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivDiscoveryPhotoBefore = null;
    target.ivDiscoveryPhotoAfter = null;
    target.ivDiscoveryPhotoThree = null;
    target.linLayoutDiscovery = null;
    target.tvDiscoveryDesc = null;
    target.layoutDiscoveryTypeLabel = null;
    target.linLayoutDiscoveryContent = null;
    target.tvDiscoveryPageView = null;
    target.linDiscoveryCollection = null;
    target.tvCommentPageView = null;
    target.linCommentCollection = null;
    target.checkboxDiscoveryContentLike = null;
    target.tvDiscoveryLike = null;
    target.likeLayout = null;
  }
}
