/*
 * Feeds the looping banner pager of a RollPagerView. setBanners stores the list and notifies the
 * pager, getItemCount reports its size, and createItemView builds one full-size ImageView per
 * position and loads that banner's picture URL into it with no fade animation.
 */
package com.valbelor.app.homefragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.customview.rollviewpager.adapter.LoopPagerAdapter;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

/**
 * 轮播图适配器
 */
public class HomePageBannerAdapter extends LoopPagerAdapter {
    private List<LinkImage> banners;

    public HomePageBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(AppUtils.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Safe only because getItemCount is 0 until a list is set, so the pager asks for no
        // positions while banners is null.
        ImageLoader.loadSquareNoAnimation(banners.get(position).getPicUrl(),imageView);
        return imageView;
    }

    @Override
    public int getItemCount() {
        // Before the first non-null setBanners call the pager has zero pages.
        return banners == null ? 0 : banners.size();
    }

    /**
     * 设置轮播图数据
     */
    public void setBanners(List<LinkImage> banners) {
        // A null list is only logged; the previously shown banners and their count stay unchanged.
        if (banners == null) {
            Logger2.d("Banner image is null! ");
        } else {
            this.banners = banners;
            notifyDataSetChanged();
        }
    }
}
