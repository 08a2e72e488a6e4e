/*
 * Connects DiaryDetailActivity's view fields and click handling to the inflated layout. bind looks
 * up each view id in source, casts it to the field's type and stores it on the target. It also
 * attaches click listeners that all forward to the activity's single onClick method. unbind clears
 * the same twenty fields, so the activity stops holding the views. bind must run after the layout
 * exists and before the activity uses any of these fields.
 */
package com.valbelor.app.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * The bound T lets this binder serve DiaryDetailActivity or any subclass, and it writes directly
 * to the activity's package-visible fields.
 */
public class DiaryDetailActivity$$ViewBinder<T extends DiaryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails when the id is missing from source. The quoted
   * text names the field or method and appears only in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // while view still refers to that view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The follow button is both stored in a field and used as a click source, so its message names
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_follow_button, "field 'btnFollowButton' and method 'onClick'");
    target.btnFollowButton = finder.castView(view, R.id.btn_follow_button, "field 'btnFollowButton'");
    // DebouncingOnClickListener ignores a click on any debounced view until the re-enable posted
    // after the previous click has run. Otherwise it calls doClick, which passes the view to
    // target.onClick, and the activity tells the five clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.diary_title, "field 'diaryTitle'");
    target.diaryTitle = finder.castView(view, R.id.diary_title, "field 'diaryTitle'");
    view = finder.findRequiredView(source, R.id.diary_time, "field 'diaryTime'");
    target.diaryTime = finder.castView(view, R.id.diary_time, "field 'diaryTime'");
    view = finder.findRequiredView(source, R.id.diary_content, "field 'diaryContent'");
    target.diaryContent = finder.castView(view, R.id.diary_content, "field 'diaryContent'");
    view = finder.findRequiredView(source, R.id.photo_recycleview, "field 'photoRecycleview'");
    target.photoRecycleview = finder.castView(view, R.id.photo_recycleview, "field 'photoRecycleview'");
    view = finder.findRequiredView(source, R.id.layout_discovery_type_label, "field 'layoutDiscoveryTypeLabel'");
    target.layoutDiscoveryTypeLabel = finder.castView(view, R.id.layout_discovery_type_label, "field 'layoutDiscoveryTypeLabel'");
    view = finder.findRequiredView(source, R.id.encourage_user_list, "field 'encourageUserList'");
    target.encourageUserList = finder.castView(view, R.id.encourage_user_list, "field 'encourageUserList'");
    view = finder.findRequiredView(source, R.id.encourage_count, "field 'encourageCount'");
    target.encourageCount = finder.castView(view, R.id.encourage_count, "field 'encourageCount'");
    // Like the follow button and listScrollToTop, encourage_list is both a stored field and a
    // source of onClick.
    view = finder.findRequiredView(source, R.id.encourage_list, "field 'encourageList' and method 'onClick'");
    target.encourageList = finder.castView(view, R.id.encourage_list, "field 'encourageList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_recycleview, "field 'commentRecycleview'");
    target.commentRecycleview = finder.castView(view, R.id.comment_recycleview, "field 'commentRecycleview'");
    view = finder.findRequiredView(source, R.id.stickscrollview, "field 'stickscrollview'");
    target.stickscrollview = finder.castView(view, R.id.stickscrollview, "field 'stickscrollview'");
    view = finder.findRequiredView(source, R.id.post_info_edit, "field 'postInfoEdit'");
    target.postInfoEdit = finder.castView(view, R.id.post_info_edit, "field 'postInfoEdit'");
    view = finder.findRequiredView(source, R.id.post_info_zan, "field 'postInfoZan'");
    target.postInfoZan = finder.castView(view, R.id.post_info_zan, "field 'postInfoZan'");
    view = finder.findRequiredView(source, R.id.listScrollToTop, "field 'listScrollToTop' and method 'onClick'");
    target.listScrollToTop = finder.castView(view, R.id.listScrollToTop, "field 'listScrollToTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // post_info_zan_con and productinfo are only click targets: they get a listener but no field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.post_info_zan_con, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.productinfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Sets to null the twenty fields that bind assigned. The click listeners stay on the views and
   * still route to target.onClick.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFollowButton = null;
    target.icon = null;
    target.title = null;
    target.money = null;
    target.diaryTitle = null;
    target.diaryTime = null;
    target.diaryContent = null;
    target.photoRecycleview = null;
    target.layoutDiscoveryTypeLabel = null;
    target.encourageUserList = null;
    target.encourageCount = null;
    target.encourageList = null;
    target.commentRecycleview = null;
    target.stickscrollview = null;
    target.postInfoEdit = null;
    target.postInfoZan = null;
    target.listScrollToTop = null;
    target.tvTitle = null;
  }
}
