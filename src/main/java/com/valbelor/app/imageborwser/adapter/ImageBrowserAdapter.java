/*
 * Supplies a fragment pager with pages for a list of ImageInfo, and reports a huge page count when
 * there is more than one image so that paging can run far past the list length.
 */
package com.valbelor.app.imageborwser.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valbelor.app.imageborwser.model.ImageInfo;

import java.util.ArrayList;

public class ImageBrowserAdapter extends FragmentPagerAdapter {

    private ArrayList<ImageInfo> images;

    public ImageBrowserAdapter(FragmentManager fm, ArrayList<ImageInfo> imageInfos) {
        super(fm);
        this.images = imageInfos;
    }

    @Override
    public Fragment getItem(int position) {
        return  null;
    }

    @Override
    public int getCount() {
        // For example, 3 images give Integer.MAX_VALUE pages, while 1 image gives 1 page and an
        // empty list gives 0.
        return images.size() > 1 ? Integer.MAX_VALUE : images.size();
    }

    private int toRealPosition(int position) {
        return  position >= images.size() ? position % images.size() : position;
    }

}
