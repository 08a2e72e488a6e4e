/*
 * Feeds a looping banner pager with product images. setBanners stores a non-null list and asks the
 * pager to refresh. getItemCount reports that list's size, or zero before any list is set.
 * createItemView builds one square image view per position and starts loading that entry's picture
 * URL, with a default rectangle as placeholder.
 */
package com.valbelor.app.sqmall.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valbelor.app.R;
import com.valbelor.app.customview.SquareView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.customview.rollviewpager.adapter.LoopPagerAdapter;
import com.valbelor.app.sqmall.model.SqMallProductBannerItem;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

public class MallProductDetailBannerAdapter extends LoopPagerAdapter {

    /**
     * Stays null until setBanners receives a list, and getItemCount returns 0 while it is null.
     */
    private List<SqMallProductBannerItem> banners;

    public MallProductDetailBannerAdapter(RollPagerView rollViewPager) {
        super(rollViewPager);
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        SquareView imageView = new SquareView(container.getContext());

        ImageLoader.loadWithPlaceholder(banners.get(position).getPicUrl(), imageView,
                R.drawable.icon_default_rectangle);

        return imageView;

    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }
    
    public void setBanners(List<SqMallProductBannerItem> banners) {
        // A null list is only logged, so any earlier list and its count stay in place and no
        // refresh is requested.
        if(banners==null){
            Logger2.d("Banner image is null! ");
            return;
        }
        this.banners = banners;
        this.notifyDataSetChanged();
    }

}
