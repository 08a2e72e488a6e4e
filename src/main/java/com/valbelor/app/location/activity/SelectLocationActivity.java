/*
 * Walks the user down a three-level region tree inside one ListView. The level shown depends only
 * on selectedProvince and selectedCity: both null shows the provinces, a province alone shows its
 * cities, and both set shows that city's counties. onRegionClick moves one level down and
 * onBackPressed one level up; each sets the fields first and then calls showLevel, which refills
 * shownItems and the path label. Picking a county builds the LocationEntity, hands it to
 * LocationCache and ends the activity.
 */
package com.valbelor.app.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.UserInfoApi;
import com.valbelor.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * 选择地区：依次选省、市、区县（myInfo/listRegion 的地区列表）。选好区县后存为当前位置（并查询该地区是否开通服务），
 * 以结果码 21 返回，Intent 的 "Select_Location" 带上所选的 LocationEntity（经纬度沿用缓存位置）。
 */
public class SelectLocationActivity extends BaseActivity {
    /**
     * Passed to setResult instead of RESULT_OK, so the caller must compare resultCode with this
     * constant.
     */
    public static final int RESULT_CODE_SELECT_LOCATION = 21;
    public static final String KEY_SELECT_LOCATION = "Select_Location";

    private TextView tvCurrentLocation;
    private TextView tvSelectPath;
    private ListView lvRegion;

    /**
     * The ArrayAdapter wraps this very list. It must be changed in place with clear and addAll,
     * because assigning a new list would leave the adapter showing the old one.
     */
    private final List<Area> shownItems = new ArrayList<>();
    private ArrayAdapter<Area> adapter;
    private List<Province> provinces;
    private Province selectedProvince;
    private City selectedCity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地区");
        tvCurrentLocation = (TextView) findViewById(R.id.tv_current_location);
        tvSelectPath = (TextView) findViewById(R.id.tv_select_path);
        lvRegion = (ListView) findViewById(R.id.lv_region);

        LocationEntity current = LocationCache.getLocation();
        // The cache never hands back null. A location that was never saved has a null city, so the
        // label shows 未定位.
        if (current != null && current.getCity() != null) {
            tvCurrentLocation.setText("当前位置：" + current.getCity() + "-" + current.getDistrict());
        } else {
            tvCurrentLocation.setText("当前位置：未定位");
        }

        adapter = new ArrayAdapter<>(this, R.layout.item_select_location, R.id.tv_region_name, shownItems);
        lvRegion.setAdapter(adapter);
        lvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shownItems directly because the adapter is backed by that
                // same list.
                onRegionClick(shownItems.get(position));
            }
        });
        // The regions arrive asynchronously. Until onSuccess runs, the list is empty and provinces
        // is null.
        loadRegions();
    }

    private void loadRegions() {
        UserInfoApi.buildUserAgent().getMenuItems(new BaseObserver<List<Province>>(new ResultCallback<List<Province>>() {
            @Override
            public void onSuccess(List<Province> result) {
                // The top level is kept so onBackPressed can return to it without loading again.
                provinces = result;
                showLevel(provinces);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }));
    }

    private void onRegionClick(Area item) {
        // Each cast holds because showLevel only ever shows the children of the current level:
        // Provinces when nothing is chosen, then Cities, then Counties.
        if (selectedProvince == null) {
            selectedProvince = (Province) item;
            showLevel(selectedProvince.getCities());
        } else if (selectedCity == null) {
            selectedCity = (City) item;
            showLevel(selectedCity.getCounties());
        } else {
            returnLocation((County) item);
        }
    }

    private void showLevel(List<? extends Area> items) {
        shownItems.clear();
        // A null child list shows an empty level instead of failing, and the back key still leaves
        // it.
        if (items != null) {
            shownItems.addAll(items);
        }
        adapter.notifyDataSetChanged();
        // The same ListView serves every level, so the list scrolls back to the top each time it
        // is refilled.
        lvRegion.setSelection(0);
        // After picking 广东 and then 广州, the label reads "广东 - 广州". At the top level the path is
        // empty, so the prompt is shown instead.
        StringBuilder path = new StringBuilder();
        if (selectedProvince != null) {
            path.append(selectedProvince.getAreaName());
        }
        if (selectedCity != null) {
            path.append(" - ").append(selectedCity.getAreaName());
        }
        tvSelectPath.setText(path.length() == 0 ? "请选择省份" : path.toString());
    }

    private void returnLocation(County county) {
        LocationEntity entity = new LocationEntity();
        // Both selections are non-null here, because this method is reached only from the third
        // branch of onRegionClick.
        entity.setProvince(selectedProvince.getAreaName());
        entity.setCity(selectedCity.getAreaName());
        entity.setDistrict(county.getAreaName());
        // The county's area id becomes the adcode that LocationCache sends to the company and
        // hospital checks.
        entity.setAdcode(county.getAreaId());
        LocationEntity current = LocationCache.getLocation();
        // Only names and the id come from the picked regions. The coordinates are copied from the
        // cached location and stay 0.0 if none was ever saved.
        if (current != null) {
            entity.setLat(current.getLat());
            entity.setLon(current.getLon());
        }
        // Stored before finishing so the cache already holds the new place. The company and
        // hospital flags are set later on this same object, so the entity put into the Intent
        // still has both flags false when it is built.
        LocationCache.saveLocationInService(entity);
        Intent data = new Intent();
        data.putExtra(KEY_SELECT_LOCATION, entity);
        setResult(RESULT_CODE_SELECT_LOCATION, data);
        finish();
    }

    /**
     * 返回键先回到上一级
     */
    @Override
    public void onBackPressed() {
        // Back unwinds one level at a time. Only at the province list does the activity close
        // normally, with no result set.
        if (selectedCity != null) {
            selectedCity = null;
            showLevel(selectedProvince.getCities());
        } else if (selectedProvince != null) {
            selectedProvince = null;
            showLevel(provinces);
        } else {
            super.onBackPressed();
        }
    }
}
