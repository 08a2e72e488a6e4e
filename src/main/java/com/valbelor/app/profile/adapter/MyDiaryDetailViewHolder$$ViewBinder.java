/*
 * Copies the views of one diary row into the fields of a MyDiaryDetailViewHolder, and clears them
 * again. bind looks up each id under the given source through the ButterKnife Finder, casts the
 * view to the field's type and stores it. unbind sets the same eighteen fields to null. Every
 * field set in bind is cleared in unbind, so both methods must change together when a view is
 * added to or removed from the holder.
 */
package com.valbelor.app.profile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

/**
 * T may be MyDiaryDetailViewHolder or any subclass. The binder writes the fields directly, so they
 * must stay visible in this package and must not become private.
 */
public class MyDiaryDetailViewHolder$$ViewBinder<T extends MyDiaryDetailViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is not under source, and the quoted description names the
     * field in that error. castView then casts the view to the declared type of the field it is
     * assigned to.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Example: if iv_avatar is missing from the layout, binding stops here and the error names
        // field 'ivAvatar'. If iv_avatar is not an ImageView, the cast fails instead.
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.btnFollowButton = finder.castView((View) finder.findRequiredView(source, R.id.btn_follow_button, "field 'btnFollowButton'"), R.id.btn_follow_button, "field 'btnFollowButton'");
        target.ivDiscoveryPhotoBefore = finder.castView((View) finder.findRequiredView(source, R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'"), R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'");
        target.ivDiscoveryPhotoAfter = finder.castView((View) finder.findRequiredView(source, R.id.iv_discovery_photo_after, "field 'ivDiscoveryPhotoAfter'"), R.id.iv_discovery_photo_after, "field 'ivDiscoveryPhotoAfter'");
        target.ivDiscoveryPhotoThree = finder.castView((View) finder.findRequiredView(source, R.id.iv_discovery_photo_three, "field 'ivDiscoveryPhotoThree'"), R.id.iv_discovery_photo_three, "field 'ivDiscoveryPhotoThree'");
        target.linLayoutDiscovery = finder.castView((View) finder.findRequiredView(source, R.id.lin_layout_discovery, "field 'linLayoutDiscovery'"), R.id.lin_layout_discovery, "field 'linLayoutDiscovery'");
        target.tvDiscoveryDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_discovery_desc, "field 'tvDiscoveryDesc'"), R.id.tv_discovery_desc, "field 'tvDiscoveryDesc'");
        // The cast goes to the field's own type, so this layout id must hold a LineWrapLayout
        // rather than a plain layout class.
        target.layoutDiscoveryTypeLabel = finder.castView((View) finder.findRequiredView(source, R.id.layout_discovery_type_label, "field 'layoutDiscoveryTypeLabel'"), R.id.layout_discovery_type_label, "field 'layoutDiscoveryTypeLabel'");
        target.linLayoutDiscoveryContent = finder.castView((View) finder.findRequiredView(source, R.id.lin_layout_discovery_content, "field 'linLayoutDiscoveryContent'"), R.id.lin_layout_discovery_content, "field 'linLayoutDiscoveryContent'");
        target.tvDiscoveryPageView = finder.castView((View) finder.findRequiredView(source, R.id.tv_discovery_page_view, "field 'tvDiscoveryPageView'"), R.id.tv_discovery_page_view, "field 'tvDiscoveryPageView'");
        target.linDiscoveryCollection = finder.castView((View) finder.findRequiredView(source, R.id.lin_discovery_collection, "field 'linDiscoveryCollection'"), R.id.lin_discovery_collection, "field 'linDiscoveryCollection'");
        target.tvCommentPageView = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_page_view, "field 'tvCommentPageView'"), R.id.tv_comment_page_view, "field 'tvCommentPageView'");
        target.linCommentCollection = finder.castView((View) finder.findRequiredView(source, R.id.lin_comment_collection, "field 'linCommentCollection'"), R.id.lin_comment_collection, "field 'linCommentCollection'");
        // This id must point at a CheckBox, because the holder calls setChecked and isChecked on
        // it.
        target.checkboxDiscoveryContentLike = finder.castView((View) finder.findRequiredView(source, R.id.checkbox_discovery_content_like, "field 'checkboxDiscoveryContentLike'"), R.id.checkbox_discovery_content_like, "field 'checkboxDiscoveryContentLike'");
        target.tvDiscoveryLike = finder.castView((View) finder.findRequiredView(source, R.id.tv_discovery_like, "field 'tvDiscoveryLike'"), R.id.tv_discovery_like, "field 'tvDiscoveryLike'");
        target.likeLayout = finder.castView((View) finder.findRequiredView(source, R.id.like_layout, "field 'likeLayout'"), R.id.like_layout, "field 'likeLayout'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Clearing the fields drops the holder's references to the row's views. The views themselves
     * are not changed.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.btnFollowButton = null;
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
        target.tvTitle = null;
    }
}
