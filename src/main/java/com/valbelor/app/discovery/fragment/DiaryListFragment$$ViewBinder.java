/*
 * Binds a diary-list fragment's views to its fields and its click handler, then clears those
 * fields again. bind walks the layout under source: it looks up each id through the finder, casts
 * the view to the field's declared type where needed, and stores it on target. Six of those views
 * also get a listener that forwards taps to target.onClick. unbind nulls every field that bind
 * set, so it only makes sense after a bind. The binder keeps no state of its own; everything it
 * touches lives on target.
 */
package com.valbelor.app.discovery.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * The type bound lets one binder serve DiaryListFragment or any subclass, because it only reads
 * and writes fields that DiaryListFragment declares.
 */
public class DiaryListFragment$$ViewBinder<T extends com.valbelor.app.discovery.fragment.DiaryListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, so a click listener must be attached
        // before the next findRequiredView call overwrites it.
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout. A layout change therefore shows up during binding, not later as a null field.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        // castView checks the found view against the field's declared type, here an ImageView. It
        // reports the same description if the layout uses a different widget for this id.
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // The description names both the field and onClick, so a failure message points at both
        // bindings that depend on this id.
        view = finder.findRequiredView(source, R.id.btn_follow_button, "field 'btnFollowButton' and method 'onClick'");
        target.btnFollowButton = finder.castView(view, R.id.btn_follow_button, "field 'btnFollowButton'");
        // The debouncing listener drops rapid repeat taps. It then hands the tapped view to the
        // fragment's single onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        // Plain View fields such as the divider lines need no cast, so the found view is stored as
        // it is.
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.cover1, "field 'cover1' and method 'onClick'");
        target.cover1 = finder.castView(view, R.id.cover1, "field 'cover1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cover1count, "field 'cover1count'");
        target.cover1count = finder.castView(view, R.id.cover1count, "field 'cover1count'");
        view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line3 = view;
        view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
        target.line4 = view;
        view = finder.findRequiredView(source, R.id.cover2, "field 'cover2' and method 'onClick'");
        target.cover2 = finder.castView(view, R.id.cover2, "field 'cover2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cover2count, "field 'cover2count'");
        target.cover2count = finder.castView(view, R.id.cover2count, "field 'cover2count'");
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.productinfo, "field 'productinfo' and method 'onClick'");
        target.productinfo = finder.castView(view, R.id.productinfo, "field 'productinfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mtv_my_dary, "field 'mtvMyDary'");
        target.mtvMyDary = finder.castView(view, R.id.mtv_my_dary, "field 'mtvMyDary'");
        view = finder.findRequiredView(source, R.id.mydiaryRecycleview, "field 'mydiaryRecycleview'");
        target.mydiaryRecycleview = finder.castView(view, R.id.mydiaryRecycleview, "field 'mydiaryRecycleview'");
        // The load-more button feeds the author's diary paging through onClick.
        view = finder.findRequiredView(source, R.id.btn_loadmore, "field 'btnLoadmore' and method 'onClick'");
        target.btnLoadmore = finder.castView(view, R.id.btn_loadmore, "field 'btnLoadmore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
        target.lineDivider = view;
        view = finder.findRequiredView(source, R.id.tv_maybe_interest, "field 'tvMaybeInterest'");
        target.tvMaybeInterest = finder.castView(view, R.id.tv_maybe_interest, "field 'tvMaybeInterest'");
        view = finder.findRequiredView(source, R.id.interestedViewpager, "field 'interestedViewpager'");
        target.interestedViewpager = finder.castView(view, R.id.interestedViewpager, "field 'interestedViewpager'");
        view = finder.findRequiredView(source, R.id.mtv_relation_diary, "field 'mtvRelationDiary'");
        target.mtvRelationDiary = finder.castView(view, R.id.mtv_relation_diary, "field 'mtvRelationDiary'");
        view = finder.findRequiredView(source, R.id.aboutRecycleView, "field 'aboutRecycleView'");
        target.aboutRecycleView = finder.castView(view, R.id.aboutRecycleView, "field 'aboutRecycleView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.stickscrollview, "field 'stickscrollview'");
        target.stickscrollview = finder.castView(view, R.id.stickscrollview, "field 'stickscrollview'");
        // The scroll-to-top image shares the same onClick entry point as the covers, product row,
        // follow button and load-more button.
        view = finder.findRequiredView(source, R.id.listScrollToTop, "field 'listScrollToTop' and method 'onClick'");
        target.listScrollToTop = finder.castView(view, R.id.listScrollToTop, "field 'listScrollToTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears each field in the same order bind assigned them, so the fragment no longer holds
     * views from the old layout. The click listeners set in bind are not removed from the views
     * here.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.btnFollowButton = null;
        target.line1 = null;
        target.line2 = null;
        target.cover1 = null;
        target.cover1count = null;
        target.line3 = null;
        target.line4 = null;
        target.cover2 = null;
        target.cover2count = null;
        target.icon = null;
        target.title = null;
        target.money = null;
        target.productinfo = null;
        target.mtvMyDary = null;
        target.mydiaryRecycleview = null;
        target.btnLoadmore = null;
        target.lineDivider = null;
        target.tvMaybeInterest = null;
        target.interestedViewpager = null;
        target.mtvRelationDiary = null;
        target.aboutRecycleView = null;
        target.tvTitle = null;
        target.stickscrollview = null;
        target.listScrollToTop = null;
    }
}
