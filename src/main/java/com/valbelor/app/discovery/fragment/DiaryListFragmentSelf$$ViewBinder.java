/*
 * Connects DiaryListFragmentSelf to its inflated layout. bind looks up each view by resource id in
 * source, casts it to the type of the matching field and stores it on target. For the six views
 * that the fragment's onClick handles, bind also installs a click listener that forwards the
 * clicked view to target.onClick. unbind sets all 29 fields back to null. The field list here has
 * to stay in step with the @Bind and @OnClick annotations on the fragment, and bind must run
 * before any fragment code reads these fields.
 */
package com.valbelor.app.discovery.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.valbelor.app.R;
import com.valbelor.app.appointment.view.MiddleTextView;
import com.valbelor.app.customview.StickyScrollView;

/**
 * 自动生成的代码请不要修改
 */
public class DiaryListFragmentSelf$$ViewBinder<T extends DiaryListFragmentSelf>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Views are bound in layout order. The first missing id or wrong view type throws, so the
     * remaining fields stay unset. The string passed with each id only names the field, or the
     * field and method, in that exception's message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent, and castView
        // converts the view to the declared field type. A layout that drifts from the fields
        // therefore fails here, at bind time, rather than later inside the fragment.
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_avatar, "field 'ivAvatar'"),
                R.id.iv_avatar, "field 'ivAvatar'");
        target.tvName = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_name, "field 'tvName'"),
                R.id.tv_name, "field 'tvName'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        // A view that also has a click handler is looked up once into a local, so the same
        // instance gets both the field assignment and the listener. Its description names both
        // uses.
        View view = (View) finder.findRequiredView(source,
                R.id.btn_follow_button, "field 'btnFollowButton' and method 'onClick'");
        target.btnFollowButton = finder.castView(view, R.id.btn_follow_button,
                "field 'btnFollowButton'");
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // fast double tap does not reach onClick twice. Every listener here passes the clicked
        // View, and the fragment's onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.icon = finder.castView((View) finder.findRequiredView(source,
                R.id.icon, "field 'icon'"),
                R.id.icon, "field 'icon'");
        target.title = finder.castView((View) finder.findRequiredView(source,
                R.id.title, "field 'title'"),
                R.id.title, "field 'title'");
        target.money = finder.castView((View) finder.findRequiredView(source,
                R.id.money, "field 'money'"),
                R.id.money, "field 'money'");
        target.tvDiscoveryAward = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_discovery_award, "field 'tvDiscoveryAward'"),
                R.id.tv_discovery_award, "field 'tvDiscoveryAward'");
        target.tvDiscoveryAskForAward = finder.castView((View) finder.
                        findRequiredView(source, R.id.tv_discovery_ask_for_award,
                                "field 'tvDiscoveryAskForAward'"),
                R.id.tv_discovery_ask_for_award, "field 'tvDiscoveryAskForAward'");
        // The product row gets the same pattern as the follow button: one lookup, then both the
        // field and the forwarding listener.
        View productinfo = (View) finder.findRequiredView(source,
                R.id.productinfo, "field 'productinfo' and method 'onClick'");
        target.productinfo = finder.castView(productinfo, R.id.productinfo,
                "field 'productinfo'");
        productinfo.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields declared as plain View need no castView; the found view is stored directly.
        target.line1 = (View) finder.findRequiredView(source,
                R.id.line1, "field 'line1'");
        target.line2 = (View) finder.findRequiredView(source,
                R.id.line2, "field 'line2'");
        View cover1 = (View) finder.findRequiredView(source,
                R.id.cover1, "field 'cover1' and method 'onClick'");
        target.cover1 = finder.castView(cover1, R.id.cover1,
                "field 'cover1'");
        cover1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cover1count = finder.castView((View) finder.findRequiredView(source,
                R.id.cover1count, "field 'cover1count'"),
                R.id.cover1count, "field 'cover1count'");
        target.line3 = (View) finder.findRequiredView(source,
                R.id.line3, "field 'line3'");
        target.line4 = (View) finder.findRequiredView(source,
                R.id.line4, "field 'line4'");
        View cover2 = (View) finder.findRequiredView(source,
                R.id.cover2, "field 'cover2' and method 'onClick'");
        target.cover2 = finder.castView(cover2, R.id.cover2,
                "field 'cover2'");
        cover2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cover2count = finder.castView((View) finder.findRequiredView(source,
                R.id.cover2count, "field 'cover2count'"),
                R.id.cover2count, "field 'cover2count'");
        target.mtvMyDary = finder.castView((View) finder.findRequiredView(source,
                R.id.mtv_my_dary, "field 'mtvMyDary'"),
                R.id.mtv_my_dary, "field 'mtvMyDary'");
        // mydiaryRecycleview is a plain RecyclerView. aboutRecycleView is an
        // EasyRecyclerLoadMoreView, whose inner RecyclerView the fragment reaches through
        // getRecyclerView().
        target.mydiaryRecycleview = finder.castView((View) finder.findRequiredView(source,
                R.id.mydiaryRecycleview, "field 'mydiaryRecycleview'"),
                R.id.mydiaryRecycleview, "field 'mydiaryRecycleview'");
        View view2 = (View) finder.findRequiredView(source,
                R.id.btn_loadmore, "field 'btnLoadmore' and method 'onClick'");
        target.btnLoadmore = finder.castView(view2, R.id.btn_loadmore,
                "field 'btnLoadmore'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lineDivider = (View) finder.findRequiredView(source,
                R.id.line_divider, "field 'lineDivider'");
        target.tvMaybeInterest = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_maybe_interest, "field 'tvMaybeInterest'"),
                R.id.tv_maybe_interest, "field 'tvMaybeInterest'");
        target.interestedViewpager = finder.castView((View) finder.findRequiredView(source,
                R.id.interestedViewpager, "field 'interestedViewpager'"),
                R.id.interestedViewpager, "field 'interestedViewpager'");
        target.mtvRelationDiary = finder.castView((View) finder.findRequiredView(source,
                R.id.mtv_relation_diary, "field 'mtvRelationDiary'"),
                R.id.mtv_relation_diary, "field 'mtvRelationDiary'");
        target.aboutRecycleView = finder.castView((View) finder.findRequiredView(source,
                R.id.aboutRecycleView, "field 'aboutRecycleView'"),
                R.id.aboutRecycleView, "field 'aboutRecycleView'");
        target.stickscrollview = finder.castView((View) finder.findRequiredView(source,
                R.id.stickscrollview, "field 'stickscrollview'"),
                R.id.stickscrollview, "field 'stickscrollview'");
        // listScrollToTop gets its listener now, although the fragment keeps it hidden until the
        // scroll position passes one screen height.
        View view3 = (View) finder.findRequiredView(source,
                R.id.listScrollToTop, "field 'listScrollToTop' and method 'onClick'");
        target.listScrollToTop = finder.castView(view3, R.id.listScrollToTop,
                "field 'listScrollToTop'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawlin_prize = (View) finder.findRequiredView(source,
                R.id.drawlin_prize, "field 'drawlin_prize'");
    }

    /**
     * Clears the same fields that bind set. A field bound in bind but left out here would keep its
     * view referenced from the fragment after unbind.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.tvTitle = null;
        target.btnFollowButton = null;
        target.icon = null;
        target.title = null;
        target.money = null;
        target.tvDiscoveryAward = null;
        target.tvDiscoveryAskForAward = null;
        target.productinfo = null;
        target.line1 = null;
        target.line2 = null;
        target.cover1 = null;
        target.cover1count = null;
        target.line3 = null;
        target.line4 = null;
        target.cover2 = null;
        target.cover2count = null;
        target.mtvMyDary = null;
        target.mydiaryRecycleview = null;
        target.btnLoadmore = null;
        target.lineDivider = null;
        target.tvMaybeInterest = null;
        target.interestedViewpager = null;
        target.mtvRelationDiary = null;
        target.aboutRecycleView = null;
        target.stickscrollview = null;
        target.listScrollToTop = null;
        target.drawlin_prize = null;
    }
}
