/*
 * Feeds a ViewPager of guide screens, one full-screen ImageView per drawable id in the given
 * array. Each page view is also its own key: instantiateItem adds and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it. The page at index 3 is the exit point. Tapping
 * it opens SplashActivity on the first pass through the guide, records that in preferences, and
 * finishes the guide activity.
 */
package com.valbelor.app.welcome.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.welcome.activity.GuideActivity;
import com.valbelor.app.welcome.activity.SplashActivity;

public class GuidePicsAdapter extends PagerAdapter{

    private GuideActivity activity;
    private int [] imageResIds;

    public GuidePicsAdapter(GuideActivity activity,int [] imageResIds){
        this.activity = activity;
        this.imageResIds = imageResIds;
    }
    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setImageResource(imageResIds[position]);
        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Tapping the fourth guide page leaves the guide
        if (position == 3) {
            // With fewer than four images no page gets this listener, so tapping never leaves the
            // guide.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the flag is true, later taps skip the splash launch and only finish the
                    // activity.
                    if (!PrefsManager.getInstance().getBoolean("KEY_IS_START_GUIDE")) {
                        ActivityNavigator.startActivity(activity, SplashActivity.class);
                        PrefsManager.getInstance().putBoolean("KEY_IS_START_GUIDE", true);
                    }
                    activity.finish();
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
