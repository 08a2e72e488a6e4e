/*
 * Wires the row views of a MyDiaryViewHolder to its fields and later releases them. bind looks up
 * each of 21 views by resource id in the given source, casts it to the field's declared type and
 * stores it on the target; unbind sets the same 21 fields back to null. MyDiaryViewHolder's
 * constructor calls ButterKnife.bind with its item view, which reaches this binder, so every field
 * is set before setData first runs.
 */
package com.valbelor.app.profile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

/**
 * Typed on T extends MyDiaryViewHolder so the holder and any subclass share one binder; it writes
 * the holder's package-private fields directly, which only works because both classes sit in the
 * same package.
 */
public class MyDiaryViewHolder$$ViewBinder<T extends MyDiaryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, here the holder's item view, and finder knows
   * how to search it. Each lookup is independent of the others, but a missing id or a view of the
   * wrong type stops binding with an error that quotes the description string naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup: findRequiredView fetches the raw View and
    // castView then converts it to the field's type, for example ImageView for ivAvatar.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btn_follow_button, "field 'btnFollowButton'");
    target.btnFollowButton = finder.castView(view, R.id.btn_follow_button, "field 'btnFollowButton'");
    view = finder.findRequiredView(source, R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'");
    target.ivDiscoveryPhotoBefore = finder.castView(view, R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'");
    view = finder.findRequiredView(source, R.id.tv_discovery_before_label, "field 'tvDiscoveryBeforeLabel'");
    target.tvDiscoveryBeforeLabel = finder.castView(view, R.id.tv_discovery_before_label, "field 'tvDiscoveryBeforeLabel'");
    view = finder.findRequiredView(source, R.id.layout_before, "field 'layoutBefore'");
    target.layoutBefore = finder.castView(view, R.id.layout_before, "field 'layoutBefore'");
    view = finder.findRequiredView(source, R.id.iv_discovery_photo_after, "field 'ivDiscoveryPhotoAfter'");
    target.ivDiscoveryPhotoAfter = finder.castView(view, R.id.iv_discovery_photo_after, "field 'ivDiscoveryPhotoAfter'");
    view = finder.findRequiredView(source, R.id.tv_discovery_after_label, "field 'tvDiscoveryAfterLabel'");
    target.tvDiscoveryAfterLabel = finder.castView(view, R.id.tv_discovery_after_label, "field 'tvDiscoveryAfterLabel'");
    view = finder.findRequiredView(source, R.id.layout_after, "field 'layoutAfter'");
    target.layoutAfter = finder.castView(view, R.id.layout_after, "field 'layoutAfter'");
    view = finder.findRequiredView(source, R.id.lin_layout_discovery, "field 'linLayoutDiscovery'");
    target.linLayoutDiscovery = finder.castView(view, R.id.lin_layout_discovery, "field 'linLayoutDiscovery'");
    view = finder.findRequiredView(source, R.id.tv_discovery_desc, "field 'tvDiscoveryDesc'");
    target.tvDiscoveryDesc = finder.castView(view, R.id.tv_discovery_desc, "field 'tvDiscoveryDesc'");
    // castView yields whatever type the field declares, so this lookup produces the custom
    // LineWrapLayout used by the holder rather than a framework class.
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
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears every field that bind set, so the holder keeps no view references afterwards; a later
   * setData call on the same target would then fail on the null fields.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFollowButton = null;
    target.ivDiscoveryPhotoBefore = null;
    target.tvDiscoveryBeforeLabel = null;
    target.layoutBefore = null;
    target.ivDiscoveryPhotoAfter = null;
    target.tvDiscoveryAfterLabel = null;
    target.layoutAfter = null;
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
    target.tvTitle = null;
  }
}
