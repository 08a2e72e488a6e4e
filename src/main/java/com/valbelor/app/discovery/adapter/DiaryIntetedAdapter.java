/*
 * Shows recommended items two per page in a ViewPager. setData splits the incoming list into
 * DiaryRecomendPackage pairs, and each page inflates a layout with two slots for picture, title
 * and price. A tap on a slot opens the Konami detail screen for type 1 and the medical detail
 * screen otherwise, passing the item's spu id. Each page is its own inflated view, added to and
 * removed from the container directly.
 */
package com.valbelor.app.discovery.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.discovery.model.DiaryRecomend;
import com.valbelor.app.discovery.model.DiaryRecomendPackage;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class DiaryIntetedAdapter extends PagerAdapter {
    private ArrayList<DiaryRecomendPackage> packages;
    private FragmentActivity activity;
    private OnItemClickListener listener;
    public DiaryIntetedAdapter(FragmentActivity activity) {
        this.activity = activity;
        packages = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * instantiateItem returns the page view itself as its key object, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so new
     * data from setData is redrawn instead of showing stale views.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createItemView(container, position);
    }

    /**
     * These fields are overwritten on each createItemView call, so they hold only the views of the
     * most recently built page; click handling reads the tapped view's tag instead.
     */
    private ImageView icon1;
    private ImageView icon2;
    private TextView title1;
    private TextView title2;
    private TextView price1;
    private TextView price2;
    private RelativeLayout item1Layout;
    private RelativeLayout item2Layout;

    public View createItemView(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_diary_intested, container, false);
        icon1 = (ImageView) view.findViewById(R.id.intested1_icon);
        title1 = (TextView) view.findViewById(R.id.intested1_title);
        price1 = (TextView) view.findViewById(R.id.intested1_price);
        item1Layout = (RelativeLayout) view.findViewById(R.id.intested1);
        // item1 is assigned for every package built by groupIntoPackages, so only item2 gets a
        // null check.
        DiaryRecomend diaryRecomend1 = packages.get(position).item1;
        ImageLoader.loadSquareNoAnimation(diaryRecomend1.getPic(), icon1);
        title1.setText(diaryRecomend1.getTitle());
        PriceFormatter.setYuanAmountStyled(price1, diaryRecomend1.getAmount());
        // The tag carries the item into the click listener, which needs its type and spu id.
        item1Layout.setTag(diaryRecomend1);
        item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiaryRecomend tag = (DiaryRecomend) v.getTag();
                navigateToDetail(tag.getType(), tag.getSpuId());
            }
        });

        item2Layout = (RelativeLayout) view.findViewById(R.id.intested2);
        icon2 = (ImageView) view.findViewById(R.id.intested2_icon);
        title2 = (TextView) view.findViewById(R.id.intested2_title);
        price2 = (TextView) view.findViewById(R.id.intested2_price);
        item2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiaryRecomend tag = (DiaryRecomend) v.getTag();
                navigateToDetail(tag.getType(), tag.getSpuId());
            }
        });
        DiaryRecomend diaryRecomend2 = packages.get(position).item2;
        // With an odd count the last package has no item2, so its slot is made INVISIBLE, keeping
        // its space in the layout rather than collapsing it.
        if (diaryRecomend2 != null) {
            ImageLoader.loadSquareNoAnimation(diaryRecomend2.getPic(), icon2);
            title2.setText(diaryRecomend2.getTitle());
            PriceFormatter.setYuanAmountStyled(price2, diaryRecomend2.getAmount());
            item2Layout.setTag(diaryRecomend2);
        } else
            item2Layout.setVisibility(View.INVISIBLE);
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(view);
        return view;
    }

    private void navigateToDetail(int type, String id) {
        // Only type 1 goes to the Konami screen; any other value, including 0 or an unknown code,
        // falls through to the medical screen.
        if (type == 1) {
            openKonamiDetail(id);
        } else {
            openMedicalDetail(id);
        }
    }

    /*康美项目*/
    private void openKonamiDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.startActivityWithBundle(activity, KonamiCosmetologyDetailActivity.class, bundle);
    }

    /*医美项目*/
    private void openMedicalDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.startActivityWithBundle(activity, MedicalCosmetologyDetailActivity.class, bundle);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setData(List<DiaryRecomend> datas) {
        // An empty list is ignored, so the previous pages stay on screen rather than being
        // cleared; a null list throws on size().
        if (datas.size() > 0) {
            packages.clear();
            groupIntoPackages(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Pairs consecutive items: at index 0 a new package gets item1, and at index 1 item2 is filled
     * and the package is committed. Five items A to E give (A,B), (C,D), (E,null); the lone last
     * item is committed only by the i == size-1 check.
     */
    private void groupIntoPackages(List<DiaryRecomend> datas) {
        DiaryRecomendPackage pack = null;
        int index = 0;
        for (int i = 0; i < datas.size(); i++) {
            DiaryRecomend recomend = datas.get(i);
            if (index == 0) {
                pack = new DiaryRecomendPackage();
                pack.item1 = recomend;
                index = index + 1;
                if (i == datas.size()-1)
                    packages.add(pack);
            } else {
                // pack is non-null here because this branch runs only after an index-0 step has
                // created it.
                pack.item2 = recomend;
                packages.add(pack);
                index = 0;
            }
        }
    }

    public DiaryRecomend getItem(int position) {
        // Returns the first item of the page, or null when position is past the last package.
        return packages.size() <= position ? null : packages.get(position).item1;
    }
}
