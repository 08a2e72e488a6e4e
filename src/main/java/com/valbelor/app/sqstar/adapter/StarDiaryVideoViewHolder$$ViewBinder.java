/*
 * Copies each view bound in StarDiaryVideoViewHolder out of the inflated item layout into the
 * holder's fields, and clears those fields again. bind looks up every id in source through the
 * finder and then casts the found view to the type of the receiving field. unbind sets the same
 * eleven fields back to null, so the holder stops referencing the item's views. bind has to run
 * before the holder reads any of these fields.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class StarDiaryVideoViewHolder$$ViewBinder<T extends StarDiaryVideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, because each found view is needed only until it has
    // been cast into its field.
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error, so a layout without one of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'");
    // The cast target comes from the field's declared type, for example ImageView here and
    // LineWrapLayout at layoutDiscoveryTypeLabel, so a layout element of another class fails at
    // this cast.
    target.ivDiscoveryPhotoBefore = finder.castView(view, R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'");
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
    view = finder.findRequiredView(source, R.id.checkbox_discovery_content_like, "field 'checkboxDiscoveryContentLike'");
    target.checkboxDiscoveryContentLike = finder.castView(view, R.id.checkbox_discovery_content_like, "field 'checkboxDiscoveryContentLike'");
    view = finder.findRequiredView(source, R.id.tv_discovery_like, "field 'tvDiscoveryLike'");
    target.tvDiscoveryLike = finder.castView(view, R.id.tv_discovery_like, "field 'tvDiscoveryLike'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'likeLayout'");
    target.likeLayout = finder.castView(view, R.id.like_layout, "field 'likeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field that bind set lets the views be released while the holder object itself
    // lives on.
    target.ivDiscoveryPhotoBefore = null;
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
