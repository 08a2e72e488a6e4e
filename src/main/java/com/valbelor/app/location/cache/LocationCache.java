/*
 * Process-wide single holder of the current LocationEntity; the static helpers all go through
 * INSTANCE. get() loads the stored JSON from PrefsManager lazily on the first read and keeps it in
 * memory. put() replaces both the memory copy and the stored JSON. saveLocationInService stores
 * the entity at once, then starts two asynchronous checks whose answers set a flag on that same
 * object and store it again through putIfCurrent. The synchronized methods keep reads, writes and
 * the identity check from interleaving between threads.
 */
package com.valbelor.app.location.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valbelor.app.homefragment.api.HomePageApi;
import com.valbelor.app.homefragment.model.ExitsCompanyInfo;
import com.valbelor.app.homefragment.model.ExitsHospitalInfo;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.PrefsManager;

/**
 * 当前位置的缓存：内存中一份，另存在 SharedPreferences（Gson 序列化），重启后仍可读取。
 * 从未保存过位置时 getLocation() 返回一个空的位置（各字段为空），调用方都直接读取它的字段；
 * getInstance().getAdcode() 此时返回 ""。
 */
public class LocationCache {
    private static final String KEY_LOCATION = "KEY_LOCATION_CACHE";
    private static final LocationCache INSTANCE = new LocationCache();

    /**
     * Null means nothing has been loaded or stored yet; while it stays null, every get() tries the
     * preferences again.
     */
    private LocationEntity location;

    private LocationCache() {
    }

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    /**
     * 缓存的位置，没有时为空的位置
     */
    public static LocationEntity getLocation() {
        return INSTANCE.get();
    }

    /**
     * 保存位置，之后 getLocation 返回它
     */
    public static void saveLocation(LocationEntity entity) {
        INSTANCE.put(entity);
    }

    /**
     * 保存位置，并向服务器查询该区县是否有分公司（生活美容）和医院（医疗美容）；
     * 答复到达时它仍是缓存的位置，就连同答复再保存一次
     */
    public static void saveLocationInService(final LocationEntity entity) {
        saveLocation(entity);
        // Without an adcode there is nothing to check, so the entity stays stored with its flags
        // as given.
        if (TextUtils.isEmpty(entity.getAdcode())) {
            return;
        }
        HomePageApi.buildUserAgent().checkCompany(new BaseObserver<ExitsCompanyInfo>(new ResultCallback<ExitsCompanyInfo>() {
            @Override
            public void onSuccess(ExitsCompanyInfo result) {
                entity.setExistCompany(!TextUtils.isEmpty(result.getCompanyId()));
                // The comparison is by identity. If another place was saved before this answer
                // arrived, location points to a different object and the late answer is not
                // written. When both answers arrive, the second write carries both flags.
                INSTANCE.putIfCurrent(entity);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), entity.getAdcode());
        HomePageApi.buildUserAgent().checkHospital(new BaseObserver<ExitsHospitalInfo>(new ResultCallback<ExitsHospitalInfo>() {
            @Override
            public void onSuccess(ExitsHospitalInfo result) {
                entity.setExistHospital(!TextUtils.isEmpty(result.getHospitalId()));
                INSTANCE.putIfCurrent(entity);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), entity.getAdcode());
    }

    public synchronized LocationEntity get() {
        if (location == null) {
            String json = PrefsManager.getInstance().getString(KEY_LOCATION);
            if (!TextUtils.isEmpty(json)) {
                try {
                    location = new Gson().fromJson(json, LocationEntity.class);
                } catch (Exception e) {
                    // Unreadable JSON leaves nothing cached, so this call returns an empty entity
                    // and the next call tries to parse again.
                    location = null;
                }
            }
        }
        // The empty fallback is a new object on every call and is never stored, so setting its
        // fields changes nothing in the cache.
        return location != null ? location : new LocationEntity();
    }

    public synchronized void put(LocationEntity entity) {
        // Passing null clears both the memory copy and the stored key, after which get() returns
        // an empty entity again.
        location = entity;
        if (entity == null) {
            PrefsManager.getInstance().removeKey(KEY_LOCATION);
        } else {
            PrefsManager.getInstance().putString(KEY_LOCATION, new Gson().toJson(entity));
        }
    }

    private synchronized void putIfCurrent(LocationEntity entity) {
        if (location == entity) {
            put(entity);
        }
    }

    /**
     * 缓存位置的区县编码，没有位置时为 ""
     */
    public String getAdcode() {
        LocationEntity entity = get();
        // A missing adcode is turned into "", so callers can send it as a query value without a
        // null check.
        return entity == null || entity.getAdcode() == null ? "" : entity.getAdcode();
    }

    public String getCity() {
        LocationEntity entity = get();
        return entity == null ? null : entity.getCity();
    }

    public String getDistrict() {
        LocationEntity entity = get();
        return entity == null ? null : entity.getDistrict();
    }
}
