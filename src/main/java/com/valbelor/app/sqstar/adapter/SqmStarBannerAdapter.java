/*
 * Looping banner adapter for a RollPagerView. setBanners stores a non-null list and notifies the
 * pager, and getItemCount reports that list's size, or 0 before any list is set. createItemView
 * builds a full-size ImageView scaled with FIT_XY and loads the banner at that position from its
 * picUrl, showing a default placeholder image while loading.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.customview.rollviewpager.adapter.LoopPagerAdapter;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

public class SqmStarBannerAdapter extends LoopPagerAdapter {

	private List<LinkImage> banners;


    public SqmStarBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

	@Override
	public View createItemView(ViewGroup container, int position) {
		ImageView view = new ImageView(AppUtils.getContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setAdjustViewBounds(true);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.loadWithPlaceholderNoAnimation(banners.get(position).getPicUrl(), view,
                R.drawable.icon_become_sqm_star_header_default);
		return view;
	}

	@Override
	public int getItemCount() {
		return banners == null ? 0 : banners.size();
	}

	public void setBanners(List<LinkImage> data) {
		// A null list is only logged; the earlier banners and item count stay as they were, and
		// the pager is not notified.
		if (data == null) {
			Logger2.d("Banner image is null! ");
			return;
		}
        this.banners = data;
		notifyDataSetChanged();
	}


}
