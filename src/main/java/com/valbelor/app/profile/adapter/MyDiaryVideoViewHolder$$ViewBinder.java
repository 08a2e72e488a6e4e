/*
 * Connects a MyDiaryVideoViewHolder to its item layout for ButterKnife. bind looks up fifteen
 * child views of the source by resource id and stores each one, cast to the field's declared type,
 * in the matching field of the holder. unbind sets those same fields back to null. The holder
 * calls ButterKnife.bind in its constructor, which reaches this binder, so every field is filled
 * before setData reads any of them. The quoted field descriptions are used only in error messages
 * when a lookup or cast fails.
 */
package com.valbelor.app.profile.adapter;

/**
 * The type parameter lets the same binder fill a subclass of the holder. The fields it writes are
 * package-private, so this class has to stay in the holder's package.
 */
public class MyDiaryVideoViewHolder$$ViewBinder<T extends com.valbelor.app.profile.adapter.MyDiaryVideoViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The cast to View only selects the argument type. The result type is inferred from the
        // field being assigned, for example ImageView for ivAvatar and LineWrapLayout for
        // layoutDiscoveryTypeLabel.
        target.ivAvatar = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.iv_avatar, "field 'ivAvatar'"), com.valbelor.app.R.id.iv_avatar, "field 'ivAvatar'");
        target.tvName = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.tv_name, "field 'tvName'"), com.valbelor.app.R.id.tv_name, "field 'tvName'");
        target.btnFollowButton = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.btn_follow_button, "field 'btnFollowButton'"), com.valbelor.app.R.id.btn_follow_button, "field 'btnFollowButton'");
        target.ivDiscoveryPhotoBefore = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'"), com.valbelor.app.R.id.iv_discovery_photo_before, "field 'ivDiscoveryPhotoBefore'");
        target.tvDiscoveryDesc = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.tv_discovery_desc, "field 'tvDiscoveryDesc'"), com.valbelor.app.R.id.tv_discovery_desc, "field 'tvDiscoveryDesc'");
        target.layoutDiscoveryTypeLabel = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.layout_discovery_type_label, "field 'layoutDiscoveryTypeLabel'"), com.valbelor.app.R.id.layout_discovery_type_label, "field 'layoutDiscoveryTypeLabel'");
        target.linLayoutDiscoveryContent = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.lin_layout_discovery_content, "field 'linLayoutDiscoveryContent'"), com.valbelor.app.R.id.lin_layout_discovery_content, "field 'linLayoutDiscoveryContent'");
        target.tvDiscoveryPageView = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.tv_discovery_page_view, "field 'tvDiscoveryPageView'"), com.valbelor.app.R.id.tv_discovery_page_view, "field 'tvDiscoveryPageView'");
        target.linDiscoveryCollection = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.lin_discovery_collection, "field 'linDiscoveryCollection'"), com.valbelor.app.R.id.lin_discovery_collection, "field 'linDiscoveryCollection'");
        target.tvCommentPageView = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.tv_comment_page_view, "field 'tvCommentPageView'"), com.valbelor.app.R.id.tv_comment_page_view, "field 'tvCommentPageView'");
        target.linCommentCollection = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.lin_comment_collection, "field 'linCommentCollection'"), com.valbelor.app.R.id.lin_comment_collection, "field 'linCommentCollection'");
        // The holder later reads this checkbox's checked state when likeLayout is tapped, so it
        // must resolve to a CheckBox.
        target.checkboxDiscoveryContentLike = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.checkbox_discovery_content_like, "field 'checkboxDiscoveryContentLike'"), com.valbelor.app.R.id.checkbox_discovery_content_like, "field 'checkboxDiscoveryContentLike'");
        target.tvDiscoveryLike = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.tv_discovery_like, "field 'tvDiscoveryLike'"), com.valbelor.app.R.id.tv_discovery_like, "field 'tvDiscoveryLike'");
        target.likeLayout = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.like_layout, "field 'likeLayout'"), com.valbelor.app.R.id.like_layout, "field 'likeLayout'");
        target.tvTitle = finder.castView((android.view.View) finder.findRequiredView(source, com.valbelor.app.R.id.tv_title, "field 'tvTitle'"), com.valbelor.app.R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Clears every field that bind sets, so the holder stops referencing the views. Any field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.btnFollowButton = null;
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
        target.tvTitle = null;
    }
}
