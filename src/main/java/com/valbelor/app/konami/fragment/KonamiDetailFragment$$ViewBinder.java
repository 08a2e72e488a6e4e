/*
 * Fills the fragment's view fields from the inflated layout and clears them again. bind looks up
 * each view by its resource id and casts it to the field's type. unbind sets the same nine fields
 * back to null, so the fragment must not touch them after unbinding until bind runs again.
 */
package com.valbelor.app.konami.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.valbelor.app.R;
import com.valbelor.app.common.view.ExoPlayerView;

public class KonamiDetailFragment$$ViewBinder<T extends KonamiDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the layout. castView fails the same way if the view has another type. A layout edit that
        // drops or retypes one of these ids therefore breaks binding at once.
        target.loadMoreRecyclerView = (EasyRecyclerLoadMoreView) finder.castView((View) finder.findRequiredView(source, R.id.loadmorerecycle, "field 'loadMoreRecyclerView'"), R.id.loadmorerecycle, "field 'loadMoreRecyclerView'");
        target.videoView = (ExoPlayerView) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
        target.fragment_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_layout, "field 'fragment_layout'"), R.id.fragment_layout, "field 'fragment_layout'");
        target.image_items = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_items, "field 'image_items'"), R.id.image_items, "field 'image_items'");
        target.linear_seckillvideo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_seckillvideo, "field 'linear_seckillvideo'"), R.id.linear_seckillvideo, "field 'linear_seckillvideo'");
        // relative_empty is bound as a LinearLayout, which matches the field's declared type
        // rather than its name.
        target.relative_empty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_empty, "field 'relative_empty'"), R.id.relative_empty, "field 'relative_empty'");
        target.videoviewCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.videoview_cover, "field 'videoviewCover'"), R.id.videoview_cover, "field 'videoviewCover'");
        target.container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        target.reMyTimeCardEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'"), R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, one for one. A field added to bind needs a
        // matching line here.
        target.loadMoreRecyclerView = null;
        target.videoView = null;
        target.fragment_layout = null;
        target.image_items = null;
        target.linear_seckillvideo = null;
        target.relative_empty = null;
        target.videoviewCover = null;
        target.container = null;
        target.reMyTimeCardEmpty = null;

    }

}
