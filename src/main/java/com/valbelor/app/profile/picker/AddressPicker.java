/*
 * Shows a three-column province, city and county wheel dialog and reports the chosen trio through
 * AddressPickListener. show() either opens the dialog at once from the static province list or
 * first fetches the region list and caches it on success. An empty or failed fetch goes to
 * onInitFailed and leaves the cache unset, so the next show() retries. In the dialog, a province
 * change refills the city wheel and resets it to the first entry, which in turn refills the county
 * wheel, so the three wheels always index into the same nested lists. On confirm, the current
 * wheel positions are looked up in those lists, with null for any level that has no entries.
 */
package com.valbelor.app.profile.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.UserInfoApi;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * 省市区三级联动选择器。地区数据由服务器的地区列表（myInfo/listRegion）提供，第一次打开时加载，
 * 之后的选择器共用；加载失败或数据为空时回调 onInitFailed。
 */
public class AddressPicker {

    /**
     * 已加载的省份列表，进程内只加载一次
     */
    private static List<Province> provinces;

    /**
     * Host for both the dialog and the load; its isFinishing state decides whether a late result
     * still opens the dialog.
     */
    private final Activity activity;
    /**
     * May stay null, and every callback checks it first, so without a listener both picks and
     * failures go unreported.
     */
    private AddressPickListener listener;

    /**
     * These three point at the wheels of the most recently built dialog; showDialog replaces them
     * on each call.
     */
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    public interface AddressPickListener {
        /**
         * 点击确定后回调；所选市下没有区县时 county 为 null
         */
        void onAddressPicked(Province province, City city, County county);

        void onInitFailed();
    }

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnAddressPickListener(AddressPickListener listener) {
        this.listener = listener;
    }

    /**
     * 数据已加载时直接弹出，否则先加载地区列表再弹出
     */
    public void show() {
        // Only a non-empty cache skips the request; an empty list falls through and loads again.
        if (provinces != null && !provinces.isEmpty()) {
            showDialog();
            return;
        }
        ResultCallback<List<Province>> callback = new ResultCallback<List<Province>>() {
            @Override
            public void onSuccess(List<Province> result) {
                // An empty or null result is not cached, so the next show() asks the server again.
                if (result == null || result.isEmpty()) {
                    initFailed();
                    return;
                }
                // The list is cached before the finishing check, so data that arrives after the
                // activity closes is still kept for later pickers.
                provinces = result;
                if (!activity.isFinishing()) {
                    showDialog();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                initFailed();
            }
        };
        // The dialog opens from onSuccess, not from this call.
        UserInfoApi.buildUserAgent().getMenuItems(new LoadingObserver<List<Province>>(callback, activity));
    }

    private void initFailed() {
        if (listener != null) {
            listener.onInitFailed();
        }
    }

    private void showDialog() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        provincePicker = addPicker(layout);
        cityPicker = addPicker(layout);
        countyPicker = addPicker(layout);

        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.getAreaName());
        }
        setItems(provincePicker, names);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onProvinceChanged();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onCityChanged();
            }
        });
        // Fills the city and county wheels for the first province before the dialog shows. Setting
        // the displayed values does not fire the change listeners, so this call is needed.
        onProvinceChanged();

        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Wheel values are indexes into the same lists that filled the wheels, so
                        // they map straight back to entries.
                        Province province = provinces.get(provincePicker.getValue());
                        // Example: a province with no cities shows one blank, disabled city entry.
                        // pick sees the empty list and returns null, and counties(null) then
                        // yields null for the county as well.
                        City city = pick(cities(province), cityPicker);
                        County county = pick(counties(city), countyPicker);
                        if (listener != null) {
                            listener.onAddressPicked(province, city, county);
                        }
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(activity);
        // Stops the wheel's text field from taking focus, so values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Asks the wheel to stop at its first and last entries instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        // Zero width with weight 1 gives each of the three wheels an equal share of the row.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 换省后市从第一个开始，区县随之刷新
     */
    private void onProvinceChanged() {
        List<String> names = new ArrayList<>();
        // Always reads the current province position, so it works both for the first fill and
        // after a scroll.
        for (City city : cities(provinces.get(provincePicker.getValue()))) {
            names.add(city.getAreaName());
        }
        setItems(cityPicker, names);
        // setItems has already reset the city wheel to 0, so the counties refilled here belong to
        // the first city.
        onCityChanged();
    }

    private void onCityChanged() {
        City city = pick(cities(provinces.get(provincePicker.getValue())), cityPicker);
        List<String> names = new ArrayList<>();
        for (County county : counties(city)) {
            names.add(county.getAreaName());
        }
        setItems(countyPicker, names);
    }

    private static List<City> cities(Province province) {
        // A missing list becomes a fresh empty one, so callers can iterate without null checks.
        return province == null || province.getCities() == null ? new ArrayList<City>() : province.getCities();
    }

    private static List<County> counties(City city) {
        return city == null || city.getCounties() == null ? new ArrayList<County>() : city.getCounties();
    }

    private static <T> T pick(List<T> items, NumberPicker picker) {
        // Relies on the picker having been filled from this same list. An empty list returns null
        // even though the wheel still shows its one blank entry.
        return items.isEmpty() ? null : items.get(picker.getValue());
    }

    /**
     * 换一组名称前先清空旧的显示值，否则新范围比旧名称数组长时 NumberPicker 会越界；空列表显示一个空项
     */
    private static void setItems(NumberPicker picker, List<String> items) {
        // Example: an empty list becomes one blank name, so max is 0 and the wheel still has a
        // valid range; three cities give max 2.
        String[] names = items.isEmpty() ? new String[]{""} : items.toArray(new String[items.size()]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Every refill starts the selection at the first entry.
        picker.setValue(0);
        // A blank placeholder wheel is disabled so it cannot be scrolled.
        picker.setEnabled(!items.isEmpty());
    }
}
