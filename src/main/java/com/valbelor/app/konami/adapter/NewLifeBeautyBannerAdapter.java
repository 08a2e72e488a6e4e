/*
 * Feeds banner pictures to a looping RollPagerView. It creates one full-size, center-cropped
 * ImageView per banner from the banner's picture URL. The banner list starts unset, so
 * getItemCount reports zero until setBanners supplies a list. createItemView reads that list
 * directly by position.
 */
package com.valbelor.app.konami.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.customview.rollviewpager.adapter.LoopPagerAdapter;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

public class NewLifeBeautyBannerAdapter extends LoopPagerAdapter {
    private List<LinkImage> banners;

    public NewLifeBeautyBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadSquareNoAnimation(banners.get(position).getPicUrl(), view);
        return view;
    }

    @Override
    public int getItemCount() {
        // This stays zero until a list is set, so the pager creates no pages before setBanners is
        // called.
        return banners == null ? 0 : banners.size();
    }

    /**
     * 设置banner图片列表
     *
     * @param banners 图片链接列表
     */
    public void setBanners(List<LinkImage> banners) {
        // A null list is logged and ignored, which leaves any banners set earlier, and their
        // pages, in place.
        if(banners == null){
            Logger2.d("Banner image is null! ");
        }else{
            this.banners = banners;
            // The list is kept by reference and the pager is refreshed. Later changes to the list
            // need another setBanners or notify call before they show.
            notifyDataSetChanged();
        }
    }
}
